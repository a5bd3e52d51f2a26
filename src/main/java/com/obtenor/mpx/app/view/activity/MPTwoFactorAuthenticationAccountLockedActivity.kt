/*
 * Shows a screen saying the account is locked after wrong two-factor answers, with a tappable link
 * in the message and a cancel button that returns to login. The binding is inflated lazily on
 * first use in onCreate, and initUI then fills the message and wires the button.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.databinding.ActivityMpTwoFactorAuthenticationAccountLockedBinding
import com.obtenor.mpx.app.extension.fromHtml
import org.jetbrains.anko.internals.AnkoInternals

class MPTwoFactorAuthenticationAccountLockedActivity : AppCompatActivity() {

    /**
     * NONE skips locking, so the binding must only be touched from one thread; here that is the
     * main thread, in onCreate and the click listener.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpTwoFactorAuthenticationAccountLockedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUI()
    }

    private fun initUI() {
        binding.apply {
            // Without this movement method, the anchor produced by fromHtml is drawn but does not
            // respond to taps.
            messageLabel.movementMethod = LinkMovementMethod.getInstance()
            messageLabel.text = (
                "The answers you provided were incorrect, so your account is locked.<br /><br />" +
                        "We've sent an account reset email to your primary email address.<br /><br />" +
                        "Please select the link in that email to reset your account.<br /><br />" +
                        "If you no longer have access to your primary email address or don't receive the email, please call the <a href=\"https://www.airline.example/contact/service-center\">MileagePlus Service Center</a>. Once you have reset your account, you will be able to log into MileagePlus X."
            ).fromHtml()
            cancelButton.setOnClickListener {
                // The empty array adds no extras. CLEAR_TOP finishes the activities above an
                // existing login screen, including this one, instead of stacking a new login on
                // top.
                startActivity(
                    AnkoInternals.createIntent(
                        this@MPTwoFactorAuthenticationAccountLockedActivity,
                        MPLoginActivity::class.java,
                        arrayOf()
                    )
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        }
    }
}
