/*
 * Runs the sign-in screen: it checks typed credentials locally, hands valid ones to account
 * validation, and routes a validated account either straight to the main screen or through a one-
 * or two-question security challenge. Biometrics wrap this path: at start a stored password may be
 * decrypted behind a prompt and sent to validation, and after a password sign-in the password may
 * be encrypted behind a prompt for later launches. BiometricHelper results arrive through the
 * listener overrides at the end, are re-posted as bus events, and the @Subscribe handlers decide
 * whether sign-in continues. A Play Integrity verdict fetched in parallel sets
 * didPassIntegrityCheck, which onValidateAccount reads before accepting an account, and the
 * accepted account in validateAccount is shared by the later steps.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.constant.isPostAndroidM
import com.obtenor.mpx.app.databinding.ActivityMpLoginBinding
import com.obtenor.mpx.app.event.OnBiometricAuthenticationEncryptionSuccess
import com.obtenor.mpx.app.event.OnBiometricAuthenticationError
import com.obtenor.mpx.app.event.OnBiometricAuthenticationFailed
import com.obtenor.mpx.app.event.OnBiometricAuthenticationNegativeButtonClick
import com.obtenor.mpx.app.event.OnBiometricAuthenticationUserCanceled
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isValidPassword
import com.obtenor.mpx.app.extension.isValidUsername
import com.obtenor.mpx.app.extension.save
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.extension.validateOnTextChange
import com.obtenor.mpx.app.helper.BiometricHelper
import com.obtenor.mpx.app.helper.BiometricHelperListener
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isBiometricAuthenticationSupported
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestion
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class MPLoginActivity : BaseActivity(), BiometricHelperListener {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later handler
     * reuses that same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpLoginBinding.inflate(layoutInflater) }
    override val blockBackPressed: Boolean = true

    /**
     * Set only by onValidateAccount after a validation with no exception; it stays null until
     * then, and the biometric handlers and onValidateAccountSuccess read it.
     */
    private var validateAccount: ValidateAccount? = null
    private var encryptedPassword: String? = null
    /**
     * Registering this activity as callback is what routes the helper's results into the
     * BiometricHelperListener overrides below.
     */
    val biometricHelper: BiometricHelper by lazy {
        BiometricHelper(this).apply { callback = this@MPLoginActivity }
    }

    /**
     * Created on first use, inside checkIntegrity.
     */
    private val integrityManager by lazy { IntegrityManagerFactory.create(this) }
    // True until the server's verdict fails the device, so a check that gets no answer blocks no sign-in.
    internal var didPassIntegrityCheck = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            // Prefills the username with the saved member ID when one exists.
            Prefs.memberID?.let { this.usernameEditText.setText(it) }

            // Focusing the field wipes its content, so a prefilled member ID is cleared as soon as
            // the user taps the box, and any shown error is hidden.
            this.usernameEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    usernameEditText.text.clear()
                    hideError()
                }
            }

            this.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    passwordEditText.text.clear()
                    hideError()
                }
            }

            // These checks re-run the username and password rules on each edit; signIn applies the
            // same rules once more before any request.
            this.usernameEditText.validateOnTextChange("Valid username is required") { it.isValidUsername() }
            this.passwordEditText.validateOnTextChange("Valid password is required") { it.isValidPassword() }

            // The checkbox stays hidden unless biometrics are supported; its state goes straight
            // to Prefs, and onValidateAccount reads it to decide whether to offer encryption.
            if (isBiometricAuthenticationSupported()) {
                useBiometricAuthenticationCheckBox.setVisible(true)
                useBiometricAuthenticationCheckBox.isChecked = Prefs.useBiometricAuthentication
                useBiometricAuthenticationCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    Prefs.useBiometricAuthentication = isChecked
                }
            }

            this.programRulesButton.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    this@MPLoginActivity,
                    MPLegalActivity::class.java,
                    arrayOf(
                        "legalUrl" to "https://assets.rewards-app.example/v2/legals/mp_programrules.html",
                        "title" to "MileagePlus Rules"
                    )
                )
                this@MPLoginActivity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }

            this.privacyPolicyButton.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    this@MPLoginActivity,
                    MPLegalActivity::class.java,
                    arrayOf(
                        "legalUrl" to "https://assets.rewards-app.example/v2/legals/mpx_privacypolicy.html",
                        "title" to getString(R.string.mp_privacy_policy)
                    )
                )
                this@MPLoginActivity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }

            this.signUpButton.setOnClickListener {
                AnkoInternals.internalStartActivity(this@MPLoginActivity, MPEnrollWelcomeActivity::class.java, emptyArray())
                this@MPLoginActivity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }

            // Clears old errors first; the tracking event fires on every tap, whether or not the
            // input passes the rules.
            this.signInButton.setOnClickListener {
                hideError()
                signIn(usernameEditText.getString(), passwordEditText.getString())
                Track.triggerEvent(mapOf("e1" to 2))
            }
        }
        // The biometric decryption prompt, if due, is raised before the integrity request starts,
        // and neither waits for the other.
        checkForBiometricAuthenticationSupport()
        checkIntegrity()
    }

    private fun resetDeviceId(view: View) {
        Prefs.deviceId = generateUUID()
        dialogHelper.showOkDialog(message = "The device id has been overwritten to ${Prefs.deviceId}.")
    }

    private fun checkIntegrity() {
        // A new UUID per request serves as the nonce bound into the integrity token.
        val nonce = generateUUID()

        val integrityTokenRequest = IntegrityTokenRequest.builder()
            .setNonce(nonce)
            .build()

        // On success the token goes to the server for a verdict; on failure nothing happens, so
        // didPassIntegrityCheck stays true.
        integrityManager.requestIntegrityToken(integrityTokenRequest)
            .addOnSuccessListener { integrityTokenResponse ->
                job = GlobalScope.launch(DISPATCHER_MAIN) {
                    val validateGPTokenResultDeferred =
                        MileagePlusAPIV3.validateGPToken(integrityTokenResponse.token()).await()
                    // A null response or null result skips this block and leaves the flag true;
                    // otherwise the comparison ignores case, so "SUCCESS" or "Success" pass and
                    // any other text, such as "failed", blocks sign-in.
                    validateGPTokenResultDeferred.response?.result?.apply {
                        if (this.lowercase(Locale.ROOT) != "success") {
                            didPassIntegrityCheck = false
                            showError("Due to security concerns, you cannot use MileagePlus X on this device.")
                        }
                    }
                }
            }
            .addOnFailureListener { }
    }

    private fun signIn(username: String, password: String) {
        // Both rules must pass for a request; otherwise each field gets its own error through
        // validate, one combined message is shown, and nothing is sent.
        if (username.isValidUsername() && password.isValidPassword()) {
            validateAccount(username, password, false)
        } else {
            with(binding) {
                this.usernameEditText.validate("Valid username is required") { it.isValidUsername() }
                this.passwordEditText.validate("Valid password is required") { it.isValidPassword() }
            }

            showError("Valid username and password are required.")
        }
    }

    /**
     * Entry point for a validation result, also reached from onReAuthenticationEvent. A failed
     * integrity verdict rejects the account before it is stored. An exception shows its error
     * text, falling back to the default string; with no exception the account is kept for the
     * later steps.
     */
    fun onValidateAccount(validateAccount: ValidateAccount) {
        if (!didPassIntegrityCheck) {
            showError("Due to security concerns, you cannot use MileagePlus X on this device.")
            return
        }
        validateAccount.exception?.apply {
            showError(this.error(getStr(R.string.error_validate_account_default)))
        } ?: run {
            this.validateAccount = validateAccount

            // The encryption prompt is offered only when biometrics are supported, no password is
            // yet stored behind a prompt, and the checkbox is ticked; its success handler then
            // continues sign-in. Otherwise sign-in continues at once.
            if (isBiometricAuthenticationSupported() && !Prefs.isBiometricAuthenticated && binding.useBiometricAuthenticationCheckBox.isChecked) {
                biometricHelper.biometricAuthenticateForEncryption(binding.passwordEditText.getString())
            } else {
                onValidateAccountSuccess()
            }
        }
    }

    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        mplog("onReAuthenticationEvent: $event")
        // Branches are tried in order, so a success carrying a null account, not being cancelled,
        // falls to the error branch and shows the fallback text unless the event has an exception.
        when {
            event.success && event.validateAccount != null -> {
                onValidateAccount(event.validateAccount!!)
            }
            event.cancelled -> {
                mplog("User cancelled re-authentication flow. Ignore.")
            }

            else -> {
                showError(event.exception?.error() ?: "Authentication failed. Please try again.")
            }
        }
    }

    @Subscribe
    fun OnBiometricAuthenticationEncryptionSuccessEvent(event: OnBiometricAuthenticationEncryptionSuccess) {
        mplog("=== BIOMETRIC SUCCESS ===")
        // Marking the password as stored lets the next checkForBiometricAuthenticationSupport
        // raise the decryption prompt while the preference stays on.
        Prefs.isBiometricAuthenticated = true
        onValidateAccountSuccess()
    }

    @Subscribe
    fun OnBiometricAuthenticatioErrorEvent(event: OnBiometricAuthenticationError) {
        mplog("=== BIOMETRIC ERROR ===")
        mplog("OnBiometricAuthenticatioError:  error: " + event)
        // Hiding the checkbox also stops the encryption offer on this screen, since
        // onValidateAccount reads its checked state.
        binding.useBiometricAuthenticationCheckBox.setVisible(false)

        val account = validateAccount

        // Sign-in continues only when an account is already validated and has an offline auth
        // code; an error during the startup decryption prompt, before any account exists, leaves
        // the user on the form.
        if (account != null) {
            if (account.offlineAuthCode != null) {
                onValidateAccountSuccess()
            }
        }
    }

    @Subscribe
    fun onBiometricAuthenticationFailed(event: OnBiometricAuthenticationFailed) {
        // Only logs; a single failed match does not end the attempt.
        mplog("[subscribed] Biometric Authentication failed. Is the biometric auth prompt still up? Should be.")
    }

    @Subscribe
    fun onBiometricAuthenticationUserCanceledEvent(event: OnBiometricAuthenticationUserCanceled) {
        mplog("=== USER CANCELED BIOMETRIC ===")
        // When readyToEncrypt is true, cancelling skips the encryption step and sign-in carries on
        // without storing the password; Prefs.isBiometricAuthenticated stays false, so the offer
        // comes back next time.
        if (biometricHelper.readyToEncrypt) {
            onValidateAccountSuccess()
        } else {
            mplog("User canceled while signing in using Biometric authentication. Do nothing and let the user type in their passwork")
        }
    }

    @Subscribe
    fun onBiometricAuthenticationNegativeButtonClickEvent(event: OnBiometricAuthenticationNegativeButtonClick) {
        mplog("=== USER CLICKED NEGATIVE BIOMETRIC BUTTON ===")
        // Same rule as cancelling: the negative button either skips encryption and continues, or
        // leaves the user to type a password.
        if (biometricHelper.readyToEncrypt) {
            onValidateAccountSuccess()
        } else {
            mplog("User canceled while signing in using Biometric authentication. Do nothing and let the user type in their passwork")
        }
    }

    /**
     * A device already authenticated goes straight to onLoginSuccess; any other device must answer
     * security questions first. The account is read when the coroutine runs, and a null account
     * ends it with no action.
     */
    fun onValidateAccountSuccess() {
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            val account = validateAccount ?: return@launch
            mplog("deviceAuthenticated: ${account.deviceAuthenticated}")
            if (account.deviceAuthenticated) {
                onLoginSuccess()
            } else {
                dialogHelper.showProgress("Please wait...")

                // The online auth code from validation authorizes the security-question request.
                val response = MileagePlusAPIV3.getSecurityQuestions(onlineAuthCode = account.onlineAuthCode).await()

                response.exception?.apply {
                    dialogHelper.hideProgress()
                    showError(error("Could not retrieve your security questions."))
                } ?: run {
                    var mustStartNewActivity = false
                    mplog("getSecurityQuestionsResult.response?.questions: ${response.response?.questions}")
                    // Exactly one question opens the one-question screen; any other count, zero
                    // included, opens the two-question screen; a null list opens neither.
                    val securityQuestions: List<SecurityQuestion>? = response.response?.questions?.securityQuestions
                    if (securityQuestions != null) {
                        if (securityQuestions.size == 1) {
                            // Each challenge screen gets the account, the whole question response,
                            // its session token, the encrypted password and the checkbox state, so
                            // it can carry on sign-in by itself.
                            AnkoInternals.internalStartActivity(
                                this@MPLoginActivity,
                                MPTwoFactorAuthenticationOneQuestionActivity::class.java,
                                arrayOf(
                                    "validateAccount_v2" to account,
                                    "getSecurityQuestions" to response.response,
                                    "sessionToken" to response.response?.sessionToken,
                                    "passwordEncrypted" to encryptedPassword,
                                    "userFingerprintIsChecked" to binding.useBiometricAuthenticationCheckBox.isChecked
                                )
                            )
                        } else {
                            AnkoInternals.internalStartActivity(
                                this@MPLoginActivity,
                                MPTwoFactorAuthenticationTwoQuestionsActivity::class.java,
                                arrayOf(
                                    "validateAccount_v2" to account,
                                    "getSecurityQuestions" to response.response,
                                    "sessionToken" to response.response?.sessionToken,
                                    "passwordEncrypted" to encryptedPassword,
                                    "userFingerprintIsChecked" to binding.useBiometricAuthenticationCheckBox.isChecked
                                )
                            )
                        }
                        mustStartNewActivity = true
                    }

                    // Once a challenge screen starts, this activity finishes so Back does not
                    // return to the form; with no question list, sign-in completes directly
                    // instead.
                    if (mustStartNewActivity) {
                        dialogHelper.hideProgress()
                        this@MPLoginActivity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                        this@MPLoginActivity.finish()
                    } else {
                        mplog("Unknown getAllSecurityQuestions response. OnLoginSuccess and don't go through the security questions?")
                        onLoginSuccess()
                    }
                }
            }
        }
    }

    private fun checkForBiometricAuthenticationSupport() {
        mplog("checkForBiometricAuthenticationSupport:  useBiometricAuthentication=" + Prefs.useBiometricAuthentication + " isBiometricAuthenticated=" + Prefs.isBiometricAuthenticated)
        // The decryption prompt needs all three: device support, the user's preference, and a
        // password already stored behind a prompt; otherwise the reasons are only logged.
        if (isBiometricAuthenticationSupported() && Prefs.useBiometricAuthentication && Prefs.isBiometricAuthenticated) {
            biometricHelper.biometricAuthenticateForDecryption()
        } else {
            mplog(
                "ERROR: checkForFingerprintSupport. " +
                        "isPostAndroidM: " + isPostAndroidM() +
                        "  isBiometricAuthenticated: " + Prefs.isBiometricAuthenticated +
                        " useBiometricAuthentication: " + Prefs.useBiometricAuthentication
            )
        }
    }

    /**
     * Persists the account and, when set, the encrypted password, then waits for onPostLogin
     * before setting Prefs.isOnLogin and opening the main screen with FLAG_ACTIVITY_CLEAR_TOP;
     * finishing afterwards drops this screen from the stack.
     */
    private fun onLoginSuccess() {
        job = GlobalScope.launch(DISPATCHER_MAIN) {

            validateAccount?.apply {
                save()
            }

            encryptedPassword?.apply {
                Prefs.passwordEncrypted = this
            }
            dialogHelper.showProgress(message = "Please wait...")
            onPostLogin().await()
            dialogHelper.hideProgress()
            Prefs.isOnLogin = true
            startActivity(
                AnkoInternals.createIntent(
                    this@MPLoginActivity,
                    MainActivityV3::class.java,
                    emptyArray()
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )

            finish()
        }
    }


    /**
     * Internal, so other code in the module can raise a message here; each call replaces the
     * previous text.
     */
    internal fun showError(msg: String) {
        with(binding) {
            this.errorLabel.setVisible(true)
            this.errorLabel.text = msg
        }
    }

    /**
     * Also clears the per-field errors that validate and validateOnTextChange set, not just the
     * label.
     */
    private fun hideError() {
        with(binding) {
            this.errorLabel.setVisible(false)
            this.errorLabel.text = ""
            this.usernameEditText.error = null
            this.passwordEditText.error = null
        }
    }

    // BiometricHelperListener

    override fun onBiometricAuthenticationEncryptionSuccess() {
        // Each helper callback is re-posted as a bus event, and the matching @Subscribe handler
        // above does the work.
        bus.post(OnBiometricAuthenticationEncryptionSuccess())
    }

    override fun onBiometricAuthenticationDecryptionSuccess(decryptedText: String) {
        mplog("onBiometricAuthenticationDecryptionSuccess")
        mplog("Normally would call validateAccount here")
        // The decrypted text goes to validation as the password argument by name, with the other
        // parameters left at their defaults.
        validateAccount(password = decryptedText)
    }

    override fun onBiometricAuthenticationError(message: String) {
        mplog("onBiometricAuthenticatioError: $message")
        bus.post(OnBiometricAuthenticationError(message))
    }

    override fun onBiometricAuthenticationFailed() {
        mplog("=== Biometric Authentication Failed ===")
        bus.post(OnBiometricAuthenticationFailed())
    }

    override fun onBiometricAuthenticationUserCanceled() {
        bus.post(OnBiometricAuthenticationUserCanceled())
    }

    override fun onBiometricAuthenticationNegativeButtonClick() {
        bus.post(OnBiometricAuthenticationNegativeButtonClick())
    }
}
