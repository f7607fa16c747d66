/*
 * Turns a finished Xiaomi purchase into the library's shared PurchaseResult and reports it outward
 * in a fixed order. The raw response code is first mapped to SUCCESS, USER_CANCELED,
 * PRODUCT_ALREADY_OWNED or FAILED. Analytics events are then sent through BillingAnalytics, and
 * after that BillingListener receives a PurchaseInfo built from the Xiaomi sku, orderId and token.
 * Last, onFinished gets a success flag together with the untouched MiPurchaseInfo.
 */
package com.eldatec.libs.billing.xiaomi

import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.billing.BillingListener
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.core.Logger

import java.util.Date

/**
 * Gets called when the purchase has been finished, and encapsulates the logic that needs to be triggered in such a case.
 */
class MiPurchaseFinishedListener(private val billingAnalytics: BillingAnalytics,
                                 private val billingListener: BillingListener,
                                 private val onFinished: (Boolean, MiPurchaseInfo) -> Unit)
    : MiPlatformIntegration.OnMiPurchaseFinished {

    override fun onMiPurchaseFinished(result: MiPurchaseResult, info: MiPurchaseInfo) {
        Logger.log(this, "PurchaseCompat finished with result = %s", result)

        val purchaseInfo = PurchaseInfo(info.sku, info.orderId, info.token)
        // On success it records two events, stamping the purchase time in milliseconds from the
        // device clock. On failure it forwards the original Xiaomi code rather than the mapped
        // result.
        fun trackFlowEnded(result: BillingListener.PurchaseResult, responseCode: Int) {
            if (result == BillingListener.PurchaseResult.SUCCESS) {
                billingAnalytics.onPurchaseSucceeded(info.sku, info.orderId, Date().time, "purchased")
                billingAnalytics.onPurchaseFlowCompleted(info.sku, info.orderId)
            } else {
                // Only USER_CANCELED gets its own analytics event. Already-owned, FAILED and any
                // other result are all reported as a general issue, carrying the raw code and no
                // extra detail.
                when (result) {
                    BillingListener.PurchaseResult.PRODUCT_ALREADY_OWNED -> billingAnalytics.onPurchaseFailed_GeneralIssue(
                        info.sku, responseCode, null)
                    BillingListener.PurchaseResult.USER_CANCELED -> billingAnalytics.onPurchaseFailed_UserCanceled(
                        info.sku)
                    BillingListener.PurchaseResult.FAILED -> billingAnalytics.onPurchaseFailed_GeneralIssue(info.sku,
                        responseCode, null)
                    else -> billingAnalytics.onPurchaseFailed_GeneralIssue(info.sku, responseCode, null)
                }
            }
        }

        // Xiaomi response codes: 0 = success, -18004 = user canceled, -18006 = item already owned.
        val purchaseResult = when (result.response) {
            0 -> {
                BillingListener.PurchaseResult.SUCCESS
            }
            -18004 -> {
                BillingListener.PurchaseResult.USER_CANCELED
            }
            -18006 -> {
                BillingListener.PurchaseResult.PRODUCT_ALREADY_OWNED
            }
            else -> {
                // Any unlisted code falls here; for example, a response of 3 becomes FAILED, and
                // analytics receives 3.
                BillingListener.PurchaseResult.FAILED
            }
        }

        // Analytics is sent before the listener callbacks, so it is recorded even if a later
        // callback throws.
        trackFlowEnded(purchaseResult, result.response)

        billingListener.onPurchaseFinished(purchaseInfo, purchaseResult)

        // The flag is true only when the response code was 0; cancellations and already-owned
        // items both give false.
        onFinished.invoke(purchaseResult == BillingListener.PurchaseResult.SUCCESS, info)
    }
}
