/*
 * Connects native store calls to BillingManager and forwards its callbacks back to native code as
 * notifications. Native code registers product IDs, then startSession builds the BillingManager
 * once the analytics wrapper holds an AnalyticsManager. A successful onBillingStarted sets
 * billingStarted and starts a chain: a product refresh, then a purchase refresh, then consuming or
 * notifying pending purchases. Requests and callbacks post their work to the UI thread, where
 * billingStarted is checked before the manager is used. A debug-only cleanup mode reuses the
 * purchase refresh to consume owned purchases one at a time.
 */
package com.eldatec.libs.jni;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.billing.BillingListener;
import com.eldatec.libs.billing.BillingManager;
import com.eldatec.libs.billing.PayloadBuilder;
import com.eldatec.libs.billing.ProductInfo;
import com.eldatec.libs.billing.PurchaseInfo;
import com.eldatec.libs.jni.logger.Logger;
import com.eldatec.libs.jni.util.ConnectionUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BillingListenerWrapper implements BillingListener, StoreKitManagerJNI {

    private Activity activity;
    private AnalyticsManagerWrapper analyticsWrapper;
    private BillingManager billingManager;

    private String publicKey;
    private boolean debug;

    /**
     * productsIds holds every registered ID, duplicates included, and is passed to the manager
     * when it is built. consumableProductsIds is the subset that was registered as consumable.
     */
    private List<String> productsIds;
    private List<String> consumableProductsIds;

    /**
     * Becomes true only in onBillingStarted on success; most operations check it before touching
     * billingManager.
     */
    private boolean billingStarted;
    /**
     * Set by clearPurchases, and nothing here resets it, so every later purchase refresh goes to
     * cleanup instead of notifying.
     */
    private boolean cleanup;

    public BillingListenerWrapper(Activity activity, AnalyticsManagerWrapper analyticsWrapper, String publicKey, boolean debug) {
        this.activity = activity;
        this.analyticsWrapper = analyticsWrapper;
        this.publicKey = publicKey;
        this.debug = debug;

        productsIds = new LinkedList<String>();
        consumableProductsIds = new LinkedList<String>();

        billingStarted = false;
        cleanup = false;
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Forwards the activity's purchase-flow result; it is ignored until startBilling has built a
     * manager.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingManager != null) {
            Logger.debug("Handling activity result: " + requestCode + "/" + resultCode);
            billingManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void registerProduct(String productId, boolean consumable) {
        Logger.info("Registered product: " + productId + ".");

        productsIds.add(productId);
        if (consumable) {
            consumableProductsIds.add(productId);
        }
    }

    @Override
    public void startSession() {
        // Only builds the manager; billingStarted stays false until the onBillingStarted callback
        // reports success.
        startBilling();

        Logger.info("Started billing session.");
    }

    @Override
    public void requestPurchase(final String productId, final String location) {
        Logger.info("Requested purchase: " + productId + " at " + location + ".");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Availability is checked on each request, so even a started session can answer
                // with notifyUnavailablePurchase.
                if (billingStarted && billingManager.checkIfBillingIsAvailable()) {
                    billingManager.requestPurchase(productId, activity, location, Collections.<String, String>emptyMap());
                } else {
                    // Handle errors
                    notifyUnavailablePurchase(productId);
                }
            }
        });
    }

    @Override
    public void requestData() {
        Logger.info("Requested Billing data.");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before billing has started, a data request retries the manager build instead,
                // for example when analytics was not ready at startSession.
                if (billingStarted) {
                    billingManager.updateProductsList();
                } else {
                    // Reload
                    startBilling();
                }
            }
        });
    }

    @Override
    public void restorePurchases() {
        Logger.info("Restored purchases.");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A restore needs both a started session and a network connection; if either is
                // missing, native code gets notifyUnavailableRestore immediately.
                if (billingStarted && ConnectionUtils.isConnected(activity)) {
                    // Now we just get purchases updated
                    billingManager.updatePurchasesList();
                } else {
                    notifyUnavailableRestore();
                }
            }
        });
    }

    @Override
    public void onProductsUpdateFinished(boolean success) {
        Logger.info("Finished updating products (" + (success ? "success" : "failure") + ")");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Products are forwarded first, then a purchase refresh follows, and its callback
                // handles any pending purchases.
                if (billingStarted) {
                    List<ProductInfo> products = billingManager.getProductsList();
                    if (products != null) {
                        notifyProductsLoaded(products);
                    }
                    billingManager.updatePurchasesList();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdateFinished(boolean success) {
        Logger.info("Finished updating purchases (" + (success ? "success" : "failure") + ")");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    List<PurchaseInfo> purchases = billingManager.getPurchases();
                    if (purchases == null) {
                        Logger.info("No pending purchases.");
                    } else {
                        // Each pass consumes at most one registered consumable and returns.
                        // onConsumeFinished then refreshes purchases again, so two pending
                        // consumables take two rounds before any non-consumable is notified.
                        if (!cleanup) {
                            // First, we need to check if we have a purchase waiting for before sending restore or success
                            for (PurchaseInfo purchase : purchases) {
                                if (isRegistered(purchase) && isConsumable(purchase)) {
                                    // Consume and when completed send success
                                    Logger.info("Consuming pending purchase: " + purchase.getSku());
                                    billingManager.consumeProduct(purchase.getSku());
                                    return;
                                }
                            }

                            // Non-consumables are always sent to the app
                            for (PurchaseInfo purchase : purchases) {
                                // Unregistered SKUs are skipped. Each pass re-sends every owned,
                                // registered non-consumable, so native code can receive the same
                                // purchase more than once.
                                if (isRegistered(purchase) && !isConsumable(purchase)) {
                                    Logger.info("Notifying purchase: " + purchase.getSku());
                                    notifyPurchaseSuccess(purchase);
                                }
                            }
                        } else {
                            cleanup(purchases);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBillingStarted(final boolean success) {
        // Later start callbacks are ignored once billing has started. A failure leaves
        // billingStarted false, so requestData can rebuild the manager through startBilling.
        if (!billingStarted) {
            Logger.info("Billing started (" + (success ? "success" : "failure") + ")");
            activity.runOnUiThread(new Runnable() {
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

    @Override
    public void onPurchaseFinished(final PurchaseInfo purchaseInfo, final PurchaseResult result) {
        Logger.info("Purchase finished (" + purchaseInfo.getSku() + ") with result: " + result);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A successful purchase is not reported here; the purchase refresh it triggers
                // either consumes it or notifies it.
                if (result == PurchaseResult.SUCCESS) {
                    billingManager.updatePurchasesList();
                } else {
                    notifyPurchaseFailure(result, purchaseInfo.getSku());
                }
            }
        });
    }

    @Override
    public void onConsumeFinished(final String productId, final boolean success) {
        Logger.info("Purchase consumed (" + productId + ") (" + (success ? "success" : "failure") + ")");
        // Looked up before this callback returns, as the consumed purchase is dropped after it.
        final PurchaseInfo purchase = billingManager.getPurchase(productId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (billingStarted) {
                    if (success) {
                        // A null lookup is only logged.
                        notifyPurchaseSuccess(purchase);
                    }
                    // Now we just get purchases updated
                    billingManager.updatePurchasesList();
                }
            }
        });
    }

    @Override
    public void onCancelProduct(final String productId) {
        Logger.info("Cancelled product (" + productId + ")");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancellations that arrive before billing has started are dropped.
                if (billingStarted) {
                    notifyPurchaseCancelled(productId);
                }
            }
        });
    }

    @Override
    public void onRefundProduct(String productId) {
        // Refunds are ignored
    }

    @Override
    public void onException(Exception e) {
        Logger.warn("Got billing exception", e);
    }

    @Override
    public void clearPurchases() {
        // Does nothing outside debug mode or before billing has started; otherwise it routes the
        // next purchase refresh into cleanup.
        if (billingStarted && debug) {
            Logger.info("Clearing debug purchases");
            // If we are debugging we have the feature of clearing purchases
            cleanup = true;
            billingManager.updatePurchasesList();
        }
    }

    @Override
    public boolean isStarted() {
        return billingStarted;
    }

    @Override
    public native void notifyProductsLoaded(ProductInfo[] products);

    @Override
    public native void notifyPurchaseSuccess(String sku, String orderId, String receiptData, boolean restored);

    @Override
    public native void notifyPurchaseCancelled(String sku);

    @Override
    public native void notifyPurchaseFailure(String reason);

    @Override
    public native void notifyUnavailablePurchase(String sku);

    public native void notifyUnavailableRestore();

    @Override
    public native Map<String, String> getReceiptPayload();

    /**
     * Logs each product, then converts the list to an array for the native method.
     */
    private void notifyProductsLoaded(List<ProductInfo> products) {
        if (products != null) {
            Logger.info("Notifying product list:");
            for (ProductInfo product : products) {
                Logger.info(product.getName() + "/" + product.getSku() + "/" + product.getPrice());
            }

            notifyProductsLoaded(products.toArray(new ProductInfo[products.size()]));
        } else {
            Logger.warn("WARN: got NULL products to notify loading.");
        }
    }

    private void notifyPurchaseSuccess(PurchaseInfo purchase) {
        if (purchase != null) {
            Logger.info("Notifying purchase success: " + purchase.getSku() + "/" + purchase.getOrderId());
            // The purchase token is passed as the receipt data. restored is always false, whether
            // the purchase came from a new buy or a restore.
            notifyPurchaseSuccess(purchase.getSku(), purchase.getOrderId(), purchase.getToken(), false);
        } else {
            Logger.warn("WARN: got NULL purchase to notify success.");
        }
    }

    /**
     * PRODUCT_ALREADY_OWNED becomes an unavailable-purchase notice. SKU_INVALID, FAILED,
     * RECEIPT_INVALID and USER_CANCELED each send a failure message, and any other value is
     * dropped without notice.
     */
    private void notifyPurchaseFailure(PurchaseResult result, String sku) {
        if (result != null) {
            switch (result) {
                case SKU_INVALID:
                    notifyPurchaseFailure("Purchase failed (invalid sku).");
                    break;
                case FAILED:
                    notifyPurchaseFailure("Purchase failed (unknown reason).");
                    break;
                case PRODUCT_ALREADY_OWNED:
                    notifyUnavailablePurchase(sku);
                    break;
                case RECEIPT_INVALID:
                    notifyPurchaseFailure("Purchase failed (invalid receipt).");
                    break;
                case USER_CANCELED:
                    notifyPurchaseFailure("Purchase failed (user canceled).");
                    break;
                default:
                    break;
            }
        } else {
            Logger.warn("WARN: got NULL purchase result to notify failure.");
        }
    }

    private boolean isRegistered(PurchaseInfo purchase) { return isRegistered(purchase.getSku()); }

    /**
     * Builds a manager only while billing has not started and analytics exists. Calling it before
     * analytics is ready leaves billingManager untouched. Each time the manager asks for a
     * payload, the payload builder fetches it from native code.
     */
    private void startBilling() {
        AnalyticsManager analytics = analyticsWrapper.getAnalytics();
        if (!billingStarted && analytics != null) {
            billingManager = BillingManager.init(activity).withDebug(debug).withAnalytics(analytics)
                    .withProducts(productsIds).withGoogle(publicKey, productsIds).withListener(this)
                    .withPayloadBuilder(new PayloadBuilder() {
                        @Override
                        public Map<String, String> onPayloadRequested() {
                            return getReceiptPayload();
                        }
                    }).build();
        }
    }

    private boolean isConsumable(String productId) {return consumableProductsIds.contains(productId); }

    private boolean isRegistered(String productId) { return productsIds.contains(productId); }

    private boolean isConsumable(PurchaseInfo purchase) { return isConsumable(purchase.getSku()); }

    /**
     * Consumes only the first purchase. Its onConsumeFinished notifies success and refreshes
     * purchases, which leads back here until the list is empty and the toast appears.
     */
    private void cleanup(List<PurchaseInfo> purchases) {
        if (purchases.isEmpty()) {
            Toast.makeText(activity, "Cleaned!", Toast.LENGTH_LONG).show();
        } else {
            billingManager.consumeProduct(purchases.get(0).getSku());
        }
    }
}
