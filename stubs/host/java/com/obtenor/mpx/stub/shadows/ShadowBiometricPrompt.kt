// Stand-in for the device's biometric sensor behind the system's biometric prompt under Robolectric
// (its own shadow of the prompt answers without the CryptoObject the app passed): authenticate
// keeps the request, and recognize(), the user's touch that a test makes, answers it as the system
// does once it recognises the user, with that CryptoObject, its cipher now usable.
package com.obtenor.mpx.stub.shadows

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(BiometricPrompt::class)
class ShadowBiometricPrompt {
    /**
     * Only this overload is replaced: a new call overwrites a request still unanswered, and the
     * cancellation signal is ignored.
     */
    @Implementation
    protected fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        val result = BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        pending = { executor.execute { callback.onAuthenticationSucceeded(result) } }
    }

    companion object {
        private var pending: (() -> Unit)? = null

        /** The user's finger on the sensor: the prompt showing succeeds. */
        fun recognize() {
            pending!!.invoke()
            pending = null
        }
    }
}
