/*
 * Keeps a catalogue of legacy SkuDetails keyed by SKU and uses it to fill in Play billing flow
 * parameters and produce ProductInfo values. queryProductDetails asks the BillingClient for
 * details asynchronously and hands the raw list to the caller's listener. addProducts is the only
 * method that fills the map. Until it has run, every lookup returns null or empty and setDetails
 * changes nothing.
 */
package com.eldatec.libs.billing.google.products

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.eldatec.libs.billing.ProductInfo
import com.eldatec.libs.billing.google.toProductInfo

/**
 * [ProductsManager] that uses the legacy [SkuDetails].
 */
class SkuDetailsManager : ProductsManager {

    //region Private attributes.
    private var products: Map<String, SkuDetails> = mapOf()
    //endregion

    //region Public methods.
    override fun setDetails(purchaseParams: BillingFlowParams.Builder, productId: String) {
        // An unknown or not-yet-loaded productId leaves the builder untouched, without any error.
        val details = products[productId]
        details?.let {
            purchaseParams.setSkuDetails(it)
        }
    }

    /**
     * The old purchase token and a fixed replacement mode passed as a raw int are bundled into
     * subscription update params on the caller's builder.
     */
    override fun setUpdateParams(purchaseParams: BillingFlowParams.Builder, oldPurchaseToken: String) {
        val params = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            // ReplacementMode.WITH_TIME_PRORATION
            .setSubscriptionReplacementMode(1)
            .build()

        purchaseParams.setSubscriptionUpdateParams(params)
    }

    /**
     * The list follows the order of the SkuDetails list last given to addProducts, because
     * associateBy keeps insertion order.
     */
    override fun getProductInfoList(): List<ProductInfo> = products.values.map(SkuDetails::toProductInfo)

    override fun getProductInfo(productId: String): ProductInfo? = products[productId]?.toProductInfo()

    override fun queryProductDetails(billingClient: BillingClient,
                                     itemType: String,
                                     productIdList: List<String>,
                                     listener: (BillingResult, List<Any?>) -> Unit) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(productIdList)
            .setType(itemType)
            .build()

        // A null list from the client becomes an empty list, so the listener never receives null.
        billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
            listener.invoke(billingResult, skuDetailsList ?: emptyList())
        }
    }

    override fun isEmpty(): Boolean = products.isEmpty()

    override fun addProducts(newProducts: List<Any?>) {
        // Every element must be a SkuDetails; a null or any other type makes the cast throw before
        // the map is touched.
        val productsList = newProducts.map { it as SkuDetails }
        // The map is replaced, not merged, so earlier products disappear; if two entries share a
        // SKU, the later one wins.
        products = productsList.associateBy(SkuDetails::getSku)
    }
    //endregion
}
