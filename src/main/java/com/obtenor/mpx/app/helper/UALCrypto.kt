/*
 * Encrypts short texts with one embedded RSA public key that is parsed once and reused; rsaEncrypt
 * turns a missing key, a null input or any error into null instead of an exception.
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

/**
 * Encrypts passwords, security answers and card numbers for the backend with its RSA public key
 * (OAEP, SHA-1 digest and MGF1). Returns Base64 with all whitespace removed, or null on any failure.
 */
object UALCrypto {

    /**
     * lazy keeps whatever the first access produced, so a key that fails to parse stays null and
     * every later encryption returns null without retrying.
     */
    private val publicKey: PublicKey? by lazy {
        return@lazy try {
            val keyString = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxUHyLah6u7hUkznfSxqK\n" +
                    "j1c1vPmFHJVjB2dNzRvFoezjSBx+a3Ck+xpOGsbpjykA2YF1H0E8X6yHzhYN4ib6\n" +
                    "KCve+bxVU28vI/1ik0UNnQsfebNAgsXqyrP3PF/ustzxy3A7OQPluzalLyPkIY98\n" +
                    "dAOsJiGg+2CBgJc1bZ6KWuwEbY0YbgiRhSeD3z00VWbLv35SoR1QkhpgSpUDiv/i\n" +
                    "lpsef15k5vlkpqR4tn8u1/vt+cXjgoa7koIAXk4/Yh/s+HXNlY42T6rlTxva0NVS\n" +
                    "dj5mTT9kZTikyT4RkHxrN1o/Rs+pqnVaiRsUV+3yhHoRR++20K6kH+BMey+r23w2\n" +
                    "XQIDAQAB\n"
            // The Base64 text is decoded into X.509-encoded bytes, which the RSA KeyFactory turns
            // into the key.
            KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(keyString, Base64.DEFAULT)))
        } catch (e: Exception) {
            mplog("[PublicKey EXCEPTION] ${e.localizedMessage}")
            null
        }
    }

    fun rsaEncrypt(stringToEncrypt: String?): String? {
        return try {
            publicKey?.let {
                val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
                cipher.init(
                    Cipher.ENCRYPT_MODE, it,
                    OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
                )
                // A null input makes rsaEncrypt itself return null; a text longer than the key's
                // OAEP limit makes doFinal throw, which also ends in null.
                val byteResult = cipher.doFinal((stringToEncrypt ?: return null).toByteArray(Charsets.UTF_8))
                // Base64.DEFAULT breaks lines every 76 characters, so the whitespace is stripped
                // to give one unbroken string.
                String(Base64.encode(byteResult, Base64.DEFAULT), Charsets.UTF_8).removeWhitespaces()
            }
        } catch (e: Exception) {
            null
        }
    }
}
