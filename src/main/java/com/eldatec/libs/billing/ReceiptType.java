package com.eldatec.libs.billing;

/**
 * Where a receipt comes from; purchases from the store are production receipts.
 */
public enum ReceiptType {
    PRODUCTION
}
