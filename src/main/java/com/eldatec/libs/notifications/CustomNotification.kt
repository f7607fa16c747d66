package com.eldatec.libs.notifications

/** A notification drawn from a layout of the given package instead of title and text. */
class CustomNotification(var packageName: String?, var remoteViewId: Int) {
    fun hasRequiredElements(): Boolean = !packageName.isNullOrEmpty() && remoteViewId != 0
}
