/*
 * Callbacks through which BiometricHelper reports cancellation, the negative button, error text, a
 * rejected attempt, decrypted text or a finished encryption.
 */
package com.obtenor.mpx.app.helper

interface BiometricHelperListener {
    fun onBiometricAuthenticationUserCanceled()
    fun onBiometricAuthenticationNegativeButtonClick()
    fun onBiometricAuthenticationError(message: String)
    fun onBiometricAuthenticationFailed()
    fun onBiometricAuthenticationDecryptionSuccess(decryptedText: String)
    fun onBiometricAuthenticationEncryptionSuccess()
}
