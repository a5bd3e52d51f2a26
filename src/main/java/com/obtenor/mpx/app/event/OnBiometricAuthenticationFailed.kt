package com.obtenor.mpx.app.event

/**
 * Stateless marker class; equality falls back to identity for each instance.
 */
class OnBiometricAuthenticationFailed
