/*
 * Acknowledges purchases with the Play Billing client and reports the outcome. On an OK response
 * it resets the retry handler's wait, records analytics and runs the caller's callback. On any
 * other response it records the error code and message, then has the retry handler run the whole
 * acknowledgement again.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.core.Logger

class PurchaseAcknowledger(
    private val billingAnalytics: BillingAnalytics,
    private val retryHandler: RetryHandler
) {

    /**
     * Must be assigned before acknowledgePurchase is called, because reading an unset lateinit
     * property throws.
     */
    lateinit var billingClient: BillingClient

    fun acknowledgePurchase(purchase: PurchaseCompat, onPurchaseAcknowledged: () -> Unit) {
        // Pending, canceled or refunded purchases are skipped, and so are already acknowledged
        // ones, and the callback is not invoked for them.
        if (purchase.isAcknowledged || purchase.purchaseState != PurchaseCompat.PURCHASED) return
        Logger.log(this, "acknowledging purchase ${purchase.productId}")
        val ack = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.token).build()
        billingClient.acknowledgePurchase(ack, object : AcknowledgePurchaseResponseListener {
            override fun onAcknowledgePurchaseResponse(it: BillingResult) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.log(this@PurchaseAcknowledger, "purchase acknowledged: ${purchase.productId}")
                    retryHandler.resetWaitTime()
                    billingAnalytics.onPurchaseAcknowledged(purchase.productId)
                    onPurchaseAcknowledged()
                } else {
                    billingAnalytics.onPurchaseAcknowledgedFailed(purchase.productId, it.responseCode, it.debugMessage)
                    // The retry re-enters this method with the same PurchaseCompat snapshot, so
                    // the guard above sees the same isAcknowledged value each time.
                    retryHandler.retry { acknowledgePurchase(purchase, onPurchaseAcknowledged) }
                }
            }
        })
    }
}
