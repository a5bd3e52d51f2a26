package com.obtenor.mpx.app.helper

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Each cipher goes to a biometric prompt before use. Decryption needs the IV produced when that
 * data was encrypted.
 */
interface CryptographyManager {

    /**
     * Returns a Cipher initialized in [ENCRYPT_MODE][Cipher.ENCRYPT_MODE] with the named key.
     */
    fun getInitializedCipherForEncryption(keyName: String): Cipher

    /**
     * Returns a Cipher initialized in [DECRYPT_MODE][Cipher.DECRYPT_MODE] with the named key
     * and the given initialization vector.
     */
    fun getInitializedCipherForDecryption(
        keyName: String,
        initializationVector: ByteArray
    ): Cipher

    /**
     * The Cipher created with [getInitializedCipherForEncryption] is used here
     */
    fun encryptData(plaintext: String, cipher: Cipher): EncryptedData

    /**
     * The Cipher created with [getInitializedCipherForDecryption] is used here
     */
    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String
}

fun CryptographyManager(): CryptographyManager = CryptographyManagerImpl()

/**
 * AES-256/GCM keys kept in the Android key store, each usable only after the user authenticates
 * with a biometric.
 */
private class CryptographyManagerImpl : CryptographyManager {

    private val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    override fun getInitializedCipherForEncryption(keyName: String): Cipher =
        getCipher().apply { init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName)) }

    override fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher =
        getCipher().apply { init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(keyName), GCMParameterSpec(128, initializationVector)) }

    override fun encryptData(plaintext: String, cipher: Cipher): EncryptedData =
        EncryptedData(cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8)), cipher.iv)

    override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String =
        String(cipher.doFinal(ciphertext), Charsets.UTF_8)

    private fun getCipher(): Cipher = Cipher.getInstance(
        "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}"
    )

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        (keyStore.getKey(keyName, null) as? SecretKey)?.let { return it }
        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setUserAuthenticationRequired(true)
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            .apply { init(spec) }
            .generateKey()
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
