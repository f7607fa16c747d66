package com.eldatec.libs.billing.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.eldatec.libs.billing.BillingAnalytics
import com.eldatec.libs.billing.BillingListener
import com.eldatec.libs.billing.CustomPlayerIdProvider
import com.eldatec.libs.billing.PayloadBuilder
import com.eldatec.libs.billing.ProductInfo
import com.eldatec.libs.billing.PurchaseInfo
import com.eldatec.libs.billing.google.verifier.PurchaseVerifier
import com.eldatec.libs.billing.google.verifier.ReceiptVerifier
import com.eldatec.libs.billing.google.verifier.SubscriptionVerifier
import com.eldatec.libs.core.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The Google Play store behind BillingManager. It builds the billing client and the helpers that
 * query products and purchases and verify, acknowledge and consume purchases, then connects.
 * Purchase queries and consumptions run on one background thread, the one retries run on, so they
 * never wait on the thread that delivers the client's callbacks.
 */
class GoogleBilling(
    activity: Activity,
    internal val billingListener: BillingListener,
    private val billingAnalytics: BillingAnalytics,
    internal val productIds: List<String>,
    publicKey: String?,
    validatorSkuAcceptList: List<String>,
    payloadBuilder: PayloadBuilder?,
    private val customPlayerIdProvider: CustomPlayerIdProvider?,
    debug: Boolean
) {
    private val executor = Executors.newSingleThreadScheduledExecutor()
    internal val retryHandler = RetryHandler(executor)
    private val purchasedProductsManager = PurchasedProductsManager()
    private val purchaseAcknowledger = PurchaseAcknowledger(billingAnalytics, retryHandler)
    private val analyticsParams: MutableMap<String, Map<String, String>> = ConcurrentHashMap()
    internal val purchaseHandler: UpdatePurchaseHandler
    private val purchaseUpdatedListener: PurchaseUpdatedListener
    private val billingClient: BillingClient
    private val purchaseConsumer: PurchaseConsumer

    @Volatile
    internal var currentProducts: Set<ProductDetails> = setOf()

    @Volatile
    private var currencyCode = ""

    init {
        val receiptVerifier = ReceiptVerifier(publicKey)
        val purchaseVerifier = PurchaseVerifier(receiptVerifier, billingListener)
        purchaseHandler = UpdatePurchaseHandler(
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE), billingAnalytics, billingListener,
            SubscriptionVerifier(purchaseVerifier), purchaseVerifier, validatorSkuAcceptList, receiptVerifier,
            purchasedProductsManager, purchaseAcknowledger
        )
        purchaseUpdatedListener = PurchaseUpdatedListener(billingAnalytics, billingListener, purchaseHandler)
        purchaseUpdatedListener.analyticsParams = analyticsParams
        billingClient = BillingClient.newBuilder(activity).setListener(purchaseUpdatedListener)
            .enablePendingPurchases().build()
        purchaseAcknowledger.billingClient = billingClient
        purchaseConsumer =
            PurchaseConsumer(billingClient, billingAnalytics, billingListener, purchasedProductsManager, retryHandler)
        // A new payload (another player) makes the subscriptions be verified again.
        SubscriptionCache.Init(activity, debug).resetSubscriptionCacheIfNecessary(payloadBuilder)
        connect()
    }

    internal fun connect() {
        billingClient.startConnection(SetupListenerTask(this))
    }

    fun checkIfBillingIsAvailable(): Boolean = billingClient.isReady

    fun startProductsListUpdate() {
        ProductsListUpdateTask(this) { Logger.log(this, "Products list updated") }.run()
    }

    internal fun queryProductDetailsAsync(type: String, ids: List<String>, listener: ProductDetailsResponseListener) {
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener
        )
    }

    /**
     * Takes the currency of the first priced product of the catalogue; purchases are reported in it.
     */
    internal fun setCurrency() {
        currencyCode = currentProducts.map { it.toProductInfo().currencyCode }.firstOrNull { it.isNotEmpty() } ?: ""
    }

    fun getProductsList(): List<ProductInfo> = currentProducts.map { it.toProductInfo() }

    internal fun queryPurchases(listener: OnQueryPurchasesListener) {
        inBackground(
            PurchaseQuery(
                billingClient, billingAnalytics, listener, currencyCode, retryHandler, purchasedProductsManager,
                analyticsParams
            )
        )
    }

    /**
     * Queries the store's purchases as an update: new ones are acknowledged, and the listener hears
     * when the update has finished.
     */
    fun updatePurchasesList() {
        queryPurchases { resultCode, purchases, params ->
            purchaseHandler.handlePurchasesUpdate(resultCode, purchases, true, params)
        }
    }

    fun getPurchases(): List<PurchaseInfo> = purchasedProductsManager.getPurchasedProducts()

    fun getPurchase(sku: String): PurchaseInfo? = purchasedProductsManager.getPurchase(sku)

    /** A purchase whose consume is under way is left to that consume and its retries. */
    fun consumeProduct(sku: String) {
        if (getPurchase(sku)?.token in purchaseConsumer.tokensToBeConsumed) return
        purchaseConsumer.getConsumeRunnable(sku)?.let { inBackground(it) }
    }

    /**
     * Opens the store's purchase flow for a product of the catalogue; the flow's result reaches the
     * listener. A product the catalogue lacks is reported as an invalid sku.
     */
    fun launchPurchaseFlow(sku: String, activity: Activity, location: String, params: Map<String, String>) {
        val product = currentProducts.firstOrNull { it.productId == sku }
        if (product == null) {
            billingAnalytics.onPurchaseFailedItemUnavailable(sku)
            billingListener.onPurchaseFinished(PurchaseInfo(sku), BillingListener.PurchaseResult.SKU_INVALID)
            return
        }
        analyticsParams[sku] = params + ("location" to location)
        purchaseUpdatedListener.currentProduct =
            PurchaseInfo(sku, isSubscription = product.productType == BillingClient.ProductType.SUBS)
        purchaseUpdatedListener.currencyCode = currencyCode
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        product.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build()))
        customPlayerIdProvider?.onCustomPlayerIdRequested()?.let { flowParams.setObfuscatedAccountId(it) }
        billingClient.launchBillingFlow(activity, flowParams.build())
    }

    fun onDestroy() {
        billingClient.endConnection()
        executor.shutdownNow()
        SubscriptionCache.destroy()
    }

    private fun inBackground(task: Runnable) {
        if (!executor.isShutdown) executor.execute(task)
    }

    private companion object {
        const val PREFS = "com.dorrevo.billing"
    }
}
