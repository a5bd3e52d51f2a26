package com.obtenor.mpx.app.event

/**
 * Stateless marker class with no fields; only its type carries meaning.
 */
class OnBiometricAuthenticationNegativeButtonClick
