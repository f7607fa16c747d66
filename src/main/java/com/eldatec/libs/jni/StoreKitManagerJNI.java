/*
 * Declares a store contract in which the notify methods report loaded products and purchase
 * outcomes, while the other methods register products, start and check a session, and request
 * data, purchases, restores or clearing of purchases.
 */
package com.eldatec.libs.jni;

import com.eldatec.libs.billing.ProductInfo;

import java.util.Map;

public interface StoreKitManagerJNI
{
    void notifyProductsLoaded(ProductInfo[] products);
    void notifyUnavailablePurchase(String pid);
    void notifyPurchaseSuccess(String pid, String tid, String receipt, boolean restored);
    void notifyPurchaseFailure(String reason);
    void notifyPurchaseCancelled(String pid);
    void registerProduct(String sku, boolean cons);
    Map<String, String> getReceiptPayload();
    void startSession();
    boolean isStarted();
    void requestData();
    void requestPurchase(String pid, String location);
    void restorePurchases();
    void clearPurchases();
}
