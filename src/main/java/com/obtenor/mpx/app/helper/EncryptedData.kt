/*
 * Holds ciphertext together with the initialization vector needed to decrypt it.
 */
package com.obtenor.mpx.app.helper

data class EncryptedData(val ciphertext: ByteArray, val initializationVector: ByteArray)
