package com.eldatec.libs.billing;

public enum ProductType {
    IN_APP, SUBSCRIPTION;

    /**
     * Maps the store's type: "subs" is a subscription, any other ("inapp") an in-app product.
     */
    public static ProductType mapType(String type) {
        return "subs".equals(type) ? SUBSCRIPTION : IN_APP;
    }
}
