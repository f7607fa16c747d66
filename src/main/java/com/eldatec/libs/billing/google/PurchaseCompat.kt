/*
 * Holds a platform-neutral copy of a purchase, plus mutable fields that can be filled in after
 * construction. Equality and hashing depend only on the wrapped Purchase when one is present.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.Purchase
import com.eldatec.libs.billing.ReceiptType

data class PurchaseCompat(
    val signature: String,
    val itemType: String,
    val currencyCode: String,
    val orderId: String,
    val originalOrderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val token: String,
    val originalJson: String,
    var subscriptionExpireTime: Long,
    val isAutoRenewing: Boolean,

    var isFreeTrial: Boolean = false,
    var account: String = "",
    var isUpgraded: Boolean = false,
    var cancellationDateTime: Long = 0,
    var receiptType: ReceiptType = ReceiptType.PRODUCTION,
    private val originalPurchase: Purchase?
) {
    /**
     * Joins order id and token with a slash. For example, orderId "A1" and token "t" give "A1/t".
     */
    val id: String
        get() = "$orderId/$token"
    
    /**
     * Matches the Play Billing subscription type string "subs".
     */
    val isSubscription: Boolean
        get() = itemType == "subs"

    companion object {
        const val PURCHASED = 0
        const val CANCELED = 1
        const val REFUNDED = 2
        const val PENDING = 4
    }

    /**
     * No declared field is used here. Without originalPurchase, this falls back to the identity
     * hash, so two copies with identical fields hash differently.
     */
    override fun hashCode(): Int {
        return originalPurchase?.hashCode() ?: super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Comparison goes only through hashCode, so any object whose hash matches counts as equal.
        return other != null && hashCode() == other.hashCode()
    }
}
