/*
 * Converts Google Play purchases into PurchaseCompat values, taking either live Purchase objects
 * or a JSON string saved by mapToString. Both paths end in createPurchase, which reads the fields
 * from the purchase's original JSON. The live path can also supply the first product ID and the
 * auto-renewing flag, which a stored string lacks. Parse failures yield null rather than an
 * exception, and mapToString returns an empty JSON object if writing fails.
 */
package com.eldatec.libs.billing.google

import com.android.billingclient.api.Purchase
import com.eldatec.libs.core.Logger
import org.json.JSONException
import org.json.JSONObject

object PurchaseMapper {

    fun mapToDomain(purchase: Purchase, currencyCode: String, itemType: String) =
        createPurchase(purchase.signature, purchase.originalJson, currencyCode, itemType, purchase)

    /**
     * itemType, originalJson and signature are required, and a missing one throws, which is caught
     * below as null; currencyCode is optional and defaults to an empty string.
     */
    fun mapFromString(stringifiedPurchase: String): PurchaseCompat? {
        return try {
            val jsonObject = JSONObject(stringifiedPurchase)
            val itemType = jsonObject.getString(STRINGIFIED_ITEM_TYPE)
            val originalJson = jsonObject.getString(STRINGIFIED_ORIGINAL_JSON)
            val signature = jsonObject.getString(STRINGIFIED_SIGNATURE)
            val currencyCode = jsonObject.optString(STRINGIFIED_CURRENCY_CODE, "")
            createPurchase(signature, originalJson, currencyCode, itemType)
        } catch (ex: Exception) {
            Logger.log(TAG, ex.toString())
            null
        }
    }

    /**
     * Only originalJson, signature and itemType are written, so reading the string back with
     * mapFromString gives an empty currency code.
     */
    fun mapToString(purchase: PurchaseCompat): String {
        return try {
            val jsonObject = JSONObject()
            jsonObject.accumulate(STRINGIFIED_ORIGINAL_JSON, purchase.originalJson)
            jsonObject.accumulate(STRINGIFIED_SIGNATURE, purchase.signature)
            jsonObject.accumulate(STRINGIFIED_ITEM_TYPE, purchase.itemType)
            jsonObject.toString()
        } catch (ex: JSONException) {
            Logger.log(TAG, ex.toString())
            "{}"
        }
    }

    private fun createPurchase(
        signature: String,
        originalJson: String,
        currencyCode: String,
        itemType: String,
        purchase: Purchase? = null
    ): PurchaseCompat? {
        return try {
            val jsonObject = JSONObject(originalJson)
            val orderId = jsonObject.optString("orderId") ?: ""
            // The original transaction id is the part of the order id before the first ".."
            val originalTransactionId = getOriginalTransactionId(orderId)
            val packageName = jsonObject.optString("packageName")
            // Prefers the first product of the live Purchase; for stored strings purchase is null
            // and the JSON productId is used.
            val sku = purchase?.products?.firstOrNull() ?: jsonObject.optString("productId")
            val purchaseTime = jsonObject.optLong("purchaseTime")
            val purchaseState = jsonObject.optInt("purchaseState")
            val developerPayload = jsonObject.optString("developerPayload")
            val isAcknowledged = jsonObject.optBoolean("acknowledged")
            // Reads the token key, falling back to purchaseToken when token is absent.
            val purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"))
            // Stored purchases carry no live Purchase, so they are treated as not auto-renewing.
            val isAutoRenewing = purchase?.isAutoRenewing ?: false

            PurchaseCompat(
                signature,
                itemType,
                currencyCode,
                orderId,
                originalTransactionId,
                packageName,
                sku,
                purchaseTime,
                purchaseState,
                developerPayload,
                isAcknowledged,
                purchaseToken,
                originalJson,
                0L,
                isAutoRenewing,
                originalPurchase = purchase
            )
        } catch (ignore: JSONException) {
            null
        }
    }

    /**
     * For example "A.1..2" yields "A.1"; an order ID with no ".." is returned whole, and an empty
     * one gives an empty string.
     */
    private fun getOriginalTransactionId(orderId: String) = orderId.split("..")[0]

    private const val TAG = "TFGStoreKit"
    private const val STRINGIFIED_ORIGINAL_JSON = "originalJson"
    private const val STRINGIFIED_SIGNATURE = "signature"
    private const val STRINGIFIED_ITEM_TYPE = "itemType"
    private const val STRINGIFIED_CURRENCY_CODE = "currencyCode"
}
