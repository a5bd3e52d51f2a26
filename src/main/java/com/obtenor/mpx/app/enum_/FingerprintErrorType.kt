/*
 * Lists fingerprint setup failures; only one of them carries a user-facing message.
 */
package com.obtenor.mpx.app.enum_

/**
 * message defaults to null, so callers must handle the other eight entries having none.
 */
enum class FingerprintErrorType(val message: String? = null)
{
    IS_PRE_ANDROID_M,
    LOCK_SCREEN_DISABLED,
    NO_FINGERPRINT_PERMISSION,
    NO_FINGERPRINT_HARDWARE,
    NO_FINGERPRINT_ENROLLED ("Please enroll a fingerprint in your settings to use fingerprint authentication."),
    NO_KEYSTORE_INSTANCE,
    NO_KEYGENERATOR_INSTANCE,
    NO_CIPHER_INSTANCE,
    UNKNOWN_ERROR
}
