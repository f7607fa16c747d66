package com.eldatec.libs.billing.google

import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.core.Logger

/**
 * A utility class for extracting purchases and storing them; can be used afterwards to identify which purchases can be
 * used.
 */
class PurchasedProductsManager {

    //region Private attributes.
    /** Products bought through Google Play. */
    private var purchasedProducts: Set<PurchaseInfo> = setOf()
    //endregion

    //region Public methods.
    /**
     * Gets a copy of the list of purchased products.
     */
    fun getPurchasedProducts(): List<PurchaseInfo> = purchasedProducts.toList()

    /**
     * Gets a specific value (identified through its [productId]); relies on a lookup, operation being O(n).
     *
     * @return The product (if it was properly defined) or null otherwise.
     */
    fun getPurchase(productId: String): PurchaseInfo? {
        // If several purchases share this productId, only the earliest added one is returned.
        Logger.log(this, "Getting purchase with id: $productId")
        return purchasedProducts.firstOrNull { it.productId == productId }
    }

    /**
     * Adds a new [PurchaseInfo].
     */
    fun addPurchaseInfo(purchase: PurchaseInfo) {
        // Assigning a new set, rather than changing the old one, leaves lists returned by
        // getPurchasedProducts untouched. Adding a purchase equal to one already held changes
        // nothing.
        purchasedProducts = purchasedProducts + purchase
    }

    /**
     * Removes a [PurchaseInfo].
     */
    fun removePurchase(purchase: PurchaseInfo) {
        // Removing a purchase that isn't held is a no-op.
        purchasedProducts = purchasedProducts - purchase
    }

    /**
     * Deletes all saved purchases.
     */
    fun clearPurchases() {
        purchasedProducts = setOf()
    }
    //endregion
}
