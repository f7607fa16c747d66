/*
 * Processes a batch of Google billing purchase updates. A nonzero result code is reported to
 * analytics as a failure and, for a live update, to the listener. Otherwise each purchase in state
 * 0 is validated and recorded in its own async child of an Unconfined coroutine, while canceled
 * and refunded purchases are handled in the loop through per-product flags in SharedPreferences.
 * For live updates the listener hears onPurchasesUpdateFinished(true) only after every async job
 * completes. Products missing from validatorSkuAcceptList count as valid without verification.
 */
package com.eldatec.libs.billing.google

import android.content.SharedPreferences

import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.billing.BillingListener
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.billing.google.verifier.PurchaseVerifier
import com.eldatec.libs.billing.google.verifier.ReceiptVerifier
import com.eldatec.libs.billing.google.verifier.SubscriptionVerifier
import com.eldatec.libs.core.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class UpdatePurchaseHandler(
    private val sharedPrefs: SharedPreferences,
    private val billingAnalytics: BillingAnalytics,
    private val billingListener: BillingListener,
    private val subscriptionVerifier: SubscriptionVerifier,
    private val purchaseVerifier: PurchaseVerifier,
    private val validatorSkuAcceptList: List<String>,
    private val receiptVerifier: ReceiptVerifier,
    private val purchasedProductsManager: PurchasedProductsManager,
    private val purchaseAcknowledger: PurchaseAcknowledger
) {

    fun handlePurchasesUpdate(
        resultCode: Int, purchases: List<PurchaseCompat>,
        isPurchaseUpdate: Boolean, analyticsParams: Map<String, Map<String, String>>
    ) {
        Logger.log(this, "handlePurchasesUpdate resultCode: ${BillingResponse.getByCode(resultCode).label}")
        // Only code 0 counts as success, and onRestorePurchasesFailed fires for any other code,
        // even when this is a live purchase update rather than a restore.
        if (resultCode != 0) {
            billingAnalytics.onRestorePurchasesFailed(
                resultCode,
                "failed"
            )
            if (isPurchaseUpdate) {
                billingListener.onPurchasesUpdateFinished(false)
            }
            return
        }

        // With Dispatchers.Unconfined the body starts on the calling thread and runs there until
        // it first suspends. The launched job is neither returned nor joined, so this method can
        // return before validation ends.
        CoroutineScope(Dispatchers.Unconfined).launch {
            val processPurchasesJobs = ArrayList<Deferred<Unit>>()
            purchases.forEach { purchaseCompat ->
                // 0 = purchased
                if (purchaseCompat.purchaseState == 0) {
                    processPurchasesJobs.add(async {
                        processOKPurchase(
                            purchaseCompat,
                            analyticsParams[purchaseCompat.productId] ?: mapOf(),
                            isPurchaseUpdate
                        )
                    })
                } else {
                    // Canceled and refunded states are handled synchronously inside the loop, so
                    // they are not among the awaited jobs.
                    processInvalidPurchases(purchaseCompat, isPurchaseUpdate)
                }
            }
            // If any job throws, awaitAll rethrows and the success callback below is never
            // reached.
            processPurchasesJobs.awaitAll()

            if (isPurchaseUpdate) {
                billingListener.onPurchasesUpdateFinished(true)
            }

        }
    }

    private suspend fun processOKPurchase(
        purchase: PurchaseCompat,
        analyticsParams: Map<String, String>,
        isPurchaseUpdate: Boolean
    ) {
        // Reported for every purchase in state 0, before validation decides whether it is
        // accepted.
        billingAnalytics.onRestorePurchasesSucceeded()

        if (purchase.isSubscription) {
            // The cached expiry is set before validation so the verifier and both PurchaseInfo
            // objects built later see the same value.
            purchase.subscriptionExpireTime =
                SubscriptionCache.getInstance().getCachedSubscriptionExpirationTime(purchase.productId)
        }
        if (isValid(
                purchase, analyticsParams, receiptVerifier, purchaseVerifier, subscriptionVerifier,
                validatorSkuAcceptList, isPurchaseUpdate
            )
        ) {
            processPurchasedState(purchase, isPurchaseUpdate)
            // Purchases off the accept list skipped verification in isValid. Only they report flow
            // completion here and hand the manager another PurchaseInfo built from the same
            // fields.
            if (!isOnAcceptList(purchase, validatorSkuAcceptList)) {
                billingAnalytics.onPurchaseFlowCompleted(
                    purchase.productId,
                    purchase.orderId,
                    analyticsParams
                )
                purchasedProductsManager.addPurchaseInfo(
                    PurchaseInfo(
                        productId = purchase.productId,
                        orderId = purchase.orderId,
                        purchaseToken = purchase.token,
                        isSubscription = purchase.isSubscription,
                        subscriptionExpireTime = purchase.subscriptionExpireTime
                    )
                )
            }
        }
    }

    /**
     * Returns true at once when the product is off the accept list. For a listed product, a
     * one-time purchase already in the receipt verifier's list is accepted without further checks,
     * every subscription goes to subscriptionVerifier, and any other one-time purchase goes to
     * purchaseVerifier.
     */
    internal suspend fun isValid(
        purchase: PurchaseCompat, analyticsParams: Map<String, String>,
        receiptVerifier: ReceiptVerifier, purchaseVerifier: PurchaseVerifier,
        subscriptionVerifier: SubscriptionVerifier,
        validatorSkuAcceptList: List<String>,
        isPurchaseUpdate: Boolean
    ): Boolean {
        val isOnAcceptList = isOnAcceptList(purchase, validatorSkuAcceptList)
        if (isOnAcceptList) {
            // Matches by purchase id, not by product id.
            val isOntReceiptList = receiptVerifier.getVerifiedPurchases().any { purchaseCompat ->
                purchaseCompat.id == purchase.id
            }

            return when {

                !purchase.isSubscription && isOntReceiptList -> {
                    true
                }

                purchase.isSubscription -> {
                    subscriptionVerifier.validateSubscription(
                        purchase,
                        analyticsParams,
                        isPurchaseUpdate
                    )
                }

                else -> {
                    purchaseVerifier.validatePurchase(purchase, analyticsParams, isPurchaseUpdate)
                }
            }
        }
        return true
    }


    /**
     * Exact, case-sensitive match on productId.
     */
    private fun isOnAcceptList(purchase: PurchaseCompat, validatorSkuAcceptList: List<String>) =
        validatorSkuAcceptList.contains(purchase.productId)

    private fun processPurchasedState(
        purchase: PurchaseCompat,
        isPurchaseUpdate: Boolean
    ) {
        val purchaseInfo = PurchaseInfo(
            productId = purchase.productId,
            orderId = purchase.orderId,
            purchaseToken = purchase.token,
            isSubscription = purchase.isSubscription,
            subscriptionExpireTime = purchase.subscriptionExpireTime
        )

        purchasedProductsManager.addPurchaseInfo(purchaseInfo)
        // Writing false to both flags allows a later cancel or refund of this product to be
        // reported by processInvalidPurchases.
        refund(purchase.productId, false)
        cancel(purchase.productId, false)
        if (isPurchaseUpdate) {
            // Only live updates acknowledge the purchase and notify the listener, and that happens
            // from the acknowledger's callback. Restores only record the purchase.
            purchaseAcknowledger.acknowledgePurchase(purchase) {
                billingListener.onPurchaseFinished(
                    purchaseInfo,
                    BillingListener.PurchaseResult.SUCCESS
                )
            }
        }
    }


    /**
     * State 1 is canceled and state 2 is refunded. Any other state is ignored. Either handled
     * state sets both flags to true, so after a cancel a later refund of the same product is not
     * reported.
     */
    internal fun processInvalidPurchases(
        purchase: PurchaseCompat,
        isPurchaseUpdate: Boolean
    ) { when (purchase.purchaseState) {
        // 1 = canceled
        1 -> {
            // A missing key reads as true, so a cancel is acted on only after
            // processPurchasedState has stored false for this product. For example, the first run
            // of cancel on "abc" with no stored keys does nothing.
            if (!isCanceled(purchase.productId)) {
                if (isPurchaseUpdate) {
                    billingListener.onCancelProduct(purchase.productId)
                }
                refund(purchase.productId, true)
                cancel(purchase.productId, true)
            }
        }
        // 2 = refunded
        2 -> {
            if (!isRefunded(purchase.productId)) {
                if (isPurchaseUpdate) {
                    billingListener.onRefundProduct(purchase.productId)
                }
                refund(purchase.productId, true)
                cancel(purchase.productId, true)
            }
        }
        else -> {
        }
    }
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * isCanceled and isRefunded see the new value right away.
     */
    private fun refund(productId: String, refund: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(productId + "Refund", refund)
        editor.apply()
    }

    private fun cancel(productId: String, cancel: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(productId + "Cancel", cancel)
        editor.apply()
    }

    /**
     * Defaults to true when the product has no stored flag. isRefunded below uses the same
     * default.
     */
    private fun isCanceled(productId: String): Boolean {
        return sharedPrefs.getBoolean(productId + "Cancel", true)
    }

    private fun isRefunded(productId: String): Boolean {
        return sharedPrefs.getBoolean(productId + "Refund", true)
    }

}
