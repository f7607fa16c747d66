package com.eldatec.libs.remoteconfig

import org.json.JSONException
import org.json.JSONObject

/**
 * Hook that lets an implementation take part in configuration updates, by validating
 * the received data and by supplying additional request parameters.
 */
open class UpdateCallback {

    /**
     * Returns whether the received configuration should be accepted. Accepts everything
     * by default.
     */
    @Suppress("UNUSED_PARAMETER")
    @Throws(JSONException::class)
    open fun shouldAcceptConfig(data: JSONObject): Boolean {
        return true
    }

    /**
     * The default null adds no extra request parameters.
     */
    open fun retrieveAdditionalParams(): Map<String, String>? {
        return null
    }

}
