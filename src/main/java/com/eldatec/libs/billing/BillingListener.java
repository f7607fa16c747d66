package com.eldatec.libs.billing;

/**
 * What the billing manager reports to the game's bridge. Calls may come from any thread.
 */
public interface BillingListener {

    enum PurchaseResult {
        SUCCESS, FAILED, PRODUCT_ALREADY_OWNED, USER_CANCELED, RECEIPT_INVALID, SKU_INVALID, PURCHASE_PENDING
    }

    void onBillingStarted(boolean success);

    void onProductsUpdateFinished(boolean success);

    void onPurchasesUpdateFinished(boolean success);

    void onPurchaseFinished(PurchaseInfo purchaseInfo, PurchaseResult result);

    void onConsumeFinished(String sku, boolean success);

    /**
     * The store reports a consumption with its order; listeners keep their purchases by sku.
     */
    default void onConsumeFinished(ConsumeInfo consumeInfo, boolean success) {
        onConsumeFinished(consumeInfo.getSku(), success);
    }

    void onCancelProduct(String sku);

    void onRefundProduct(String sku);

    void onException(Exception e);

    default void onSubscriptionExpirationUpdated(PurchaseInfo purchaseInfo) {
    }
}
