/*
 * Stand-in for the Play Store behind the billing client (see BillingClient): the products on sale
 * and the purchases this device owns, both empty until given. It takes no payment: while signer is
 * null, a purchase flow ends unpaid. Only a test sets signer: each purchase flow is then paid, and
 * the store signs a purchase's JSON with it, again each time the purchase changes.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class StandInStore {
    public static final List<ProductDetails> products = new CopyOnWriteArrayList<>();
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    public static volatile Function<String, String> signer;
    /** How many of the next consumes the store refuses as unavailable; a test sets it. */
    public static volatile int refusedConsumes;

    private StandInStore() {
    }

    /** The owned purchase with this token, or null. */
    static Purchase find(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    /** Removes the owned purchase with this token; false when none has it. */
    static synchronized boolean remove(String purchaseToken) {
        return purchases.remove(find(purchaseToken));
    }

    /** The type of a product on sale; "inapp" for one that is not. */
    static String typeOf(String productId) {
        for (ProductDetails product : products) {
            if (product.getProductId().equals(productId)) {
                return product.getProductType();
            }
        }
        return BillingClient.ProductType.INAPP;
    }

    static boolean owns(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a paid purchase of this product, unacknowledged, signed with the signer. */
    static Purchase add(String packageName, ProductDetails product, String obfuscatedAccountId) {
        try {
            String json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", packageName)
                    .put("productId", product.getProductId())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("obfuscatedAccountId", obfuscatedAccountId)
                    .put("autoRenewing", BillingClient.ProductType.SUBS.equals(product.getProductType()))
                    .put("acknowledged", false).toString();
            Purchase purchase = new Purchase(json, signer.apply(json));
            purchases.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets one field of an owned purchase's JSON (e.g. "purchaseState" to 1 when the store cancels
     * it) and signs it again if a signer is set. Returns false when no purchase has this token.
     */
    public static synchronized boolean update(String purchaseToken, String key, Object value) {
        Purchase purchase = find(purchaseToken);
        if (purchase == null) {
            return false;
        }
        try {
            String json = new JSONObject(purchase.getOriginalJson()).put(key, value).toString();
            purchases.set(purchases.indexOf(purchase),
                    new Purchase(json, signer != null ? signer.apply(json) : purchase.getSignature()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return true;
    }
}
