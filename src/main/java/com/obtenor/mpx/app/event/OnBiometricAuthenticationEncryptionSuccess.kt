/*
 * Stateless marker class with no fields, distinguished purely by its type.
 */
package com.obtenor.mpx.app.event

class OnBiometricAuthenticationEncryptionSuccess
