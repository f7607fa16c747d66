package com.eldatec.libs.billing;

import android.app.Activity;
import android.content.Intent;

import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.billing.google.GoogleBilling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The game's billing over the Google Play store: its catalogue, purchases and their consumption.
 * build() connects to the store; the listener is told when billing has started and of every
 * result after that.
 */
public class BillingManager {

    private final GoogleBilling googleBilling;
    private final boolean payingUser;

    private BillingManager(Builder builder) {
        payingUser = builder.payingUser;
        googleBilling = new GoogleBilling(builder.activity, builder.listener,
                new BillingAnalytics(builder.analytics), builder.products, builder.publicKey,
                builder.validatorSkuAcceptList, builder.payloadBuilder, builder.customPlayerIdProvider,
                builder.debug);
    }

    public static Builder init(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean debug;
        private List<String> products = Collections.emptyList();
        private String publicKey;
        private List<String> validatorSkuAcceptList = Collections.emptyList();
        private BillingListener listener;
        private PayloadBuilder payloadBuilder;
        private CustomPlayerIdProvider customPlayerIdProvider;
        private AnalyticsManager analytics;
        private boolean payingUser;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** The products are those registered so far: later registrations are not sold. */
        public Builder withProducts(List<String> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        /**
         * The store's public key, which signs its purchases, and the products whose purchases are
         * checked against it.
         */
        public Builder withGoogle(String publicKey, List<String> validatorSkuAcceptList) {
            this.publicKey = publicKey;
            this.validatorSkuAcceptList = new ArrayList<>(validatorSkuAcceptList);
            return this;
        }

        public Builder withListener(BillingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPayloadBuilder(PayloadBuilder payloadBuilder) {
            this.payloadBuilder = payloadBuilder;
            return this;
        }

        public Builder withCustomPlayerId(CustomPlayerIdProvider customPlayerIdProvider) {
            this.customPlayerIdProvider = customPlayerIdProvider;
            return this;
        }

        public Builder withAnalytics(AnalyticsManager analytics) {
            this.analytics = analytics;
            return this;
        }

        public Builder withPayingUser(boolean payingUser) {
            this.payingUser = payingUser;
            return this;
        }

        public BillingManager build() {
            return new BillingManager(this);
        }
    }

    public boolean checkIfBillingIsAvailable() {
        return googleBilling.checkIfBillingIsAvailable();
    }

    public void requestPurchase(String sku, Activity activity, String location, Map<String, String> params) {
        googleBilling.launchPurchaseFlow(sku, activity, location, params);
    }

    public void requestSubscription(String sku, Activity activity, String location, Map<String, String> params) {
        googleBilling.launchPurchaseFlow(sku, activity, location, params);
    }

    public void updateProductsList() {
        googleBilling.startProductsListUpdate();
    }

    public void updatePurchasesList() {
        googleBilling.updatePurchasesList();
    }

    public List<ProductInfo> getProductsList() {
        return googleBilling.getProductsList();
    }

    /** The valid purchases the store holds, as of the last update. */
    public List<PurchaseInfo> getPurchases() {
        return googleBilling.getPurchases();
    }

    public PurchaseInfo getPurchase(String sku) {
        return googleBilling.getPurchase(sku);
    }

    /** Consumes the held purchase of this product. */
    public void consumeProduct(String sku) {
        googleBilling.consumeProduct(sku);
    }

    /** A paying user as given to the builder, or one who holds a valid purchase. */
    public boolean isPayingUser() {
        return payingUser || !googleBilling.getPurchases().isEmpty();
    }

    /** Play Billing's purchase flow ends in the client's listener, not in an activity result. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        googleBilling.onDestroy();
    }
}
