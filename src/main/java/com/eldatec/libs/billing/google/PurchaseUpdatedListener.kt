/*
 * Receives Google Play Billing purchase-update callbacks and routes each response code to
 * analytics, the billing listener or the update handler. The caller must set currentProduct,
 * currencyCode and analyticsParams before a purchase flow starts, because the callback reads them
 * as they are when it fires. On OK, each purchase is mapped to a PurchaseCompat. Purchased items
 * are reported to analytics, pending ones go to the listener, and every mapped item is passed to
 * the handler in one batch. Any other code reports a failure for currentProduct, which is the only
 * product the failure paths know about.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.billing.BillingListener
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.core.Logger

/**
 * Listener for purchase updates.
 */
internal class PurchaseUpdatedListener(
    private val billingAnalytics: BillingAnalytics,
    private val billingListener: BillingListener,
    private val purchaseHandler: UpdatePurchaseHandler
) : PurchasesUpdatedListener {
    /**
     * Stays "unknown" until the caller sets it, so a failure arriving before that is reported
     * against this placeholder.
     */
    var currentProduct = PurchaseInfo("unknown")
    var currencyCode = ""
    /**
     * Not used here; it is forwarded unchanged to the handler on OK.
     */
    var analyticsParams: Map<String, Map<String, String>> = emptyMap()

    // Billing updates callback from Google
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val resultCode = billingResult.responseCode
        Logger.log(
            this,
            "onPurchasesUpdated resultCode: ${BillingResponse.getByCode(resultCode).label}"
        )

        when (resultCode) {
            BillingResponseCode.OK -> {
                // Starts empty, so a null purchases list still reaches the handler as an empty
                // batch.
                val purchasesCompat: MutableList<PurchaseCompat> = ArrayList()

                if (purchases != null) {
                    for (purchase in purchases) {
                        // The type comes from currentProduct rather than from the purchase, so
                        // every purchase in one callback gets the same type.
                        val productType =
                            if (currentProduct.isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
                        val purchaseItem = PurchaseMapper.mapToDomain(
                            purchase,
                            currencyCode,
                            productType
                        )

                        // A null from the mapper matches neither branch and is also skipped below.
                        // States other than PURCHASED and PENDING trigger no callback here but are
                        // still collected.
                        when (purchaseItem?.purchaseState) {
                            PurchaseCompat.PURCHASED -> billingAnalytics.onPurchaseSucceeded(
                                purchaseItem.productId,
                                purchaseItem.orderId,
                                purchaseItem.purchaseTime,
                                "purchased"
                            )

                            PurchaseCompat.PENDING -> billingListener.onPurchaseFinished(
                                PurchaseInfo(purchaseItem.productId),
                                BillingListener.PurchaseResult.PURCHASE_PENDING
                            )
                        }
                        purchaseItem?.let { purchasesCompat.add(it) }
                    }
                }

                // Runs for every OK result, including when no purchases were delivered.
                purchaseHandler.handlePurchasesUpdate(
                    resultCode,
                    purchasesCompat,
                    true,
                    analyticsParams
                )
            }

            BillingResponseCode.USER_CANCELED -> {
                Logger.log(
                    this,
                    "onPurchasesUpdated() - user cancelled the purchase flow - skipping"
                )
                // Cancellation is reported as a finished purchase with USER_CANCELED, not as a
                // general failure.
                billingAnalytics.onPurchaseFailed_UserCanceled(currentProduct.sku)
                billingListener.onPurchaseFinished(
                    currentProduct,
                    BillingListener.PurchaseResult.USER_CANCELED
                )
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                billingAnalytics.onPurchaseFailedItemOwned(currentProduct.sku)
                billingListener.onPurchaseFinished(
                    currentProduct,
                    BillingListener.PurchaseResult.PRODUCT_ALREADY_OWNED
                )
            }

            BillingResponseCode.ITEM_UNAVAILABLE -> {
                Logger.log(
                    this,
                    "Item unavailable, please make sure the app is at least in the alpha track and the version code is equal or bigger than the published app. ResultCode: $resultCode"
                )
                billingAnalytics.onPurchaseFailedItemUnavailable(currentProduct.sku)
                billingListener.onPurchaseFinished(
                    currentProduct,
                    BillingListener.PurchaseResult.SKU_INVALID
                )
            }

            else -> {
                // Catches every other code, for example SERVICE_UNAVAILABLE or ERROR, and passes
                // the raw code and debug message to analytics.
                billingAnalytics.onPurchaseFailed_GeneralIssue(
                    currentProduct.sku,
                    resultCode,
                    billingResult.debugMessage
                )
                billingListener.onPurchaseFinished(
                    currentProduct, BillingListener.PurchaseResult.FAILED
                )
            }
        }
    }
}
