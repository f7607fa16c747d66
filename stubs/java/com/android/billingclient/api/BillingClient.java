/*
 * Stand-in for Google Play Billing's client (com.android.billingclient:billing, served only as an
 * AAR). It sells the products of StandInStore and answers from the purchases held there; it takes
 * no payment, so a purchase flow ends unpaid unless a test sets StandInStore.signer. The connection
 * and purchase flows answer on the main thread after the call returns; queries, acknowledgements
 * and consumptions answer at once on the caller's thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored, and build() here accepts a null listener, which Play Billing's
        // build rejects with IllegalArgumentException.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in store makes no pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "");
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The store sells subscriptions. */
    public BillingResult isFeatureSupported(String feature) {
        // Answers OK for every feature, even before connecting; Play Billing answers according to
        // the device and the connection.
        return result(BillingResponseCode.OK);
    }

    /**
     * Answers OK even when not connected, where Play Billing answers SERVICE_DISCONNECTED; the
     * same holds for the other queries and calls here.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.productList) {
            for (ProductDetails product : StandInStore.products) {
                if (product.getProductId().equals(wanted.productId) && product.getProductType().equals(wanted.productType)) {
                    found.add(product);
                }
            }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : StandInStore.purchases) {
            if (StandInStore.typeOf(purchase.getProducts().get(0)).equals(params.productType)) {
                owned.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned);
    }

    /**
     * Opens the flow and answers the purchases listener afterwards: a product still owned is
     * refused, and with no signer the flow ends unpaid (BILLING_UNAVAILABLE). A paid flow adds the
     * purchase, unacknowledged, to the store.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        BillingResult answer = result(BillingResponseCode.OK);
        List<Purchase> bought = null;
        if (StandInStore.owns(product.getProductId())) {
            answer = result(BillingResponseCode.ITEM_ALREADY_OWNED);
        } else if (StandInStore.signer == null) {
            answer = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "The stand-in store takes no payment");
        } else {
            bought = Collections.singletonList(StandInStore.add(activity.getPackageName(), product, params.obfuscatedAccountId));
        }
        final BillingResult flowResult = answer;
        final List<Purchase> purchases = bought;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(flowResult, purchases);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean owned = StandInStore.update(params.purchaseToken, "acknowledged", true);
        responseListener.onAcknowledgePurchaseResponse(result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        // StandInStore.refusedConsumes makes that many following consumptions answer
        // SERVICE_UNAVAILABLE, a failure that tests set.
        if (StandInStore.refusedConsumes > 0) {
            StandInStore.refusedConsumes--;
            responseListener.onConsumeResponse(result(BillingResponseCode.SERVICE_UNAVAILABLE), params.purchaseToken);
            return;
        }
        boolean owned = StandInStore.remove(params.purchaseToken);
        responseListener.onConsumeResponse(result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.purchaseToken);
    }
}
