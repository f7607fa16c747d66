package com.eldatec.libs.billing

/**
 * One product of the store's catalogue: its price as the store formats it, in micros and the
 * currency's code.
 */
class ProductInfo(
    val productId: String,
    val price: String,
    val microPrice: Long,
    val title: String,
    val currencyCode: String,
    val productType: ProductType
) {
    val sku: String
        get() = productId

    val name: String
        get() = title
}
