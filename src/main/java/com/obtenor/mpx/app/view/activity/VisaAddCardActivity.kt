/*
 * Screen that starts enrollment in Visa offers. A button opens MPAddEditFOPActivity with an
 * enrollment flag. When that screen returns RESULT_OK with an "FOPID" extra, the activity calls
 * the VCN enroll endpoint on the main dispatcher behind a progress dialog. The outcome either
 * opens VisaJoinedActivity with the response and finishes this screen, or shows one of three error
 * dialogs. The left action-bar button goes back to MainActivityV3.
 */
package com.obtenor.mpx.app.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityVisaAddCardBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getProgramColor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class VisaAddCardActivity : BaseActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these bindings must only be touched from the
     * main thread, as onCreate and the click listeners do.
     */
    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }
    private val binding: ActivityVisaAddCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVisaAddCardBinding.inflate(layoutInflater)
    }

    override val programColor = getProgramColor(ProgramTypeV3.Visa.type)

    /**
     * Registered as a property initializer, so it exists before the activity is started, which the
     * result API requires. Results other than RESULT_OK are ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onIntentResult(result.data)
            }
        }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding inflates the layout here.
        setContentView(binding.root)
        setProgramColor()
        // If there is no support action bar, the custom title view is never attached, but its
        // listener and title below are still set.
        supportActionBar?.run {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindingActionBar.apply {
            actionBarLeftButton.setOnClickListener {
                // CLEAR_TOP brings an existing MainActivityV3 to the front and removes the
                // activities above it, this one included.
                startActivity(
                    intentFor<MainActivityV3>().addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                );
                overridePendingTransition(
                    R.anim.activity_right_in,
                    R.anim.activity_right_out
                )
            }
            actionBarTitleLabel.text = getString(R.string.title_join_visa_offers)
        }

        binding.addVisaCardButton.setOnClickListener {
            Intent(this, MPAddEditFOPActivity::class.java).run {
                // This flag marks the enrollment flow for the form-of-payment screen, whose result
                // comes back through activityLauncher.
                putExtra("isVisaEnrollmentProcess", true)
                activityLauncher.launch(this)
            }
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
    private fun onIntentResult(data: Intent?) {
        val cardId = data?.getStringExtra("FOPID")

        // If the result has no data or no "FOPID" extra, nothing happens and no dialog is shown.
        cardId?.let {
            GlobalScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Enrolling...")
                val response = MileagePlusAPIV3.vcnEnroll().await()
                // UI is only touched if the activity is still active after the await; otherwise
                // the progress dialog is not hidden here.
                if (this@VisaAddCardActivity.isActive) {
                    dialogHelper.hideProgress()
                    // Trace: a response with a non-empty Prefs.vcnEnrolledCards opens
                    // VisaJoinedActivity. An empty list shows "Enrollment failed", a null list
                    // shows the no-card dialog, and a null response shows the service-error
                    // dialog.
                    response.response?.let { vcnEnroll ->
                        Prefs.vcnEnrolledCards?.let { enrolledCards ->
                            if (enrolledCards.isNotEmpty()) { // Finish Activity
                                startActivity<VisaJoinedActivity>(
                                    "enrollVisa" to response.response
                                )
                                overridePendingTransition(
                                    R.anim.activity_left_in,
                                    R.anim.activity_left_out
                                )
                                // Finishing removes this screen, so going back from
                                // VisaJoinedActivity does not land here.
                                finish()
                            } else {
                                dialogHelper.showOkDialog(
                                    "Error",
                                    "Enrollment failed. Please try again later."
                                )
                            }
                        } ?: run {
                            dialogHelper.showOkDialog(
                                "Enrollment Error",
                                "We do not see any United Chase Visa Card. Please try again later."
                            )
                        }
                    } ?: run {
                        dialogHelper.showOkDialog(
                            "Enrollment Error",
                            "Enrollment did not succeed due to a service error. Please try again later. "
                        )
                    }
                }
            }
        }
    }
}
