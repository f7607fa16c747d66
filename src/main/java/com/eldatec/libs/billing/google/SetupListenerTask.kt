package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.eldatec.libs.core.Logger

/**
 * Hears the connection to the store: once it is set up, billing reports its start; a lost
 * connection is made again.
 */
internal class SetupListenerTask(internal val billing: GoogleBilling) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.log(billing, "onBillingSetupFinished resultCode: ${BillingResponse.getByCode(billingResult.responseCode).label}")
        BillingStartRunnable(this).run()
    }

    override fun onBillingServiceDisconnected() {
        Logger.log(billing, "Billing service disconnected")
        billing.retryHandler.retry { billing.connect() }
    }
}
