/*
 * Data class wrapping one non-null error message string, compared by value.
 */
package com.obtenor.mpx.app.event

data class OnBiometricAuthenticationError(val errorMessage: String)
