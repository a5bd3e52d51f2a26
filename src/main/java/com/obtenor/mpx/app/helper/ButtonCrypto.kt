/*
 * Encrypts a string with RSA-OAEP under a public key embedded in the code and returns Base64 text.
 * The key is parsed lazily on the first encrypt call. If parsing fails, the key stays null and
 * every encrypt call returns null.
 */
package com.obtenor.mpx.app.helper

import android.util.Base64
import com.obtenor.mpx.app.extension.removeWhitespaces
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object ButtonCrypto {
    /**
     * Prefix joined to every plaintext before encryption.
     */
    private const val encBegin = "ATL"

    /**
     * Parsed once from an X.509-encoded key in Base64; decoding with Base64.DEFAULT skips the
     * embedded newlines.
     */
    private val publicKey: PublicKey? by lazy {
        return@lazy try {
            val keyString = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy3shI2U2jYv1oGqcunQ4\n" +
                    "9JJBVjePJxyhSDRWmbv+BDuymMqBsAuiBeal5QubkIBQAfWSpUJleQrK8fNPhpp/\n" +
                    "gP96efVtLd5SvgWZYuAiQClhI7odzKB7K3uh660agm84uYKX8wZgIrh87nM/Dm0K\n" +
                    "7wbxtKePo/HNAZyM5GR/XxQrejO/jgbbFtav0GynH4ze24tQIcMQGHNfeDqNNAnm\n" +
                    "xbjODEXl+KRmettxDzQTnGvSk26+IUVivF9QiGNAc0BpeCUxxbV6MTfNQaq1geWg\n" +
                    "xYps6A87Ffeu/Z62olf6m3HHk1GsInSR4PdGsVkDzE4/gI8rkI/KFfjj0ENZNS5h\n" +
                    "AQIDAQAB\n"
            val publicBytes = Base64.decode(keyString, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(publicBytes)
            val keyFactory = KeyFactory.getInstance("RSA")

            keyFactory.generatePublic(keySpec)
        } catch (e: Exception) {
            mplog("[PublicKey EXCEPTION] ${e.localizedMessage}")
            null
        }
    }

    fun encrypt(stringToEncrypt: String): String? {
        return try {
            publicKey?.let {
                val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
                // OAEP parameters with SHA-1 for both the digest and MGF1 are set explicitly, so
                // they do not depend on provider defaults; the decrypting side must use the same
                // ones.
                val c = OAEPParameterSpec(
                        "SHA-1",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT)
                cipher.init(Cipher.ENCRYPT_MODE, it, c)
                val textToEncrypt = encBegin + stringToEncrypt
                val byteResult = cipher.doFinal(
                        textToEncrypt.toByteArray(charset("UTF-8")))
                // Base64.DEFAULT inserts line breaks, so whitespace is stripped to give one
                // unbroken string.
                String(Base64.encode(byteResult, Base64.DEFAULT), Charsets.UTF_8).removeWhitespaces()
            }
        } catch (e: Exception) {
            // Any failure, including plaintext too long for a single RSA block, gives null instead
            // of throwing.
            null
        }
    }
}
