package com.eldatec.libs.notifications.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The push API as NotificationApi calls it. The paths are this project's own (the README names
 * them): the API's own are not in the tree.
 */
internal interface NotificationService {
    @POST("apps/{appName}/tokens")
    suspend fun registerToken(@Path("appName") appName: String, @Header("Authorization") credentials: String, @Body body: NotificationToken): Response<Unit>

    @POST("apps/{appName}/users/{userId}/pushes")
    suspend fun sendPush(@Path("appName") appName: String, @Path("userId") userId: String, @Header("Authorization") credentials: String, @Body body: PushRequest): Response<Unit>
}
