/*
 * Handles the second step of a product list refresh: the INAPP details response. On OK it merges
 * these details with the subscription details passed on from the SUBS step. It stores the result
 * as the billing's current products, sets the currency, reports success and calls the task's
 * completion callback. On any other code it schedules a retry of the whole refresh.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.eldatec.libs.core.Logger

internal class InAppProductDetailsListener(
    val subsListener: SubsProductDetailsListener,
    val subsProductDetails: MutableList<ProductDetails>
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        inAppBillingResult: BillingResult,
        inAppProductDetails: MutableList<ProductDetails>
    ) {
        val responseCode = inAppBillingResult.responseCode
        Logger.log(
            subsListener.task.billing, "onSkuDetailsResponse(INAPP) resultCode: ${
                BillingResponse.getByCode(responseCode).label
            }"
        )

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            subsListener.task.billing.retryHandler.resetWaitTime()
            // Converted to a set below, so entries that are equal in both lists count once in the
            // logged total.
            val items = inAppProductDetails + subsProductDetails
            subsListener.task.billing.currentProducts = items.toSet()
            subsListener.task.billing.setCurrency()

            Logger.log(
                subsListener.task.billing,
                "Adding products, totalling " + subsListener.task.billing.currentProducts.size + " products"
            )
            subsListener.task.billing.billingListener.onProductsUpdateFinished(true)
            subsListener.task.onComplete.invoke()
        } else {
            // A failure restarts from the SUBS query, so both lists are fetched again and the
            // subscription results held here are dropped.
            subsListener.task.billing.retryHandler.retry {
                subsListener.task.billing.startProductsListUpdate()
            }
        }
    }

}
