/*
 * Names whether a biometric step encrypts, or decrypts for login or purchase.
 */
package com.obtenor.mpx.app.enum_

enum class BiometricAuthenticationType
{
    ENCRYPT,
    DECRYPT_LOGIN,
    DECRYPT_PURCHASE
}
