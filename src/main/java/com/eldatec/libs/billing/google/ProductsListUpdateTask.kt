/*
 * Starts a product list refresh by clearing the current products and issuing the SUBS details
 * query, whose listener chains on to the INAPP query.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient

/*
* Runnable used in [GoogleBilling.startProductsListUpdate] to fetch products from the API
* */
internal class ProductsListUpdateTask(
    internal val billing: GoogleBilling,
    internal val onComplete: () -> Unit
) : Runnable {

    override fun run() {
        billing.currentProducts = setOf()
        // With no ids, products stay empty and onComplete never runs.
        if (billing.productIds.isEmpty()) {
            return
        }

        billing.queryProductDetailsAsync(BillingClient.ProductType.SUBS, billing.productIds, SubsProductDetailsListener(this))
    }



}
