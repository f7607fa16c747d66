package com.eldatec.libs.billing.google.verifier

import android.util.Base64
import com.eldatec.libs.billing.google.PurchaseCompat
import com.eldatec.libs.core.Logger
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Checks the store's signature of a purchase: RSA with SHA-1 over the purchase's original JSON,
 * against the store's public key (Base64 of an X.509 key) that the game gives. Without a key, or
 * with one that does not decode, no purchase passes. Keeps the purchases that passed in this run.
 */
class ReceiptVerifier(private val publicKey: String?) {

    private val verifiedPurchases = CopyOnWriteArrayList<PurchaseCompat>()

    fun getVerifiedPurchases(): List<PurchaseCompat> = verifiedPurchases

    internal fun verify(purchase: PurchaseCompat): Boolean {
        val valid = try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                update(purchase.originalJson.toByteArray())
                verify(Base64.decode(purchase.signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            Logger.warn(this, e)
            false
        }
        if (valid) verifiedPurchases.add(purchase)
        return valid
    }
}
