/*
 * Loads the user's owned in-app products and subscriptions from the billing client and hands them,
 * as PurchaseCompat values, to an OnQueryPurchasesListener. run blocks its thread while
 * requestByType turns each asynchronous client query into a suspend call. The in-app query runs
 * first, and the subscription query runs only if the feature is supported. On success the stored
 * purchases in PurchasedProductsManager are cleared and the combined list is delivered with OK. A
 * failed query is reported to analytics and handed to RetryHandler to try again.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.core.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class PurchaseQuery(
    private val billingClient: BillingClient,
    private val billingAnalytics: BillingAnalytics,
    private val listener: OnQueryPurchasesListener,
    private val currencyCode: String,
    private val retryHandler: RetryHandler,
    private val purchasedProductsManager: PurchasedProductsManager,
    private val analyticsParams: Map<String, Map<String, String>>
) : Runnable {

    override fun run() {
        // Resets the wait only at the start of a run; retries below call queryPurchases directly,
        // so the wait is not reset between failed attempts.
        retryHandler.resetWaitTime()
        queryPurchases()
    }

    private fun queryPurchases() {
        synchronized(this) {
            try {
                // runBlocking holds the calling thread until both queries finish, and the
                // synchronized block keeps two queries on this object from overlapping.
                return runBlocking {
                    val purchases = requestByType(BillingClient.ProductType.INAPP)
                    val subs = if (areSubscriptionsSupported()) {
                        requestByType(BillingClient.ProductType.SUBS)
                    } else
                        emptyList()
                    // Clearing happens only after both queries succeed, so a failed query leaves
                    // the stored purchases untouched.
                    cleanUp()
                    Logger.warn(
                        this,
                        "Query inventory was successful."
                    )
                    listener.onPurchasesUpdate(BillingClient.BillingResponseCode.OK, purchases + subs, analyticsParams)
                }
            } catch (e: PurchaseQueryFailedException) {
                Logger.warn(this, e.message)
                billingAnalytics.onRestorePurchasesFailed(e.responseCode, e.message)
                retryHandler.retry(
                    fun() {
                        queryPurchases()
                    }
                )
            }
        }
    }

    private suspend fun requestByType(type: String): List<PurchaseCompat> {
        return suspendCoroutine { continuation ->
            val startQueryTime = System.currentTimeMillis()
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()
            billingClient.queryPurchasesAsync(params) { result: BillingResult, purchases ->
                val queryTime = System.currentTimeMillis() - startQueryTime
                Logger.log(this, "Querying $type elapsed time: $queryTime ms")
                Logger.log(
                    this,
                    "Querying $type result code: ${BillingResponse.getByCode(result.responseCode).label} res: ${purchases.size}"
                )
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Purchases whose original JSON fails to parse map to null and are
                        // dropped; the query type is stored as each purchase's item type.
                        purchases.mapNotNullTo(ArrayList()) { purchase: Purchase -> PurchaseMapper.mapToDomain(purchase, currencyCode, type) }.apply {
                            continuation.resume(this)
                        }
                    }
                    else -> {
                        continuation.resumeWithException(
                            PurchaseQueryFailedException(
                                type,
                                result.responseCode
                            )
                        )
                    }
                }
            }
        }
    }

    private fun cleanUp() {
        retryHandler.resetWaitTime()
        purchasedProductsManager.clearPurchases()
    }

    private fun areSubscriptionsSupported(): Boolean {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        val resultCode = result.responseCode
        Logger.log(
            this,
            "areSubscriptionsSupported resultCode: ${BillingResponse.getByCode(resultCode).label}"
        )
        // Any code other than OK counts as unsupported, and subscriptions are then reported as an
        // empty list.
        return resultCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Carries the raw response code for analytics, while the message names the query type and the
     * code's label.
     */
    inner class PurchaseQueryFailedException(queryType: String, val responseCode: Int) :
        Exception(
            "Failed to query $queryType" +
                    " code:" +
                    BillingResponse.getByCode(responseCode).label
        )
}
