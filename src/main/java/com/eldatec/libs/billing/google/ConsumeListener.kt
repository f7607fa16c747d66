package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.eldatec.libs.billing.ConsumeInfo
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.core.Logger

/**
 * Ends one consumption: a consumed purchase is no longer held or scheduled. A failed one is tried
 * again after the retry wait; once the retries are spent it is no longer scheduled and is reported
 * as failed.
 */
internal class ConsumeListener(
    private val consumer: PurchaseConsumer,
    private val purchaseInfo: PurchaseInfo
) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        Logger.log(consumer, "onConsumeResponse resultCode: ${BillingResponse.getByCode(billingResult.responseCode).label}")
        val consumeInfo = ConsumeInfo(purchaseInfo.sku, purchaseInfo.orderId)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            consumer.retryHandler.resetWaitTime()
            consumer.tokensToBeConsumed.remove(purchaseToken)
            // The listener is told first, so it can still look the purchase up.
            consumer.billingListener.onConsumeFinished(consumeInfo, true)
            consumer.purchasedProductsManager.removePurchase(purchaseInfo)
        } else {
            consumer.billingAnalytics.onConsumeFailed(purchaseInfo.sku, billingResult.debugMessage)
            consumer.retryHandler.retry({ consumer.consumePurchase(purchaseToken, this) }) {
                consumer.tokensToBeConsumed.remove(purchaseToken)
                consumer.billingListener.onConsumeFinished(consumeInfo, false)
            }
        }
    }
}
