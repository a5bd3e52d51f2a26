package com.obtenor.mpx.app.helper

import javax.crypto.Cipher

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
