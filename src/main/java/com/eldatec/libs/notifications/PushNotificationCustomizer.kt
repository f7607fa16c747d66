package com.eldatec.libs.notifications

import android.content.Context
import android.os.Bundle

/** Lets the game change a push notification before it is shown; gets the push's data as extras. */
interface PushNotificationCustomizer {
    fun customize(context: Context, info: NotificationInfo, extras: Bundle)
}
