/*
 * Connects native game code to a billing library. Native code calls the static JNI entry points,
 * which forward to one lazily created helper: products are registered first, and finishInit then
 * builds the BillingManager with that product list. BillingListener callbacks form a chain that
 * runs on the UI thread. Billing start refreshes products, the product refresh refreshes
 * purchases, and the purchase refresh either consumes one registered consumable or reports
 * registered non-consumables. Each finished consume reports its purchase and refreshes purchases
 * again. Results go back to native code through the native notify methods.
 */
package com.eldatec.bindings.iap;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.eldatec.bindings.core.CoreActivity;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.billing.BillingListener;
import com.eldatec.libs.billing.BillingManager;
import com.eldatec.libs.billing.CustomPlayerIdProvider;
import com.eldatec.libs.billing.PayloadBuilder;
import com.eldatec.libs.billing.ProductInfo;
import com.eldatec.libs.billing.PurchaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IAPHelper implements BillingListener {

    /**
     * Created on the first call to getInstance, with no locking, so every JNI entry point shares
     * one object.
     */
    private static IAPHelper instance = null;

    /**
     * Static so that getBillingManager can return it without the instance; it is null until
     * finishInit runs.
     */
    private static BillingManager billingManager;

    /**
     * Keeps registration order; registerProduct does not filter duplicates. finishInit hands this
     * list to the builder.
     */
    private List<String> productsIds = new ArrayList<>();

    /**
     * Subset of registered skus that onPurchasesUpdateFinished consumes instead of reporting
     * directly.
     */
    private Set<String> consumableProductsIds = new HashSet<>();

    /**
     * While true, onPurchasesUpdateFinished hands the purchase list to cleanup instead of the
     * normal consume or report handling.
     */
    private boolean cleanup = false;

    /**
     * Set only on the UI thread when onBillingStarted reports success. Most requests check it and
     * do nothing, or report unavailability, while it is false.
     */
    private boolean billingStarted = false;

    /**
     * Holds each purchase between consumeProduct and onConsumeFinished, so the success notice can
     * carry its order id and token. One entry per sku; a later put replaces an earlier one.
     */
    private Map<String, PurchaseInfo> pendingConsumablePurchases = new HashMap<>();

    private static IAPHelper getInstance() {
        if (instance == null) {
            instance = new IAPHelper();
        }
        return instance;
    }

    /**
     * Each JNI entry point only forwards to the shared instance. Which thread calls it is up to
     * the native side, so the request methods move their work to the UI thread.
     */
    private static void registerProductJNI(String sku, boolean isConsumable) {
        getInstance().registerProduct(sku, isConsumable);
    }

    private static void finishInitJNI(final boolean isFree, final String googlePublicKey) {
        getInstance().finishInit(isFree, googlePublicKey);
    }

    private static void requestPurchaseJNI(String sku, String location) {
        getInstance().requestPurchase(sku, location);
    }

    private static void requestSubscriptionJNI(String sku, String location) {
        getInstance().requestSubscription(sku, location);
    }

    private static void requestDataJNI() {
        getInstance().requestData();
    }

    private static void restorePurchasesJNI() {
        getInstance().restorePurchases();
    }

    private static boolean isPayingUserJNI() {
        return getInstance().isPayingUser();
    }

    private static boolean isStartedJNI() {
        return getInstance().isStarted();
    }

    private static void clearPurchasesJNI() {
        getInstance().clearPurchases();
    }

    /**
     * Acts only in debug builds after billing has started. Its effect appears when the purchase
     * refresh finishes and finds the cleanup flag set.
     */
    private void clearPurchases() {
        if (billingStarted && CoreActivity.isDebug()) {
            Log.d("IAP", "Clearing debug purchases");
            cleanup = true;
            billingManager.updatePurchasesList();
        }
    }

    /**
     * Consumes only the first pending purchase, consumable or not. The resulting onConsumeFinished
     * refreshes purchases, which comes back here, so each pass removes one purchase until the list
     * is empty and the toast shows.
     */
    private void cleanup(List<PurchaseInfo> pendingPurchases) {
        if (pendingPurchases.isEmpty()) {
            Toast.makeText(CoreActivity.getInstance(), "Cleaned!", Toast.LENGTH_LONG).show();
        } else {
            billingManager.consumeProduct(pendingPurchases.get(0).getSku());
        }
    }

    /**
     * Runs once, after all registerProduct calls, because the builder receives productsIds here.
     * The payload and custom player id are fetched from native code each time the library asks for
     * them.
     */
    private void finishInit(boolean isFree, String googlePublicKey) {
        IAPHelper.billingManager =
                BillingManager.init(CoreActivity.getInstance())
                        .withDebug(CoreActivity.isDebug())
                        .withProducts(productsIds)
                        .withGoogle(googlePublicKey, productsIds)
                        .withListener(this)
                        .withPayloadBuilder(new PayloadBuilder() {
                            @Override
                            public Map<String, String> onPayloadRequested() {
                                return getReceiptPayload();
                            }
                        })
                        .withCustomPlayerId(new CustomPlayerIdProvider() {
                            @Override
                            public String onCustomPlayerIdRequested() {
                                return getCustomPlayerId();
                            }
                        })
                        .withAnalytics(AnalyticsManager.getInstance())
                        .withPayingUser(isFree)
                        .build();

        // Forwards every activity result to the library so it can complete the purchase flow; the
        // null check skips results when no manager exists.
        CoreActivity.registerToActivityResult(new CoreActivity.ActivityResultCallback() {
            @Override
            public void call(int requestCode, int resultCode, Intent data) {
                if (IAPHelper.billingManager != null) {
                    Log.d("IAP", "Handling activity result: " + requestCode + "/" + resultCode);
                    IAPHelper.billingManager.handleActivityResult(requestCode, resultCode, data);
                }
            }
        });
        // Relies on billingManager, which is assigned above before this callback is registered.
        CoreActivity.registerToOnDestroy(new CoreActivity.Callback() {
            @Override
            public void call() {
                IAPHelper.billingManager.onDestroy();
            }
        });
    }

    private void registerProduct(String sku, boolean isConsumable) {
        Log.d("IAP", "Registered product: " + sku + ".");
        productsIds.add(sku);
        if (isConsumable) {
            consumableProductsIds.add(sku);
        }
    }

    /**
     * When billing has not started or is unavailable, native code gets notifyUnavailablePurchase
     * with the sku as its message. Otherwise the purchase starts with an empty extras map.
     */
    private void requestPurchase(final String sku, final String location) {
        Log.d("IAP", "Requested purchase: " + sku + " at " + location + ".");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted && billingManager.checkIfBillingIsAvailable()) {
                    billingManager.requestPurchase(sku, CoreActivity.getInstance(), location,
                            Collections.<String, String>emptyMap());
                } else {
                    notifyUnavailablePurchase(sku);
                }
            }
        });
    }

    /**
     * Same gating and fallback as requestPurchase, but it starts a subscription flow.
     */
    private void requestSubscription(final String sku, final String location) {
        Log.d("IAP", "Requested subscription: " + sku + " at " + location + ".");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted && billingManager.checkIfBillingIsAvailable()) {
                    billingManager.requestSubscription(sku, CoreActivity.getInstance(), location,
                            Collections.<String, String>emptyMap());
                } else {
                    notifyUnavailablePurchase(sku);
                }
            }
        });
    }

    /**
     * Before billing starts this does nothing and sends no notice, unlike purchase and restore
     * requests.
     */
    private void requestData() {
        Log.d("IAP", "Requested Billing data.");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    billingManager.updateProductsList();
                }
            }
        });
    }

    /**
     * The restored purchases are reported later by onPurchasesUpdateFinished, not here.
     */
    private void restorePurchases() {
        Log.d("IAP", "Restored purchases.");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    billingManager.updatePurchasesList();
                } else {
                    notifyUnavailableRestore();
                }
            }
        });
    }

    /**
     * Converts the list to an array for the native call. A null list is only logged.
     */
    private void notifyProductsLoaded(List<ProductInfo> productInfoList) {
        if (productInfoList != null) {
            Log.d("IAP", "Notifying product list:");
            for (ProductInfo productInfo : productInfoList) {
                Log.d("IAP",
                        productInfo.getName() + "/" + productInfo.getSku() + "/" + productInfo.getPrice());
            }
            notifyProductsLoaded(productInfoList.toArray(new ProductInfo[productInfoList.size()]));
        } else {
            Log.d("IAP", "WARN: got NULL products to notify loading.");
        }
    }

    /**
     * The token is sent as the signed-data argument, and isRefunded is always false on this path.
     */
    private void notifyPurchaseSuccess(PurchaseInfo purchaseInfo) {
        if (purchaseInfo != null) {
            Log.d("IAP",
                    "Notifying purchase success: " + purchaseInfo.getSku() + "/" + purchaseInfo.getOrderId());
            notifyPurchaseSuccess(purchaseInfo.getSku(), purchaseInfo.getOrderId(),
                    purchaseInfo.getToken(), false);
        } else {
            Log.d("IAP", "WARN: got NULL purchase to notify success.");
        }
    }

    /**
     * Maps library results to native messages. PRODUCT_ALREADY_OWNED is reported as unavailable
     * rather than failed. Any value without a case, such as SUCCESS, sends nothing.
     */
    private void notifyPurchaseFailure(PurchaseResult result, String sku) {
        if (result != null) {
            switch (result) {
                case FAILED:
                    notifyPurchaseFailure("Purchase failed (unknown reason).");
                    break;
                case PRODUCT_ALREADY_OWNED:
                    notifyUnavailablePurchase(sku);
                    break;
                case USER_CANCELED:
                    notifyPurchaseFailure("Purchase failed (user canceled).");
                    break;
                case RECEIPT_INVALID:
                    notifyPurchaseFailure("Purchase failed (invalid receipt).");
                    break;
                case SKU_INVALID:
                    notifyPurchaseFailure("Purchase failed (invalid sku).");
                    break;
            }
        } else {
            Log.d("IAP", "WARN: got NULL purchase result to notify failure.");
        }
    }

    private boolean isRegistered(PurchaseInfo purchaseInfo) {
        return isRegistered(purchaseInfo.getSku());
    }

    private boolean isConsumable(PurchaseInfo purchaseInfo) {
        return isConsumable(purchaseInfo.getSku());
    }

    private boolean isRegistered(String sku) {
        return productsIds.contains(sku);
    }

    private boolean isConsumable(String sku) {
        return consumableProductsIds.contains(sku);
    }

    /**
     * Returns false before billing starts, whatever the library would say.
     */
    private boolean isPayingUser() {
        Log.d("IAP", "Is paying user.");
        return billingStarted && billingManager.isPayingUser();
    }

    public boolean isStarted() {
        return billingStarted;
    }

    /**
     * Ignored once billing has started. A failed start, or a missing manager, leaves
     * billingStarted false, so later purchase and restore requests report unavailability.
     */
    @Override
    public void onBillingStarted(final boolean success) {
        if (!billingStarted) {
            Log.d("IAP", "Billing started (" + (success ? "success" : "failure") + ")");
            CoreActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success && billingManager != null) {
                        billingStarted = success;
                        billingManager.updateProductsList();
                    }
                }
            });
        }
    }

    /**
     * The purchase refresh runs even when the product refresh failed or returned no list, so
     * pending purchases are still handled.
     */
    @Override
    public void onProductsUpdateFinished(final boolean success) {
        Log.d("IAP", "Finished updating products (" + (success ? "success" : "failure") + ")");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    List<ProductInfo> productsList = billingManager.getProductsList();
                    if (productsList != null) {
                        notifyProductsLoaded(productsList);
                    }
                    billingManager.updatePurchasesList();
                }
            }
        });
    }

    /**
     * A failed consume leaves its entry in pendingConsumablePurchases. Either way, purchases are
     * refreshed so the next pending item is processed.
     */
    @Override
    public void onConsumeFinished(final String sku, final boolean success) {
        Log.d("IAP", "Purchase consumed (" + sku + ") (" + (success ? "success" : "failure") + ")");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    if (success) {
                        if (pendingConsumablePurchases.containsKey(sku)) {
                            PurchaseInfo info = pendingConsumablePurchases.get(sku);
                            pendingConsumablePurchases.remove(sku);
                            notifyPurchaseSuccess(info);
                        } else {
                            Log.d("IAP", "Could not find purchase related to " + sku);
                        }
                    }
                    billingManager.updatePurchasesList();
                }
            }
        });
    }

    /**
     * Handles at most one consumable per pass. For example, if purchases are [coins (consumable),
     * premium], the first pass consumes coins. Its onConsumeFinished reports coins and refreshes.
     * If coins is no longer listed, the next pass finds no consumable and reports premium.
     * Non-consumables are reported on every pass with no consumable pending, so they can be
     * reported more than once.
     */
    @Override
    public void onPurchasesUpdateFinished(final boolean success) {
        Log.d("IAP",
                "Finished updating purchases (" + (success ? "success" : "failure") + ")");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    List<PurchaseInfo> pendingPurchases = billingManager.getPurchases();
                    if (pendingPurchases == null) {
                        Log.d("IAP", "No pending purchases.");
                    } else if (cleanup) {
                        cleanup(pendingPurchases);
                    } else {
                        boolean consumed = false;
                        for (PurchaseInfo purchase : pendingPurchases) {
                            if (isRegistered(purchase) && isConsumable(purchase)) {
                                Log.d("IAP", "Consuming pending purchase: " + purchase.getSku());
                                pendingConsumablePurchases.put(purchase.getSku(), purchase);
                                billingManager.consumeProduct(purchase.getSku());
                                consumed = true;
                                break;
                            }
                        }
                        if (!consumed) {
                            for (PurchaseInfo purchase : pendingPurchases) {
                                if (isRegistered(purchase) && !isConsumable(purchase)) {
                                    Log.d("IAP", "Notifying purchase: " + purchase.getSku());
                                    notifyPurchaseSuccess(purchase);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Success does not notify directly; the purchase refresh that follows reports it or consumes
     * it first.
     */
    @Override
    public void onPurchaseFinished(final PurchaseInfo purchaseInfo, final PurchaseResult result) {

        Log.d("IAP", "Purchase finished (" + purchaseInfo.getSku() + ") with result: " + result);
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == PurchaseResult.SUCCESS) {
                    billingManager.updatePurchasesList();
                } else {
                    notifyPurchaseFailure(result, purchaseInfo.getSku());
                }
            }
        });
    }

    /**
     * Converts milliseconds to seconds before the int cast; for example, 1,700,000,000,000 ms
     * becomes 1,700,000,000 s. Unlike the other callbacks, this one calls native code on the
     * caller's thread.
     */
    @Override
    public void onSubscriptionExpirationUpdated(PurchaseInfo purchaseInfo) {
        notifySubscriptionUpdate(purchaseInfo.getSku(),
                (int) (purchaseInfo.getSubscriptionExpireTime() / 1000L));
    }

    /**
     * Exceptions are only logged; native code is not notified.
     */
    @Override
    public void onException(Exception e) {
        Log.d("IAP", "Got billing exception", e);
    }

    /**
     * Cancellations are forwarded only after billing has started.
     */
    @Override
    public void onCancelProduct(final String sku) {
        Log.d("IAP", "Cancelled product (" + sku + ")");
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    notifyPurchaseCancelled(sku);
                }
            }
        });
    }

    /**
     * Refunds produce no notification.
     */
    @Override
    public void onRefundProduct(String sku) {
    }

    /**
     * The assert runs only when assertions are enabled; otherwise this can return null before
     * finishInit.
     */
    public static BillingManager getBillingManager() {
        assert billingManager != null : "Billing manager being requested while it's still null";
        return billingManager;
    }

    /**
     * Implemented in the native library and called from the UI-thread callbacks above.
     */
    public native void notifyProductsLoaded(ProductInfo[] products);

    public native void notifyPurchaseSuccess(String sku, String orderId, String signedData,
                                             boolean isRefunded);

    public native void notifyPurchaseFailure(String message);

    public native void notifySubscriptionUpdate(String sku, int expirationTime);

    /**
     * Callers pass the sku as the message.
     */
    public native void notifyUnavailablePurchase(String message);

    public native void notifyUnavailableRestore();

    public native void notifyPurchaseCancelled(String sku);

    /**
     * Called through the PayloadBuilder registered in finishInit whenever the library requests a
     * payload.
     */
    public native Map<String, String> getReceiptPayload();

    public native String getCustomPlayerId();

}
