/*
 * Short-lived activity that runs the platform permission request and reports the answer only as a
 * broadcast within this app's package. It then finishes, so callers learn the outcome by listening
 * for one of the two actions.
 */
package com.eldatec.libs.notifications

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Asks for the permissions of the "permissions" extra, then broadcasts
 * "GetPermissionsActivity.permissions_granted" when all are granted, else "..._denied".
 */
class GetPermissionsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty array rather than a null.
        requestPermissions(intent.getStringArrayExtra("permissions") ?: arrayOf(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all is true on an empty array, so a result with no grant entries is broadcast as
        // granted.
        val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        sendBroadcast(Intent(if (granted) "GetPermissionsActivity.permissions_granted" else "GetPermissionsActivity.permissions_denied")
            .setPackage(packageName))
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
