package com.eldatec.libs.notifications

import android.app.PendingIntent
import android.os.Build

object NotificationUtils {
    /** Updates an existing pending intent; immutable where the platform asks for it (API 23+). */
    @JvmStatic
    fun getPendingIntentFlag(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
}
