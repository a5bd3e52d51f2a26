/*
 * Shows a menu with a fixed list of buttons and a sign-in or sign-out control. While the user is
 * signed in, it fills the greeting and miles labels from the profile and balance APIs. onCreate
 * sets up the list and the button once. onResume refreshes the labels and starts a load job, and
 * onPause cancels that job and hides the progress dialog. The loadJob field is the only state
 * these callbacks share.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MenuButtonListAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActivityMenuBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.signOut
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.MenuButtonItem

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.internals.AnkoInternals

class MenuActivity : BaseActivity(), OnItemClickListener {

    /**
     * Inflated on first use in onCreate; later callbacks and the load coroutine write to the same
     * views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMenuBinding.inflate(layoutInflater)
    }

    val menuButtonList = MenuButtonItem.menuButtonItems

    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.apply {
            menuButtonsRecycleView.apply {
                layoutManager = LinearLayoutManager(this@MenuActivity)
                adapter = MenuButtonListAdapter(menuButtonList)
                addOnItemClickListener(this@MenuActivity)
            }

            // Signing out closes the menu at once, while signing in opens the login screen and
            // leaves onResume to refresh the labels when the user returns.
            signInOutButton.setOnClickListener {
                if (isSignedIn()) {
                    signOut()
                    toast("Signed out")
                    finish()
                } else {
                    AnkoInternals.internalStartActivity(this@MenuActivity, MPLoginActivity::class.java, emptyArray())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            signInOutLabel.text = if (isSignedIn()) "Sign out" else "Sign in"

            if (isSignedIn()) {
                // Cancelling any earlier job keeps repeated resumes from running two loads that
                // write to the same labels.
                loadJob?.cancel()
                loadJob = GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = "Please wait")
                    // Both calls are obtained before either is awaited, so one request does not
                    // wait for the other to finish before it is made.
                    val profileV2Call = MileagePlusAPIV3.getProfile()
                    val balanceCall = MileagePlusAPIV3.getBalance()
                    val profileV2Response = profileV2Call.await()
                    val balanceResponse = balanceCall.await()

                    // If the response or its profile data is missing, the greeting keeps whatever
                    // text it already had.
                    profileV2Response.response?.let {
                        it.profileData?.apply {
                            greetingLabel.text = "Hello ${this.firstName}"
                        }
                    }

                    balanceResponse.response?.let {
                        // The [MILES] token in the string resource is replaced with the balance as
                        // formatted by formatNumberWithCommas.
                        milesLabel.text = getString(R.string.placeholder_menu_miles_status).replace("[MILES]", it.balance.formatNumberWithCommas())
                    }

                    // This line is reached only if both awaits return; if one of them throws, the
                    // dialog stays up until onPause hides it.
                    dialogHelper.hideProgress()
                }
            } else {
                greetingLabel.text = "Not signed in"
                milesLabel.text = "Please sign in"
            }
        }

    }

    override fun onPause() {
        // A cancelled job never reaches its own hideProgress, so the dialog is hidden here, and
        // the job is cleared so the next resume starts a fresh load.
        loadJob?.cancel()
        loadJob = null
        dialogHelper.hideProgress()
        super.onPause()
    }

    override fun onItemClicked(position: Int, view: View) {
        // The selected item is looked up but no action is taken for it
        val item = menuButtonList[position]
    }

    fun onCloseButtonTapped(view: View) {
        finish()
        // An enter animation of 0 means the screen behind appears with no animation while this one
        // leaves with the bottom-out animation.
        overridePendingTransition(0, R.anim.activity_bottom_out)
    }
}
