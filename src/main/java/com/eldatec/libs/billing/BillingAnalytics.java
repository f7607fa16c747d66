/*
 * Turns billing outcomes into named analytics events with string parameters. Each public method
 * picks an event name and passes name/value pairs, either to send, which starts from an empty map,
 * or to sendWith with the caller's map. sendWith drops pairs whose value is null, turns the rest
 * into strings and hands the map to the analytics manager. With a null manager every method
 * returns without sending.
 */
package com.eldatec.libs.billing;

import com.eldatec.libs.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the billing events to analytics. Without an analytics manager nothing is sent.
 */
public class BillingAnalytics {

    /**
     * May be null; sendWith checks it before building any map.
     */
    private final AnalyticsManager analytics;

    public BillingAnalytics(AnalyticsManager analytics) {
        this.analytics = analytics;
    }

    /** Sends the event with the extra parameters and the name/value pairs; null values are left out. */
    private void sendWith(String event, Map<String, String> extra, Object... nameValues) {
        if (analytics == null) {
            return;
        }
        // Copying leaves the caller's map untouched. A pair whose name matches an extra entry
        // replaces that entry, so in onPurchaseFlowCompleted a "sku" key in params gives way to
        // the sku argument.
        Map<String, String> params = new HashMap<>(extra);
        // Entries come as name, value, name, value, so the count must be even and each name must
        // be a String.
        for (int i = 0; i < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                // String.valueOf turns numbers into text, so code 7 becomes "7" and timeMs 1500
                // becomes "1500".
                params.put((String) nameValues[i], String.valueOf(nameValues[i + 1]));
            }
        }
        analytics.sendEvent(event, params);
    }

    private void send(String event, Object... nameValues) {
        sendWith(event, new HashMap<String, String>(), nameValues);
    }

    public void onPurchaseAcknowledged(String sku) {
        send("iap_acknowledged", "sku", sku);
    }

    public void onPurchaseAcknowledgedFailed(String sku, int code, String debugMessage) {
        send("iap_acknowledge_failed", "sku", sku, "code", code, "message", debugMessage);
    }

    public void onConsumeFailed(String sku, String error) {
        send("iap_consume_failed", "sku", sku, "message", error);
    }

    public void onRestorePurchasesFailed(int code, String message) {
        send("iap_restore_failed", "code", code, "message", message);
    }

    public void onRestorePurchasesSucceeded() {
        send("iap_restore_succeeded");
    }

    public void onPurchaseFlowCompleted(String sku, String orderId, Map<String, String> params) {
        sendWith("iap_flow_completed", params, "sku", sku, "order_id", orderId);
    }

    public void onPurchaseSucceeded(String sku, String orderId, long timeMs, String state) {
        send("iap_purchase_succeeded", "sku", sku, "order_id", orderId, "time", timeMs, "state", state);
    }

    public void onPurchaseFailed_UserCanceled(String sku) {
        send("iap_purchase_canceled", "sku", sku);
    }

    public void onPurchaseFailedItemOwned(String sku) {
        send("iap_purchase_failed_owned", "sku", sku);
    }

    public void onPurchaseFailedItemUnavailable(String sku) {
        send("iap_purchase_failed_unavailable", "sku", sku);
    }

    public void onPurchaseFailed_GeneralIssue(String sku, int code, String message) {
        send("iap_purchase_failed", "sku", sku, "code", code, "message", message);
    }
}
