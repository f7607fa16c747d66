/*
 * Stores subscription state in a private SharedPreferences file. Expiration times and last
 * verification timestamps are each kept as a JSON object keyed by product id, and the payload is
 * kept as an int hash. Init creates one process-wide instance; getInstance throws until Init has
 * run, and destroy clears it so the next Init builds a new one. resetSubscriptionCacheIfNecessary
 * clears the verification timestamps whenever the payload's hash differs from the stored one.
 */
package com.eldatec.libs.billing.google

import android.content.Context
import android.content.SharedPreferences
import com.eldatec.libs.billing.PayloadBuilder
import com.eldatec.libs.core.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Internal class for caching subscription informations
 */
internal class SubscriptionCache private constructor(
    private val sharedPreferences: SharedPreferences,
    private val debug: Boolean
) {
    companion object {
        private var instance: SubscriptionCache? = null
        private const val BILLING_SUBS_CACHE_PREFS =
            "com.dorrevo.billing.subscache"
        private const val SHARED_PREFS_KEY_SUBS_EXPIRATION_TIMES = "gbset"
        private const val SHARED_PREFS_KEY_SUBS_LAST_VERIFICATION_TIMESTAMP = "gbslvt"
        private const val SHARED_PREFS_KEY_SUBS_PAYLOAD = "gbsp"

        /**
         * A later call returns the existing instance and ignores the new context and debug flag.
         */
        fun Init(context: Context, debug: Boolean): SubscriptionCache {
            instance?.let { return it }

            val sharedPreferences = context.getSharedPreferences(
                BILLING_SUBS_CACHE_PREFS,
                Context.MODE_PRIVATE
            )
            val cache = SubscriptionCache(sharedPreferences, debug)
            instance = cache
            return cache
        }

        fun getInstance(): SubscriptionCache {
            return instance ?: throw IllegalArgumentException("Must call init first!")
        }

        internal fun destroy() {
            instance = null
        }
    }

    /**
     * Expirations of zero or less are ignored. Otherwise the whole JSON object is read, updated
     * for this product, and written back with apply, which writes asynchronously.
     */
    internal fun cacheSubscriptionExpirationTime(productId: String, expirationTime: Long) {
        // don't cache invalid times
        if (expirationTime > 0) {
            try {
                val subsExpirations = JSONObject(
                    sharedPreferences.getString(SHARED_PREFS_KEY_SUBS_EXPIRATION_TIMES, "{}") ?: "{}"
                )
                subsExpirations.put(productId, expirationTime)
                sharedPreferences.edit().putString(
                    SHARED_PREFS_KEY_SUBS_EXPIRATION_TIMES,
                    subsExpirations.toString()
                ).apply()
            } catch (e: Exception) {
                // In debug builds the error is rethrown wrapped; otherwise it is logged and the
                // value is not cached.
                if (debug) {
                    throw RuntimeException(e)
                }
                Logger.warn(this, e)
            }
        }
    }

    internal fun getCachedSubscriptionExpirationTime(productId: String?): Long {
        var exp: Long = 0
        try {
            val subsExpirations = JSONObject(
                sharedPreferences.getString(SHARED_PREFS_KEY_SUBS_EXPIRATION_TIMES, "{}") ?: "{}"
            )
            // Returns 0 for a null or missing product id, so 0 means no cached expiration.
            exp = subsExpirations.optLong(productId, 0)
        } catch (e: Exception) {
            // malformed info (shouldn't happen).
            // log and return the default expiration value (0)
            Logger.warn(this, e)
        }
        return exp
    }

    internal fun resetSubscriptionExpirations() {
        // Stores "{}" instead of removing the key, so later reads parse an empty object.
        sharedPreferences.edit().putString(SHARED_PREFS_KEY_SUBS_EXPIRATION_TIMES, "{}").apply()
    }

    internal fun updateLastSubscriptionVerificationTimestamp(productId: String) {
        try {
            // A malformed stored string throws here and is caught below, leaving the timestamp
            // unchanged.
            val times = getSubscriptionCache()
            times.put(productId, System.currentTimeMillis())
            sharedPreferences.edit().putString(
                SHARED_PREFS_KEY_SUBS_LAST_VERIFICATION_TIMESTAMP,
                times.toString()
            ).apply()
        } catch (e: Exception) {
            // malformed info (shouldn't happen).
            // log and return
            Logger.warn(this, e)
        }
    }

    /**
     * @return information about the last subscription verification in cache
     */
    @Throws(JSONException::class)
    internal fun getSubscriptionCache(): JSONObject {
        return JSONObject(
            sharedPreferences.getString(
                SHARED_PREFS_KEY_SUBS_LAST_VERIFICATION_TIMESTAMP,
                "{}"
            )
        )
    }

    internal fun resetSubscriptionCacheIfNecessary(payloadBuilder: PayloadBuilder?): Boolean {
        if (payloadBuilder == null) return false
        val payloadMap = payloadBuilder.onPayloadRequested() ?: return false
        // Only the hash is stored, so two payloads whose string forms are equal count as
        // unchanged.
        val payloadHash = payloadMap.toString().hashCode()

        // A missing key counts as a change, so the first call with a payload clears the
        // timestamps, stores the hash and returns true.
        if (!sharedPreferences.contains(SHARED_PREFS_KEY_SUBS_PAYLOAD) ||
            sharedPreferences.getInt(SHARED_PREFS_KEY_SUBS_PAYLOAD, 0) != payloadHash
        ) {
            // Only verification timestamps are cleared; cached expiration times are kept.
            sharedPreferences.edit()
                .putString(SHARED_PREFS_KEY_SUBS_LAST_VERIFICATION_TIMESTAMP, "{}").apply()
            sharedPreferences.edit().putInt(SHARED_PREFS_KEY_SUBS_PAYLOAD, payloadHash).apply()
            return true
        }
        return false
    }
}
