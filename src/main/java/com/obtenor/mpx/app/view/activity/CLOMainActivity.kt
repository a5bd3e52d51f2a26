/*
 * Shows the offers program screen. On creation it sets the program colour and builds a custom
 * action bar. It checks connectivity before rendering the Compose pager and, unless Prefs records
 * a linked account, fetches a Plaid link token and offers to start Plaid Link. The pager reads
 * CLOMainViewModel's LiveData through observeAsState, so it recomposes whenever the view model
 * publishes new values. Two activity-result launchers are created as fields, before the activity
 * starts: one takes the Plaid Link outcome and sends the public token and account ids to
 * cloUserToken, the other takes the offer detail result and enrolls the offer.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.livedata.observeAsState
import com.plaid.link.OpenPlaidLink
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkAccount
import com.plaid.link.result.LinkError
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityCloMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.CLOOfferEnrolledEvent
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getColorStr
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.clo.screens.main.CLOMainViewPager
import com.obtenor.mpx.app.viewmodel.clo.CLOMainViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CLOMainActivity : BaseActivity() {
    /**
     * Each binding is inflated on first access. LazyThreadSafetyMode.NONE skips locking, so these
     * bindings are only touched from the main thread, as onCreate and the click handlers do.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding: ActivityCloMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCloMainBinding.inflate(layoutInflater) }

    private val viewModel: CLOMainViewModel by viewModels()

    /**
     * Computed once, when the activity object is constructed, from the MoreOffers program type.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.MoreOffers.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is attached before initialize runs, so binding.composeView is in the
        // layout when setComposableContent later fills it.
        setContentView(binding.root)
        setProgramColor()
        initActionBar()
        initialize()
        // Runs alongside the connectivity check in initialize: both launch their own coroutines,
        // so the link dialog does not wait for the offers content.
        checkForPlaidLinkedAccount()
    }

    /**
     * Nothing is shown when the link-token response or its linkToken is null. Plaid Link itself
     * opens only from the dialog's trailing callback.
     */
    private fun checkForPlaidLinkedAccount() {
        // User has already linked an account. Do nothing.
        if(Prefs.plaidHasLinkedAccount)
            return

        // Get a plaid link token and open the plaid link to the user....
        GlobalScope.launch(DISPATCHER_MAIN) {
            // await suspends the main-dispatcher coroutine rather than blocking the UI thread
            // while the token is requested.
            MileagePlusAPIV3.plaidGenerateLinkToken().await().response?.let { response ->
                response.linkToken?.let { linkToken ->
                    dialogHelper.showOkCancelDialog(
                        "Link account",
                        "To access exclusive offers in this program, you will need to connect one or more of your financial accounts."
                    ) {
                        linkAccountToPlaid.launch(
                            LinkTokenConfiguration.Builder()
                                .token(linkToken)
                                .build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val linkAccountToPlaid = registerForActivityResult(
        OpenPlaidLink()
    ) { result ->
        when(result) {
            is LinkSuccess -> {
                // Handle success, e.g. by storing result.publicToken to your backend API
                // to exchange for an access token for later Plaid API calls
                val publicToken = result.publicToken
                val linkedAccounts = result.metadata.accounts
                // Filled in the same order as result.metadata.accounts, so the ids sent to the API
                // follow Plaid's account order.
                val accountIds: MutableList<String> = mutableListOf()
                mplog("=== Plaid Bank Link Success ===")
                mplog("accounts: ${result.metadata.accounts.size}")
                linkedAccounts.forEach { linkedAccount: LinkAccount ->
                    mplog("id: ${linkedAccount.id} name: ${linkedAccount.name} mask: ${linkedAccount.mask} balance: ${linkedAccount.balance} subtype: ${linkedAccount.subtype}")
                    accountIds.add(linkedAccount.id)
                }

                // Call the API with the public token and the linked bank account numbers
                if (
                    publicToken.isNotEmpty() &&
                    linkedAccounts.isNotEmpty()
                ) {
                    // The API is called only when the public token is non-empty and at least one
                    // account was linked. For example, a success with zero accounts is logged but
                    // sends nothing.
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        MileagePlusAPIV3.cloUserToken(
                            publicToken,
                            accountIds
                        ).await().response?.let { apiResponse ->
                            // Todo: Display the accounts on screen
                            val accounts = apiResponse.accounts
                        }
                    }
                }
            }
            is LinkExit -> {
                // Log why the link flow was exited
                mplog("=== Plaid Bank Link Error ===")
                mplog("result: $result")
                // An exit with an error logs its displayMessage. An exit without one logs the
                // metadata status, falling back to "unknown" when that status is null.
                result.error?.let { linkError: LinkError ->
                    mplog("displayMessage: ${linkError.displayMessage}")
                } ?: run{
                    mplog("error metadata: ${result.metadata.status?.jsonValue ?: "unknown"}")
                }
            }
        }
    }

    private fun initActionBar() {
        // The background colour and custom view are applied only when an action bar exists. The
        // button listener and title below are set either way, because bindingActionBar inflates on
        // first access.
        supportActionBar?.let {
            setActionBarBackgroundColor(getColorStr(R.color.hex_program_color_more_offers))
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(
                bindingActionBar.root, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindingActionBar.actionBarLeftButton.setOnClickListener {
            backPressed()
        }

        // Sets the title text from the more-offers string resource.
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_more_offers)
    }

    private fun initialize() {
        // isOnline runs on the IO dispatcher and is awaited on the main dispatcher, so the dialog
        // and Compose calls happen on the UI thread.
        GlobalScope.launch(DISPATCHER_MAIN) {
            GlobalScope.async(DISPATCHER_IO) {
                isOnline()
            }.let {
                if (it.await()) {
                    setComposableContent()
                } else {
                    dialogHelper.showOkCancelDialog(
                        title = "Device is offline",
                        message = "Please make sure your device is online and try again.",
                        okay = "Retry",
                        cancel = "Cancel"
                    ) {
                        // Retrying calls initialize again, so every retry repeats the full check
                        // and content is set only after a positive result.
                        initialize()
                    }
                }
            }
        }
    }

    private fun setComposableContent() {
        // Each call replaces the view's composition. A later successful retry therefore does not
        // stack a second pager.
        binding.composeView.setContent {
            AppTheme(false) {
                val offers = viewModel.offers.observeAsState().value
                val nearbyOffers = viewModel.nearbyOffers.observeAsState().value
                val rewardHistory = viewModel.rewardHistory.observeAsState().value
                val pnrData = viewModel.pnrData.observeAsState().value
                val enrolledCards = viewModel.enrolledCards.observeAsState().value
                // The LiveData holds null until its first value, so the pager treats that case as
                // not loading.
                val isLoading = viewModel.isLoading.observeAsState().value
                // Read on every recomposition, so an offer click passes the response the view
                // model held most recently.
                val cloApiResponse = viewModel.cloApiResponse.observeAsState().value
                CLOMainViewPager(
                    isLoading ?: false,
                    offers,
                    nearbyOffers,
                    rewardHistory,
                    pnrData,
                    enrolledCards,
                    onOfferItemClick = { offer ->
                        onOfferClick(offer, cloApiResponse)
                    },
                    onEnrolled = { offer ->
                        viewModel.enrollOffer(offer.id ?: "")
                    },
                    onCLOTermsClick = {
                        showLegal(
                            "https://assets.example/v2/legals/termsandconditions.html",
                            getStr(R.string.clo_terms_title)
                        )
                    },
                    onPrivacyClick = {
                        showLegal(
                            "https://assets.example/v2/legals/privacypolicy.html",
                            getString(R.string.mp_privacy_policy)
                        )
                    },
                )
            }
        }
    }

    private fun onOfferClick(offer: CLOOffer, cloApiResponse: CLODemoApiResponse?) {
        // The offer and response travel as extras under the keys "CLOOffer" and
        // "CLODemoApiResponse". The detail screen is opened through activityLauncher, so its
        // result comes back to onIntentResult.
        Intent(this, CLOOfferDetailActivity::class.java).apply {
            putExtra("CLOOffer", offer)
            putExtra("CLODemoApiResponse", cloApiResponse)
            activityLauncher.launch(this)
            // Called after launch so the slide-in animation applies to this transition.
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

    /**
     * Results other than RESULT_OK, such as a back press, are ignored.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onIntentResult(result.data)
        }
    }

    private fun onIntentResult(data: Intent?) {
        // didEnroll is a nullable Boolean that is null when no data came back. The `== true` check
        // below covers both null and false.
        val didEnroll = data?.getBooleanExtra("CLODidEnrollInOffer", false)
        val offerId = data?.getStringExtra("CLOOfferId")
        if (didEnroll == true && offerId != null) {
            // Enrollment goes through the view model first. The bus event then tells other
            // subscribers which offer id was enrolled.
            viewModel.enrollOffer(offerId)
            bus.post(CLOOfferEnrolledEvent(offerId))
        }
    }
}
