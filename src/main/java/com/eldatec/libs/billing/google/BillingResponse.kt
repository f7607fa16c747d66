package com.eldatec.libs.billing.google

/**
 * The billing client's response codes, named for the log.
 */
enum class BillingResponse(val code: Int, val label: String) {
    SERVICE_TIMEOUT(-3, "Service timeout"),
    FEATURE_NOT_SUPPORTED(-2, "Feature not supported"),
    SERVICE_DISCONNECTED(-1, "Service disconnected"),
    OK(0, "OK"),
    USER_CANCELED(1, "User canceled"),
    SERVICE_UNAVAILABLE(2, "Service unavailable"),
    BILLING_UNAVAILABLE(3, "Billing unavailable"),
    ITEM_UNAVAILABLE(4, "Item unavailable"),
    DEVELOPER_ERROR(5, "Developer error"),
    ERROR(6, "Error"),
    ITEM_ALREADY_OWNED(7, "Item already owned"),
    ITEM_NOT_OWNED(8, "Item not owned"),
    NETWORK_ERROR(12, "Network error"),
    UNKNOWN(Int.MIN_VALUE, "Unknown");

    companion object {
        /** Never null: a code the client does not define is UNKNOWN. */
        fun getByCode(code: Int): BillingResponse = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
