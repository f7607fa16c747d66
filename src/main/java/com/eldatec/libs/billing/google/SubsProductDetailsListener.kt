/*
 * Handles the first step of a product list refresh: the SUBS details response. On OK it queries
 * INAPP details for the same ids and hands the subscription results to the next listener to merge.
 * On failure it asks the retry handler to restart the refresh.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.eldatec.libs.core.Logger

internal class SubsProductDetailsListener(val task: ProductsListUpdateTask) :
    ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        subsProductDetails: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        Logger.log(
            task.billing,
            "onSkuDetailsResponse(SUBS) resultCode: " + BillingResponse.getByCode(
                responseCode
            ).label
        )

        // A failed SUBS query is not reported through onProductsUpdateFinished; only the retry is
        // scheduled.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            task.billing.retryHandler.retry { task.billing.startProductsListUpdate() }
            return
        }

        task.billing.queryProductDetailsAsync(
            BillingClient.ProductType.INAPP,
            task.billing.productIds,
            InAppProductDetailsListener(this, subsProductDetails)
        )
    }

}
