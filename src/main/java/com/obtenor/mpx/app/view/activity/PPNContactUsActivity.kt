/*
 * Shows a contact-us screen built with Compose inside a view-binding layout, under a custom action
 * bar. onCreate sets the layout, applies the program color, builds the action bar, starts the
 * error observer and then installs the Compose content. The Compose block reads the view model's
 * LiveData through observeAsState, so each change recomposes PPNContactUsView with fresh values.
 * Ticket submission goes back to the view model, and any exception it posts ends in an OK dialog
 * that closes the activity.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.livedata.observeAsState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnContactUsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.toHex
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.ppn.screens.main.contactus.PPNContactUsView
import com.obtenor.mpx.app.viewmodel.ppn.PPNContactUsViewModel

class PPNContactUsActivity : BaseActivity() {

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread.
     */
    private val bindingActionBar: ActionbarBackTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }

    private val binding: ActivityPpnContactUsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPpnContactUsBinding.inflate(layoutInflater)
    }

    /**
     * Evaluated once when the activity object is constructed, before onCreate runs.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.Priceline.type)

    internal val viewModel: PPNContactUsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first because the Compose view filled later lives inside
        // binding.root.
        setContentView(binding.root)

        setProgramColor()
        initActionBar()
        initLiveDataObservers()
        setComposableContent()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initActionBar() {
        supportActionBar?.let {
            // An intent extra named bgOverride wins; without it the Priceline color is converted
            // to a hex string.
            setActionBarBackgroundColor(intent.getStringExtra("bgOverride") ?: ProgramTypeV3.Priceline.color.toHex())
            // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so the inflated bar
            // is the only action bar content.
            it.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM
            )
            it.setCustomView(
                bindingActionBar.root, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindingActionBar.actionBarBackButton.setOnClickListener {
            backPressed()
        }
        bindingActionBar.actionBarTitleLabel.setText(getString(R.string.title_ppn_contact_us))
    }

    private fun initLiveDataObservers() {
        // Tied to this activity's lifecycle, so no dialog is shown while it is stopped; pressing
        // OK finishes the activity.
        viewModel.exception.observe(this) {
            dialogHelper.showOkDialog("Error", it.message) {
                finishActivity()
            }
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                val isLoadingReservations = viewModel.isLoadingReservations.observeAsState().value
                val isSubmittingSupportTicket =
                    viewModel.isSubmittingSupportTicket.observeAsState().value
                val submittedSupportTicket = viewModel.submittedSupportTicket.observeAsState().value
                val supportTicketSuccessMessage =
                    viewModel.supportTicketSuccessMessage.observeAsState().value
                val contactUsTypes = viewModel.contactUsTypes.observeAsState().value
                val reservations = viewModel.reservations.observeAsState().value

                // The unnamed lambda opens the hotel deals FAQ legal page with its localized
                // title.
                PPNContactUsView(
                    reservations,
                    isSubmittingSupportTicket,
                    submittedSupportTicket,
                    supportTicketSuccessMessage,
                    contactUsTypes,
                    {
                        showLegal(
                            "https://legal.example/v2/legals/hotel-deals_faq.html",
                            getStr(R.string.hotel_deals_faq)
                        )
                    },
                    onSubmitSupportTicket = { message, subject, selectedContactUsType ->
                        viewModel.submitSupportTicket(message, subject, selectedContactUsType)
                    }
                )
            }
        }
    }
}
