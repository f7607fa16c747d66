package com.eldatec.libs.notifications.network

import android.content.Context
import com.eldatec.libs.analytics.AnalyticsInfoRetriever
import com.eldatec.libs.core.Cipher
import com.eldatec.libs.core.DeviceInfoRetriever
import com.eldatec.libs.core.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Credentials
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Main class for interacting with the Notifications API
 *
 * @param isDebug: [Boolean] that defines which environment URL is selected
 */
internal class NotificationApi(isDebug: Boolean) {

    private val notificationService: NotificationService

    private val credentials: String

    init {
        // The same flag picks both the host here and the password below, so a debug instance
        // always talks to staging with staging credentials. The system property pushapi.url
        // replaces both hosts (e.g. a local push API server).
        val baseApiURL = System.getProperty("pushapi.url")?.plus("/") ?: if (isDebug) {
            "https://push-api.staging-notify.example/"
        } else {
            "https://push-api.notify.example/"
        }

        // Retrofit requires the base URL to end with "/" so that relative paths declared in
        // NotificationService resolve beneath it.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseApiURL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        notificationService = retrofit
            .create(NotificationService::class.java)

        // The credentials are built once per instance and passed as the auth value on every
        // request.
        val username = Cipher.decrypt("beHkziKiiyjkFUAfpWIlDA==")
        val password = if (isDebug) {
            Cipher.decrypt("g3wCM+rTUzbyNq4bD0uogFMFkaJ0q5rLM8BzdR6m2UTUY/FUOnqXtwrYJz0Tn0vF")
        } else {
            Cipher.decrypt("zja+Uwo8X7l+bKGVFcE+Sb8OOZ24iiYxrr+RqcqHbTVeY9q3gZhO+ToV/pbaY/Po")
        }

        // Credentials.basic yields a "Basic " header value with "username:password"
        // Base64-encoded.
        credentials = Credentials.basic(username, password)
    }

    /**
     * Method responsible for:
     *      - Contact the API and associate a GCM token to a userId
     *      - Register the current application as possible receiver to GCM messages
     *
     * @param gcmToken: [String] to be associated with certain userId and subsequently sent messages
     * @param userId: [String] user id to use to send push from the api
     * @param optOuts: [list<String>] containing the MessageNames that the user wants to be not notified
     * @param gcmAppName: [String] that defines the package name that will receive possible notification messages
     * @param context: [Context] to which this callback is attached
     */
    suspend fun registerToken(
        gcmToken: String,
        userId: String,
        optOuts: List<String>?,
        gcmAppName: String,
        context: Context
    ): Boolean {
        val appVersion = DeviceInfoRetriever.getAppVersionCode(context)
        // A null opt-out list is sent as an empty list, so the request body always carries the
        // field.
        val optOuts = optOuts ?: listOf()
        val languageCode = DeviceInfoRetriever.getLanguageCode()
        val regionCode = DeviceInfoRetriever.getRegionCode()
        val timezone = DeviceInfoRetriever.getRegionTimezone()
        val installId = AnalyticsInfoRetriever.getFirstInstallId(context)
        // A missing advertising id is sent as an empty string rather than left out.
        val advertisingId = AnalyticsInfoRetriever.getAdvertisingId(context) ?: ""

        val body = NotificationToken(
            gcmToken,
            appVersion,
            userId,
            optOuts,
            languageCode,
            regionCode,
            timezone,
            installId,
            advertisingId
        )

        val response = notificationService.registerToken(
            gcmAppName,
            credentials,
            body
        )

        // Only the HTTP status decides the result: a non-2xx status gives false and the response
        // body is ignored. Network failures surface as exceptions from the suspend call, not as
        // false.
        return response.isSuccessful
    }

    /**
     * Method responsible for sending a certain message associated with destination user's gcmToken
     *
     * @param userId: [String] to which the message will be sent
     * @param messageName: [String] that defines name assigned to the message
     * @param messageParams: [Map<String, String>] Message content that the app will receive
     * @param gcmAppName: [String] that defines the package name that will receive possible notification messages
     */
    fun sendPush(
        userId: String,
        messageName: String,
        messageParams: Map<String, String>,
        gcmAppName: String
    ) {
        val body = PushRequest(PushNotification(PushMessage(messageName, messageParams)))

        // Fire-and-forget: this returns before the request completes, and the caller never sees
        // its result; a failed request is only logged. Unconfined runs the block on the calling
        // thread until its first suspension point.
        CoroutineScope(Dispatchers.Unconfined).launch(CoroutineExceptionHandler { _, e -> Logger.warn(this, "Push not sent", e) }) {
            notificationService.sendPush(
                gcmAppName,
                userId,
                credentials,
                body
            )
        }
    }
}
