package com.eldatec.libs.notifications

/**
 * Registers the device for push notifications. Only what NotificationManager calls is here so far;
 * no instance is made yet, so there is no registration.
 */
class FcmController {
    fun requestRegistration() {
    }

    companion object {
        @JvmField
        var instance: FcmController? = null

        @JvmStatic
        fun getInstance(): FcmController? = instance
    }
}
