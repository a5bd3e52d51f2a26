/*
 * Holds an optional error code and message or a BiometricPrompt authentication result, each null
 * by default.
 */
package com.obtenor.mpx.app.event

import androidx.biometric.BiometricPrompt

data class BiometricAuthenticationResult(val errorCode: Int? = null, val errorMessage: String? = null, val result: BiometricPrompt.AuthenticationResult? = null)
