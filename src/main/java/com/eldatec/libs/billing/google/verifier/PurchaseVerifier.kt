package com.eldatec.libs.billing.google.verifier

import com.eldatec.libs.billing.BillingListener
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.billing.google.PurchaseCompat

/**
 * Validates a purchase by the store's signature. In a purchase update, one that fails is reported
 * to the listener as an invalid receipt.
 */
class PurchaseVerifier(
    private val receiptVerifier: ReceiptVerifier,
    private val billingListener: BillingListener
) {

    fun validatePurchase(
        purchase: PurchaseCompat,
        analyticsParams: Map<String, String>,
        isPurchaseUpdate: Boolean
    ): Boolean {
        if (receiptVerifier.verify(purchase)) return true
        if (isPurchaseUpdate) {
            billingListener.onPurchaseFinished(
                PurchaseInfo(purchase.productId, purchase.orderId, purchase.token, purchase.isSubscription),
                BillingListener.PurchaseResult.RECEIPT_INVALID
            )
        }
        return false
    }
}
