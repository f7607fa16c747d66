/*
 * Turns a consume request for a product ID into a deferred Runnable that consumes the stored
 * purchase through the billing client, or reports failure at once. A purchase's token goes into
 * tokensToBeConsumed when its Runnable is built, and any later request for the same token is
 * rejected as a duplicate. The ConsumeListener built here receives the client's reply. Callers
 * must run the returned Runnable themselves, and a null return means failure was already reported
 * to analytics and the listener.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.billing.BillingListener
import com.eldatec.libs.billing.ConsumeInfo
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.core.Logger

class PurchaseConsumer(
    private val billingClient: BillingClient,
    internal val billingAnalytics: BillingAnalytics,
    internal val billingListener: BillingListener,
    internal val purchasedProductsManager: PurchasedProductsManager,
    internal val retryHandler: RetryHandler
) {
    internal val tokensToBeConsumed: MutableSet<String> = mutableSetOf()

    /**
     * Returns null when the product has no stored purchase; no order ID is known then, so the
     * result carries a placeholder order ID.
     */
    fun getConsumeRunnable(productId: String): Runnable? {
        val purchaseInfo = purchasedProductsManager.getPurchase(productId)
        return if (purchaseInfo != null)
            consumeAsync(purchaseInfo)
        else {
            val error = "Unknown or invalid purchase"
            billingAnalytics.onConsumeFailed(productId, error)
            billingListener.onConsumeFinished(
                ConsumeInfo(
                    productId,
                    "order_id_not_provided"),
                false
            )
            null
        }
    }

    /**
     * Synchronized so the duplicate check and the add to tokensToBeConsumed happen as one step;
     * two concurrent calls for one token yield only one Runnable.
     */
    @Synchronized
    private fun consumeAsync(purchaseInfo: PurchaseInfo): Runnable? {
        return if (!isAlreadyConsuming(purchaseInfo.token, purchaseInfo.sku, purchaseInfo.orderId)) {
            // The token is recorded before the Runnable runs, so duplicates are rejected from this
            // point, not from when consumption starts.
            tokensToBeConsumed.add(purchaseInfo.token)
            retryHandler.resetWaitTime()
            val onConsumeListener = getConsumeListener(purchaseInfo)
            Runnable { consumePurchase(purchaseInfo.token, onConsumeListener) }
        } else
            null
    }

    internal fun getConsumeListener(purchaseInfo: PurchaseInfo): ConsumeResponseListener =
        ConsumeListener(this, purchaseInfo)

    private fun isAlreadyConsuming(purchaseToken: String, productId: String, orderId: String) =
        if (tokensToBeConsumed.contains(purchaseToken)) {
            Logger.log(this, "Token was already scheduled to be consumed - skipping...")
            val result = ConsumeInfo(productId, orderId)
            val error = "Already scheduled to be consumed"
            billingAnalytics.onConsumeFailed(productId, error)
            billingListener.onConsumeFinished(result, false)
            true
        } else
            false

    internal fun consumePurchase(purchaseToken: String, onConsumeListener: ConsumeResponseListener) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.consumeAsync(params, onConsumeListener)
    }
}
