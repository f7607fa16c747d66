package com.eldatec.libs.billing.google.verifier

import com.eldatec.libs.billing.google.PurchaseCompat

/**
 * Validates a subscription each time it is found, by the store's signature as any purchase; the
 * client has no other proof of it.
 */
class SubscriptionVerifier(private val purchaseVerifier: PurchaseVerifier) {

    fun validateSubscription(
        purchase: PurchaseCompat,
        analyticsParams: Map<String, String>,
        isPurchaseUpdate: Boolean
    ): Boolean = purchaseVerifier.validatePurchase(purchase, analyticsParams, isPurchaseUpdate)
}
