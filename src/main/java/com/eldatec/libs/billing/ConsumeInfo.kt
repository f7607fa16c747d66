package com.eldatec.libs.billing

/**
 * The product and order of a consumption.
 */
class ConsumeInfo(val sku: String, val orderId: String)
