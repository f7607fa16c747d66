/*
 * Converts Play Billing product details into the library's ProductInfo, choosing the price source
 * by mapped type. Subscriptions read a pricing phase from their offers, and every other type reads
 * the one-time purchase offer. Absent price data yields an empty price, zero micros and an empty
 * currency code instead of an error.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.ProductDetails
import com.eldatec.libs.billing.ProductInfo
import com.eldatec.libs.billing.ProductType

fun ProductDetails.toProductInfo(): ProductInfo {
    val type = ProductType.mapType(productType)
    // Any mapped type other than SUBSCRIPTION falls through to the one-time purchase price.
    val priceInfo = if (type == ProductType.SUBSCRIPTION) getSubsPrice(this) else getInAppPrice(this)
    return ProductInfo(
        productId = productId,
        price = priceInfo.price,
        microPrice = priceInfo.microsPrice,
        title = title,
        currencyCode = priceInfo.currencyCode,
        productType = type
    )
}

/**
 * With no one-time offer details, this returns "" for price and currency and 0 for micros.
 */
private fun getInAppPrice(details: ProductDetails): PriceInfo {
    val price = details.oneTimePurchaseOfferDetails
    return PriceInfo(
        price = price?.formattedPrice ?: "",
        microsPrice = price?.priceAmountMicros ?: 0,
        currencyCode = price?.priceCurrencyCode ?: ""
    )
}

// Uses the first pricing phase of the first subscription offer.
private fun getSubsPrice(details: ProductDetails): PriceInfo {
    // Each step is null-safe, so a subscription with no offers or no phases gets the same empty
    // and zero defaults as above.
    val price = details.subscriptionOfferDetails
        ?.firstOrNull()
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()
    return PriceInfo(
        price = price?.formattedPrice ?: "",
        microsPrice = price?.priceAmountMicros ?: 0,
        currencyCode = price?.priceCurrencyCode ?: ""
    )
}
