/*
 * Lets the user scan a payment card with the card.io scanner and then enroll in the Dining
 * program. The scan button starts CardIOActivity through the result launcher. A card-info result
 * goes to onIntentResult, which stores the full and redacted numbers, shows the redacted one with
 * a matching card-type icon, and logs a summary. The enroll button works only once a number is
 * stored: it starts a main-dispatcher coroutine that shows progress, awaits the enroll call, and
 * on success sets Prefs.joinedDining and moves to DiningMainActivity. enrollJob holds that
 * coroutine so that a new tap or onDestroy can cancel it.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningAddCardBinding
import com.obtenor.mpx.app.enum_.CardTypePattern
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getFOPIconResourceSmall
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class DiningAddCardActivity : BaseActivity() {

    /**
     * The Dining program's colour is fixed when the activity is constructed, before onCreate runs.
     */
    override val programColor = getProgramColor(ProgramTypeV3.Dining.type)

    /**
     * Unsynchronised lazy is enough because the views are only touched on the main thread; the
     * first access inflates them in onCreate.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningAddCardBinding.inflate(layoutInflater) }
    /**
     * Registered as a property initializer because AndroidX only allows registration before the
     * activity is started. Results other than the scanner's card-info result are dropped.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == CardIOActivity.RESULT_CARD_INFO) {
            onIntentResult(it.data)
        }
    }

    private var redactedCardNumber: String? = null
    /**
     * This is set only by a successful scan, and null blocks enrollment with a toast. A new scan
     * overwrites it, so the latest card wins.
     */
    private var cardNumber: String? = null

    /**
     * This is held so that at most one enrollment coroutine is live, since GlobalScope is not tied
     * to the activity lifecycle.
     */
    private var enrollJob: Job? = null

    override fun onDestroy() {
        // The GlobalScope coroutine would otherwise keep running after destruction and then touch
        // dialogHelper and start activities from a dead screen.
        enrollJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()

        supportActionBar?.apply {
            // Setting only DISPLAY_SHOW_CUSTOM hides the default title and home views, so just the
            // custom bar is shown.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        // CLEAR_TOP returns to an existing MainActivityV3 in the task and closes everything above
        // it, this screen included.
        bindingActionBar.actionBarLeftButton.setOnClickListener { startActivity(intentFor<MainActivityV3>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out) }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_dining_join_dining)

        binding.scanCardButton.setOnClickListener {
            val intent = Intent(this, CardIOActivity::class.java)
            intent.putExtra("io.card.payment.hideLogo", true)
            intent.putExtra("io.card.payment.intentSenderIsPayPal", false)
            // Expiry is required, while CVV and postal code are not requested, so the cvv and
            // postalCode branches in onIntentResult normally see null.
            intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
            intent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
            activityLauncher.launch(intent)
        }

        binding.addVisaCardButton.setOnClickListener {
            if (cardNumber != null) {
                // A quick second tap cancels the earlier request rather than running two
                // enrollments at once.
                enrollJob?.cancel()
                enrollJob = GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = "Enrolling card")
                    // await suspends without blocking the UI thread; the result carries either a
                    // response or an exception.
                    val result = MileagePlusAPIV3.vcnEnroll().await()
                    // Progress is hidden before branching so that both success and error paths
                    // dismiss it.
                    dialogHelper.hideProgress()

                    if (result.response != null) {
                        // This callback runs only when the user taps OK. It records the join,
                        // opens the Dining main screen, and finishes this one so Back does not
                        // return here.
                        dialogHelper.showOkDialog(message = "Success!", cb = {
                            Prefs.joinedDining = true
                            startActivity<DiningMainActivity>()
                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            finish()
                        })
                    } else {
                        // If the exception is null or yields no message, the generic try-again
                        // string is shown.
                        dialogHelper.showOkDialog("Enrollment error", result.exception?.error() ?: getStr(R.string.error_please_try_again_later))
                    }
                }
            } else {
                toast("Please enroll your credit card to continue")
            }
        }
    }

    private fun onIntentResult(intent: Intent?) {
        // The builder only feeds the log line at the end and is never shown to the user.
        val scanResultString = StringBuilder()
        // The else branch runs when the data is null or has no scan result. Cancelled scans never
        // get here because of the result code check.
        if (intent != null && intent.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult = intent.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
            if (scanResult != null) {
                // The full number stays only in memory, and the screen shows just the redacted
                // form.
                cardNumber = scanResult.cardNumber
                redactedCardNumber = scanResult.redactedCardNumber
                binding.instructionLabel.text = scanResult.redactedCardNumber
                // Show the icon of the first card type whose pattern matches the number
                for (pattern in CardTypePattern.values()) {
                    // matches requires the whole number to fit the pattern; if no pattern matches,
                    // the card image is left as it was.
                    if (pattern.regex.matches(scanResult.cardNumber)) {
                        binding.cardImage.loadDrawable(getFOPIconResourceSmall(pattern.type.value))
                        break
                    }
                }
                scanResultString.append("Card Number: ").append(scanResult.redactedCardNumber).append("\n")
                // Month and year are appended only when the scanner marks the expiry valid.
                if (scanResult.isExpiryValid) {
                    scanResultString.append("Expiration Date: ").append(scanResult.expiryMonth)
                        .append("/").append(scanResult.expiryYear).append("\n")
                }
                if (scanResult.cvv != null) {
                    // Only the CVV length is logged, never its digits.
                    scanResultString.append("CVV has ").append(scanResult.cvv.length).append(" digits.\n")
                }
                if (scanResult.postalCode != null) {
                    scanResultString.append("Postal Code: ").append(scanResult.postalCode).append("\n")
                }
            }
        } else {
            scanResultString.append("Scan was canceled.")
        }
        mplog("CC Scan Result: $scanResultString")
    }
}
