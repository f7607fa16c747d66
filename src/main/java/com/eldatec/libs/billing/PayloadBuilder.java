package com.eldatec.libs.billing;

import java.util.Map;

/**
 * Gives the payload that goes with the player's receipts; null when there is none.
 */
public interface PayloadBuilder {
    Map<String, String> onPayloadRequested();
}
