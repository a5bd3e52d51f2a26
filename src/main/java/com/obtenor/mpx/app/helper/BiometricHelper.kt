/*
 * Wraps the AndroidX BiometricPrompt so that a string can be encrypted or decrypted with a key
 * that unlocks only after biometric authentication. A caller sets callback and then calls
 * biometricAuthenticateForEncryption or biometricAuthenticateForDecryption. Each of those builds a
 * cipher through CryptographyManager and opens the prompt with it. On success the prompt routes
 * the authenticated cipher to onBiometricAuthenticationResult, which reads the shared
 * readyToEncrypt flag to decide between storing ciphertext and IV in Prefs and decrypting the
 * stored ciphertext. Every outcome, including errors, reaches the caller only through
 * BiometricHelperListener.
 */
package com.obtenor.mpx.app.helper

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.event.BiometricAuthenticationResult
import com.obtenor.mpx.app.extension.toBase64NoWrap
import com.obtenor.mpx.app.extension.toStringNoWrap

class BiometricHelper(val activity: FragmentActivity) {

    /**
     * Plaintext kept between biometricAuthenticateForEncryption and the success callback; if it is
     * null when encryption succeeds, nothing is stored and no listener method is called.
     */
    var text: String? = null
    /**
     * Mode flag read both when the prompt succeeds and when promptInfo is first built, so it must
     * be set before authenticate is called.
     */
    var readyToEncrypt = false

    var callback: BiometricHelperListener? = null

    val biometricPrompt by lazy {
        createBiometricPrompt()
    }

    /**
     * Built lazily only once, so its title, subtitle, description and button text follow
     * readyToEncrypt as it stood on the first authenticate call and do not change with later mode
     * switches.
     */
    val promptInfo by lazy {
        createPromptInfo()
    }

    val cryptographyManager by lazy {
        CryptographyManager()
    }

    /**
     * One key alias serves both directions, so the key that encrypts is the same key that
     * decrypts.
     */
    val secretKeyName: String = activity.getString(R.string.app_key_name)

    private fun createBiometricPrompt(): BiometricPrompt {

        // The main executor runs the callbacks on the main thread, so listener methods can touch
        // views directly.
        val executor = ContextCompat.getMainExecutor(activity)

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                mplog("=== Biometric Authentication Error: errorCode: $errorCode :: errString: $errString ===")

                // Only the negative button and user cancellation get their own listener methods;
                // every other error code collapses into one fixed message, and the code itself
                // appears only in the log.
                when (errorCode) {
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        this@BiometricHelper.callback?.onBiometricAuthenticationNegativeButtonClick()
                    }
                    BiometricPrompt.ERROR_USER_CANCELED -> {
                        this@BiometricHelper.callback?.onBiometricAuthenticationUserCanceled()
                    }
                    else -> {
                        this@BiometricHelper.callback?.onBiometricAuthenticationError("Biometric authentication error. ")
                    }
                }
            }

            // Called for a biometric that was read but not accepted; the listener is told, and no
            // crypto work happens.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                mplog("=== Biometric Authentication Failed ===")
                this@BiometricHelper.callback?.onBiometricAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                mplog("=== Biometric Authentication Succeeded ===")
                onBiometricAuthenticationResult(BiometricAuthenticationResult(result = result))
            }
        }

        return BiometricPrompt(activity, executor, callback)
    }

    /**
     * The mode is chosen by readyToEncrypt; any exception, such as a failing doFinal or a null
     * cipher reaching !!, becomes the generic error callback.
     */
    fun onBiometricAuthenticationResult(event: BiometricAuthenticationResult) {
        try {
            val cryptoObject = event.result?.cryptoObject

            mplog("1. cryptoobject: $cryptoObject  readyToEncrypt: $readyToEncrypt")
            if (cryptoObject != null) {

                if (readyToEncrypt) {

                    text?.let {
                        // Uses the cipher returned in the prompt result, which is the one unlocked
                        // by authentication; GCM produces the IV at this point, and that IV has to
                        // be stored with the ciphertext for later decryption.
                        val encrypted = cryptographyManager.encryptData(it, cryptoObject.cipher!!)
                        val ciphertext = encrypted.ciphertext
                        val initializationVector = encrypted.initializationVector

                        Prefs.passwordCipher = ciphertext.toStringNoWrap()
                        Prefs.cipherIV = initializationVector.toStringNoWrap()
                        mplog("Prefs.passwordCipher: ${Prefs.passwordCipher}")
                        mplog("Prefs.cipherIV: ${Prefs.cipherIV}")
                        callback?.onBiometricAuthenticationEncryptionSuccess()
                    }

                } else {

                    mplog("5. is on decrypt. cipher: ${cryptoObject.cipher}")
                    // If no ciphertext is stored, or it does not convert, the method returns
                    // without calling the listener.
                    Prefs.passwordCipher?.toBase64NoWrap()?.let {
                        mplog("ciphertext to decrypt: $it")
                        callback?.onBiometricAuthenticationDecryptionSuccess(cryptographyManager.decryptData(it, cryptoObject.cipher!!))
                    }

                }

            } else {
                // Reached when the success result carries no CryptoObject; the message is the
                // general error text followed by event.errorMessage when present.
                callback?.onBiometricAuthenticationError("${getStr(R.string.biometric_general_error_message)} ${event.errorMessage ?: ""}")
            }
        } catch (e: Exception) {
            mplog("[BiometricHelper.onBiometricAuthenticationResult Exception]: $e")
            callback?.onBiometricAuthenticationError("There was an error.")
        }
    }

    private fun createPromptInfo(): BiometricPrompt.PromptInfo {

        val infoTitle = if (readyToEncrypt) R.string.biometric_encrypt_prompt_info_title else R.string.biometric_decrypt_prompt_info_title
        val infoSubTitle = if (readyToEncrypt) R.string.biometric_encrypt_prompt_info_subtitle else R.string.biometric_decrypt_prompt_info_subtitle
        val infoDescription = if (readyToEncrypt) R.string.biometric_encrypt_prompt_info_description else R.string.biometric_decrypt_prompt_info_description
        val infoNegativeButton = if (readyToEncrypt) R.string.biometric_encrypt_prompt_info_use_app_password else R.string.biometric_decrypt_prompt_info_use_app_password

        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(infoTitle))
            .setSubtitle(activity.getString(infoSubTitle))
            .setDescription(activity.getString(infoDescription))
            .setConfirmationRequired(false)
            .setNegativeButtonText(activity.getString(infoNegativeButton))
            .build()
    }

    /**
     * Stores text and switches to encrypt mode before promptInfo is read; when
     * isBiometricAuthenticationSupported is false it returns with no listener call, unlike the
     * decryption path.
     */
    fun biometricAuthenticateForEncryption(text: String) {

        this.text = text
        readyToEncrypt = true

        if (isBiometricAuthenticationSupported()) {
            try {
                val cipher = cryptographyManager.getInitializedCipherForEncryption(
                        keyName = secretKeyName
                )

                biometricPrompt.authenticate(
                        promptInfo,
                        BiometricPrompt.CryptoObject(cipher))
            } catch (e: Exception) {
                // Failures while setting up the cipher, including key creation, are reported with
                // the exception text appended.
                callback?.onBiometricAuthenticationError("There was an error. $e")
            }
        }
    }

    fun biometricAuthenticateForDecryption() {

        if (isBiometricAuthenticationSupported()) {

            // The IV stored at encryption time is needed to initialize the decryption cipher
            Prefs.cipherIV?.toBase64NoWrap()?.let { iv ->
                mplog("Prefs.cipherIV: ${Prefs.cipherIV}")
                readyToEncrypt = false
                try {
                    // The prompt hands back the authenticated cipher in its success callback
                    val cipher = cryptographyManager.getInitializedCipherForDecryption(
                            keyName = secretKeyName,
                            initializationVector = iv
                    )
                    biometricPrompt.authenticate(
                            promptInfo,
                            BiometricPrompt.CryptoObject(cipher)
                    )

                    // Returning here leaves the fall-through error below for the missing-IV case
                    // only.
                    return
                } catch (e: Exception) {
                    callback?.onBiometricAuthenticationError(getStr(R.string.biometric_general_error_message))
                    return
                }
            }
            // the stored cipherIV is missing or could not be decoded
            callback?.onBiometricAuthenticationError(getStr(R.string.biometric_general_error_message))

        } else {
            callback?.onBiometricAuthenticationError("Biometric authentication is unavailable on this device. Please double-check and try again.")
        }
    }
}
