package com.eldatec.libs.billing

/**
 * One purchase as the game sees it. Equal purchases are the same purchase, so it is held once.
 * Expiry times are milliseconds since the epoch, 0 when unknown.
 */
data class PurchaseInfo(
    val productId: String,
    val orderId: String = "",
    val purchaseToken: String = "",
    val isSubscription: Boolean = false,
    val subscriptionExpireTime: Long = 0
) {
    val sku: String
        get() = productId

    val token: String
        get() = purchaseToken
}
