package com.eldatec.libs.billing.google

/**
 * Hears the purchases a query found, with the analytics parameters of their purchase flows by sku.
 */
fun interface OnQueryPurchasesListener {
    fun onPurchasesUpdate(
        resultCode: Int,
        purchases: List<PurchaseCompat>,
        analyticsParams: Map<String, Map<String, String>>
    )
}
