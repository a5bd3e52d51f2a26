/*
 * Wraps the Conceal library to encrypt and decrypt strings and byte arrays under a named entity,
 * with 256-bit keys held in a SharedPreferences-backed key chain. Callers reach it through the
 * singleton from getInstance. Each of the four encrypt and decrypt methods builds a fresh Crypto
 * through getCrypto, which yields null when Conceal reports it is unavailable. The string methods
 * pass work to the encryptt and decryptt extensions and turn that null, or any caught exception,
 * into a null result. The byte-array methods catch only key chain, initialization and I/O
 * exceptions.
 */
package com.obtenor.mpx.app.helper

import com.facebook.android.crypto.keychain.AndroidConceal
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.obtenor.mpx.app.MPXApplication
import com.obtenor.mpx.app.extension.decryptt
import com.obtenor.mpx.app.extension.encryptt
import java.io.IOException

class EncryptionHelper private constructor()
{
    companion object {
        private val TAG = "EncryptionHelper"
        var CRYPTO_ENCODING_FORMAT = "UTF-8"

        private var instance: EncryptionHelper? = null

        /**
         * Creates the instance on the first call and hands back that same object on later calls.
         */
        fun getInstance(): EncryptionHelper? {
            if (instance == null) {
                instance = EncryptionHelper()
            }
            return instance
        }
    }

    private val keyChain: KeyChain = SharedPrefsBackedKeyChain(MPXApplication.applicationContext(), CryptoConfig.KEY_256)
    private val crypto: Crypto = AndroidConceal.get().createDefaultCrypto(keyChain)

    /**
     * Returns null instead of a Crypto whose isAvailable is false, so callers can tell when the
     * library cannot be used.
     */
    private fun getCrypto(): Crypto? {
        val keyChain: KeyChain = SharedPrefsBackedKeyChain(MPXApplication.applicationContext(), CryptoConfig.KEY_256)
        val crypto = AndroidConceal.get().createDefaultCrypto(keyChain)
        mplog("getCrypto: this.crypto.isAvailable(): ${crypto.isAvailable}")
        if (!crypto.isAvailable) return null
        return crypto
    }

    /**
     * Returns null both when Crypto is unavailable and when encryption throws, so a null result
     * does not say which case occurred.
     */
    fun encrypt(keyName: String, plainText: String): String? {
        mplog("*** encrypt: keyName: $keyName")

        try {
            getCrypto()?.let { crypto ->
                return crypto.encryptt(keyName, plainText)
            }
            mplog("crypto is NOT AVAILABLE")
        } catch (e: KeyChainException) {
            e.printStackTrace()
        } catch (e: CryptoInitializationException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * A null input, an unavailable Crypto and any thrown exception all end in the null return at
     * the bottom.
     */
    fun decrypt(keyName: String, base64StringToDecrypt: String?): String? {
        mplog("decrypt: keyName: $keyName  plainText: $base64StringToDecrypt")
        try {
            getCrypto()?.let { crypto ->
                if (base64StringToDecrypt != null) {
                    return crypto.decryptt(keyName, base64StringToDecrypt)
                }
            }
        } catch (e: KeyChainException) {
            e.printStackTrace()
        } catch (e: CryptoInitializationException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun encryptToBytes(keyName: String, plainText: ByteArray): ByteArray? {
        // Requires Conceal to be available: when getCrypto returns null, the !! throws before the
        // try block, and the same holds in decryptToBytes.
        val crypto = getCrypto()!!
        mplog("encrypt: crypto: $crypto")
        try {
            // Entity.create(keyName) ties the ciphertext to that name, so decryptToBytes must be
            // given the same keyName to succeed.
            return crypto.encrypt(plainText, Entity.create(keyName))
        } catch (e: KeyChainException) {
            e.printStackTrace()
        } catch (e: CryptoInitializationException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    fun decryptToBytes(keyName: String, cipherText: ByteArray): ByteArray? {
        val crypto = getCrypto()!!
        mplog("encrypt: crypto: $crypto")
        try {
            return crypto.decrypt(cipherText, Entity.create(keyName))
        } catch (e: KeyChainException) {
            e.printStackTrace()
        } catch (e: CryptoInitializationException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }
}
