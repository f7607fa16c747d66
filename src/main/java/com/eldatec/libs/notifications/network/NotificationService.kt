package com.eldatec.libs.notifications.network

import retrofit2.Response

/**
 * The push API as NotificationApi calls it. Its paths are not written yet: Retrofit refuses a call
 * until they are.
 */
internal interface NotificationService {
    suspend fun registerToken(appName: String, credentials: String, body: NotificationToken): Response<Unit>

    suspend fun sendPush(appName: String, userId: String, credentials: String, body: PushRequest): Response<Unit>
}
