/*
 * Callbacks that report fingerprint setup success, or an error type that may be null.
 */
package com.obtenor.mpx.app.interface_

import com.obtenor.mpx.app.enum_.FingerprintErrorType

interface FingerprintHelperListener {
    fun onSuccess()
    fun onInitializationError(fingerprintErrorType: FingerprintErrorType?)
}
