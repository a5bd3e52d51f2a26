/*
 * Tests biometric-gated encryption: one button encrypts the top text field and the other decrypts
 * the last saved result. Each button records the direction in readyToEncrypt, gets a cipher from
 * CryptographyManager for the key named by app_key_name, and passes it to BiometricPrompt. On
 * success, the callback hands the unlocked cipher to processData, which reads the flag to choose a
 * branch. Encrypting stores the ciphertext and IV in Prefs, and decrypting needs that saved IV, so
 * an encrypt must succeed first. Each result is prepended to an on-screen log and also sent to
 * mplog.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActivityTest2Binding
import com.obtenor.mpx.app.extension.toBase64NoWrap
import com.obtenor.mpx.app.extension.toStringNoWrap
import com.obtenor.mpx.app.helper.CryptographyManager
import com.obtenor.mpx.app.helper.EncryptedData
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.isBiometricAuthenticationSupported
import com.obtenor.mpx.app.helper.mplog
import java.nio.charset.Charset
import java.util.concurrent.Executor

class TestActivity2 : AppCompatActivity() {
    //region Private properties
    private val binding: ActivityTest2Binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTest2Binding.inflate(layoutInflater)
    }

    /**
     * These lateinit fields are set in onCreate before the button listeners are attached, so the
     * listeners never read them uninitialized.
     */
    private lateinit var cryptographyManager: CryptographyManager
    private lateinit var secretKeyName: String
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * The authenticate calls and the prompt callback share this flag: it is set before the prompt
     * opens and read when authentication succeeds.
     */
    private var readyToEncrypt: Boolean = false

    private val TAG = "TestActivity"
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        cryptographyManager = CryptographyManager()
        secretKeyName = getString(R.string.app_key_name)

        biometricPrompt =
                createBiometricPrompt()
        promptInfo = createPromptInfo()

        // Set up the UI
        binding.apply {
            encryptButton.setOnClickListener {
                authenticateToEncrypt()
            }

            decryptButton.setOnClickListener {
                authenticateToDecrypt()
            }
        }
    }

    private fun createBiometricPrompt(): BiometricPrompt {
        // The main executor runs the callbacks on the UI thread, so processData can update binding
        // views directly.
        val executor: Executor = ContextCompat.getMainExecutor(this)

        val callback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(
                    errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                mplog("$errorCode :: $errString")
            }

            // This is called for a rejected attempt while the prompt stays open, so no data is
            // processed.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                mplog("Authentication failed for an unknown reason")
            }

            override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                mplog("Authentication was successful")

                // The cryptoObject carries the cipher that was given to authenticate, now unlocked
                // for one operation.
                processData(result.cryptoObject)
            }
        }

        return BiometricPrompt(this, executor, callback)
    }

    private fun createPromptInfo(): BiometricPrompt.PromptInfo =
            BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_decrypt_prompt_info_title))
                    .setSubtitle(getString(R.string.biometric_decrypt_prompt_info_subtitle))
                    .setDescription(getString(R.string.biometric_encrypt_prompt_info_description))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(getString(R.string.biometric_encrypt_prompt_info_use_app_password))
                    .build()

    private fun authenticateToEncrypt() {
        readyToEncrypt = true
        // When biometrics are unsupported, only the flag changes and no prompt appears.
        if (isBiometricAuthenticationSupported()) {

            val cipher = cryptographyManager.getInitializedCipherForEncryption(secretKeyName)
            biometricPrompt.authenticate(promptInfo,
                                         BiometricPrompt.CryptoObject(cipher))
        }
    }

    private fun authenticateToDecrypt() {
        readyToEncrypt = false

        if (isBiometricAuthenticationSupported()) {
            // Falls through to the error log when either the IV or its decoding is missing
            Prefs.cipherIV?.toBase64NoWrap()?.let { initializationVector ->
                log("initializationVector: $initializationVector")

                // The cipher is initialized with the saved IV so that it matches the one used when
                // encrypting.
                val cipher = cryptographyManager.getInitializedCipherForDecryption(
                        secretKeyName,
                        initializationVector
                )
                biometricPrompt.authenticate(promptInfo,
                                             BiometricPrompt.CryptoObject(cipher))
            } ?: run {
                log("ERROR: No saved cipher IV")
            }
        }
    }

    private fun processData(cryptoObject: BiometricPrompt.CryptoObject?) {
        // The text field is read only on the encrypt path; on the decrypt path text stays null.
        val text = if (readyToEncrypt) binding.topText.text.toString() else null
        val dataToSave: String? = if (readyToEncrypt) {
            text?.let {
                val encryptedData: EncryptedData =
                        cryptographyManager.encryptData(it, cryptoObject?.cipher!!)

                val ciphertext: ByteArray = encryptedData.ciphertext
                val initializationVector: ByteArray = encryptedData.initializationVector

                // Both values are written together: decrypting later uses cipherIV to set up the
                // cipher and passwordCipher as its input.
                Prefs.passwordCipher = ciphertext.toStringNoWrap()
                Prefs.cipherIV = initializationVector.toStringNoWrap()
                log("Prefs.passwordCipher: ${Prefs.passwordCipher}")
                log("Prefs.cipherIV: ${Prefs.cipherIV}")

                // This value is used only for the log line below.
                String(ciphertext, Charset.forName("UTF-8"))
            }
        } else {
            // If nothing has been saved yet, dataToSave stays null and the log shows "decrypted
            // data: null".
            Prefs.passwordCipher?.let {
                val ciphertextB64: ByteArray? = it.toBase64NoWrap()

                ciphertextB64?.let {
                    cryptographyManager.decryptData(it, cryptoObject?.cipher!!)
                }
            }
        }
        log(if (readyToEncrypt) "encrypted data: $dataToSave" else "decrypted data: $dataToSave")
    }

    fun log(text: String) {
        // Each new entry is prepended, so the newest message appears at the top of the log.
        binding.logText.setText("$text\n${binding.logText.text}")
        mplog(text)
    }
}
