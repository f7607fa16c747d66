/*
 * Builds the GET URL for the remote configuration service and the Basic authorization value sent
 * with it. The three-argument get picks the staging or production host, or a system-property
 * override, then appends the query string from getQueryBasicParameters and the caller's extra
 * parameters. It stores the result in lastUrl for the no-argument get. Every query value passes
 * through encode, which URL-encodes it as UTF-8 and turns empty or unencodable values into an
 * empty string.
 */
package com.eldatec.libs.remoteconfig

import android.content.Context
import android.os.Build
import android.util.Base64

import com.eldatec.libs.analytics.AnalyticsInfoRetriever
import com.eldatec.libs.core.Cipher
import com.eldatec.libs.core.DeviceInfoRetriever
import com.eldatec.libs.core.Logger

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object RemoteConfigUrl {

    private const val REMOTE_CONFIG_PRODUCTION_URL = "https://rc.config-service.example"
    private const val REMOTE_CONFIG_STAGING_URL = "https://rc-staging.config-service.example"
    private var lastUrl = ""

    // Returns the last URL built by get(Context, Map<String, String>?, Boolean).
    // That overload MUST be invoked before any call to get() or the value will be empty.
    @JvmStatic
    fun get(): String {
        return lastUrl
    }

    /**
     * Extra parameters follow the basic ones in the map's iteration order, each value URL-encoded;
     * a null map adds nothing. Example: {"a": "x y"} appends "&a=x+y".
     */
    @JvmStatic
    fun get(context: Context, additionalParams: Map<String, String>?, debug: Boolean): String {
        val builder = StringBuilder()
        // Basic parameters come right after "?", so every additional parameter can start with "&".
        // The system property remoteconfig.url replaces both hosts (e.g. a local config server).
        builder.append(System.getProperty("remoteconfig.url", if (debug) REMOTE_CONFIG_STAGING_URL else REMOTE_CONFIG_PRODUCTION_URL)).append("/config?")
        builder.append(getQueryBasicParameters(context))
        for ((key, value) in additionalParams.orEmpty()) {
            builder.append("&$key=${encode(value)}")
        }
        // Cached so the no-argument get can return this URL later without a Context.
        lastUrl = builder.toString()
        return lastUrl
    }

    /**
     * The decrypted credential string for the chosen environment is turned into bytes,
     * Base64-encoded without line breaks and prefixed with "Basic ", as an HTTP Basic
     * authorization value expects.
     */
    @JvmStatic
    fun getAuthProperty(debug: Boolean): String {
        return "Basic " + Base64.encodeToString(Cipher.decrypt(if (debug) REMOTE_CONFIG_ENCRYPTED_DEBUG_CREDENTIALS else REMOTE_CONFIG_ENCRYPTED_CREDENTIALS).toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Returns the query part without a leading '?' or '&'. A missing region, language or
     * advertising id becomes an empty value, so each key is still present, e.g. "region=".
     */
    @JvmStatic
    fun getQueryBasicParameters(context: Context): String {
        val builder = StringBuilder()
        val bundleID = context.packageName
        val appVersionCode = DeviceInfoRetriever.getAppVersionCode(context)
        var appVersionName = DeviceInfoRetriever.getAppVersionName(context)
        val regionCode = DeviceInfoRetriever.getRegionCode() ?: ""
        val languageCode = DeviceInfoRetriever.getLanguageCode() ?: ""
        val deviceModel = DeviceInfoRetriever.getDeviceModel()
        val adid = AnalyticsInfoRetriever.getAdvertisingId(context) ?: ""
        val installDate = AnalyticsInfoRetriever.getActivationDate(context)
        val fiu = AnalyticsInfoRetriever.getFirstInstallId(context)
        val freshInstall = AnalyticsInfoRetriever.isFirstRun(context)

        // only the part of the version name before the first '-' is sent
        val versionSeparator = appVersionName.indexOf('-')
        // Example: "2.4.1-beta" has its separator at 5, so "2.4.1" is sent. A name with no '-'
        // (index -1) or one starting with '-' (index 0) is sent whole.
        if (versionSeparator > 0) appVersionName = appVersionName.substring(0, versionSeparator)

        builder.append("bundle_id=").append(encode(bundleID))
            .append("&platform=").append(encode("android"))
            .append("&build_n=").append(appVersionCode)
            .append("&game_v=").append(encode(appVersionName))
            .append("&lib_v=").append(encode("3.3.0"))
            .append("&os_v=").append(encode(Build.VERSION.RELEASE))
            .append("&region=").append(encode(regionCode))
            .append("&language=").append(encode(languageCode))
            .append("&device_type=").append(encode(deviceModel))
            .append("&adid=").append(encode(adid))
            .append("&activation_date=").append(encode(installDate))
            .append("&fiu=").append(encode(fiu))
            .append("&fresh_install=").append(freshInstall)

        return builder.toString()
    }

    /**
     * Empty input returns an empty string without calling URLEncoder. If UTF-8 is reported
     * unsupported, the exception is logged and an empty value is used, so the URL is still built.
     */
    private fun encode(value: String): String {
        return if (value.isNotEmpty()) {
            try {
                URLEncoder.encode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                Logger.warn(RemoteConfigUrl::class.java, e)
                ""
            }
        } else ""
    }

    private const val REMOTE_CONFIG_ENCRYPTED_CREDENTIALS = "DUrijYEHxjo2i2wi8WxTsJH5XN2NBJk1Sj0aaQrjPdl="
    private const val REMOTE_CONFIG_ENCRYPTED_DEBUG_CREDENTIALS = "bGy1+pCGrBy8IvFJXYR2cV=="

}
