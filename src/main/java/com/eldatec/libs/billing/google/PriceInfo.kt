/*
 * Holds a price's display text, amount in micros and currency code.
 */
package com.eldatec.libs.billing.google

internal data class PriceInfo(val price: String, val microsPrice: Long, val currencyCode: String)
