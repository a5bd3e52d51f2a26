/*
 * Shows the more-offers program screen, whose offers, history, rewards and linked bank accounts
 * come from CLOUALMainViewModel and are drawn by a Compose view pager. The Compose content is only
 * set once a background connectivity check succeeds; if the device is offline, a retry dialog
 * appears instead. Enrolling in an offer needs a linked bank account: without one, the screen
 * fetches a link token, asks the user for consent and opens Plaid Link. On success, the public
 * token and account ids go to the view model. An enroll reported back from the offer detail screen
 * goes through the same linked-account check.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.plaid.link.OpenPlaidLink
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkResult
import com.plaid.link.result.LinkSuccess
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityCloUalMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.isEnrolled
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.getColorStr
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.cloual.main.CLOUALMainViewPager
import com.obtenor.mpx.app.viewmodel.clo.CLOUALMainViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CLOUALMainActivity : BaseActivity() {

    /**
     * Custom action bar view, inflated on first use in initActionBar; NONE skips locking, so it
     * must only be read on the main thread, as every use here is.
     */
    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }

    /**
     * Its root becomes the content view in onCreate, and its composeView later receives the
     * Compose tree.
     */
    private val binding: ActivityCloUalMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCloUalMainBinding.inflate(layoutInflater)
    }

    private val viewModel: CLOUALMainViewModel by viewModels()

    override val programColor = getProgramColor(ProgramTypeV3.MoreOffers.type)

    /**
     * Link token cached by checkForPlaidLinkedAccount so that confirming the dialog can open Plaid
     * Link without a second request; it stays null until a fetch returns a token.
     */
    private var plaidLinkToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root view must be attached before initialize, because initialize may later place
        // Compose content into binding.composeView.
        setContentView(binding.root)

        setProgramColor()
        initActionBar()
        initialize()
        initLiveDataObservers()
    }
    /**
     * Both observers are tied to this activity's lifecycle; null values are ignored, and empty
     * toast messages are dropped as well.
     */
    private fun initLiveDataObservers() {
        viewModel.messageToast.observe(this) { message ->
            message?.let {
                if (it.isNotEmpty())
                    toast(it)
            }
        }

        viewModel.error.observe(this) { errorMessage ->
            errorMessage?.let {
                dialogHelper.showOkDialog("Error", it)
            }
        }
    }

    private fun checkForPlaidLinkedAccount() {
        // Only an explicit false starts the prompt; a null value, meaning not yet known, does
        // nothing.
        if (viewModel.plaidHasLinkedAccount.value == false) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                val apiResponseObject = MileagePlusAPIV3.plaidGenerateLinkToken().await()
                // If the response has no linkToken, no dialog is shown and the cache stays as it
                // was.
                apiResponseObject.response?.linkToken?.let { link_token ->
                    plaidLinkToken = link_token

                    dialogHelper.showOkCancelDialog(
                        "Link account",
                        "To access exclusive offers in this program, you will need to connect one or more of your financial accounts.",
                        cancel = "Not now",
                        cb = {
                            plaidLinkAccount()
                        }
                    )
                }
            }
        }
    }

    private fun plaidLinkAccount() {
        // The cached token is preferred; a freshly fetched token is used once and not stored in
        // plaidLinkToken.
        if (plaidLinkToken != null) {
            plaidLaunchLinkModule(plaidLinkToken!!)
        } else {
            GlobalScope.launch(DISPATCHER_MAIN) {
                val apiResponseObject = MileagePlusAPIV3.plaidGenerateLinkToken().await()
                apiResponseObject.response?.linkToken?.let { link_token ->
                    plaidLaunchLinkModule(link_token)
                }
            }
        }
    }

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; results arrive here after plaidLaunchLinkModule.
     */
    private val linkAccountToPlaid = registerForActivityResult(OpenPlaidLink()) { result: LinkResult ->
        when (result) {
            is LinkSuccess -> {

                // Send public token to backend
                val publicToken: String = result.publicToken
                val linkedAccounts = result.metadata.accounts
                // Collects each linked account's id, so two accounts with ids "a" and "b" lead to
                // cloUserToken(publicToken, ["a", "b"]).
                var linkedAccountIds = mutableListOf<String>()

                // Print linkResult
                mplog("=== Plaid Bank Link Success ===")
                mplog("public token: $publicToken")
                mplog("accounts: ${result.metadata.accounts.size}")
                linkedAccounts.forEach { account ->
                    mplog("id: ${account.id} name: ${account.name} mask: ${account.mask} balance: ${account.balance} subtype: ${account.subtype}")

                    linkedAccountIds.add(account.id)
                }
                viewModel.cloUserToken(publicToken, linkedAccountIds)
            }

            is LinkExit -> {
                // Print linkExit
                mplog("=== Plaid Bank Link Error ===")
                // An exit is only logged; the view model is not told, so the linked-account state
                // stays unchanged.
                mplog("result: $result")

                if (result.error != null)
                    mplog("displayMessage: ${result.error?.displayMessage}")
                else
                    mplog("error metadata: ${result.metadata.status?.jsonValue ?: "unknown"}")
            }
        }
    }

    private fun plaidLaunchLinkModule(plaidLinkToken: String) {

        // The configuration carries only the token; the outcome comes back through
        // linkAccountToPlaid.
        val linkTokenConfiguration = LinkTokenConfiguration.Builder()
            .token(plaidLinkToken)
            .build()

        linkAccountToPlaid.launch(linkTokenConfiguration)
    }

    private fun initActionBar() {

        //region Stylize the action bar
        supportActionBar?.run {
            setActionBarBackgroundColor(getColorStr(R.color.hex_program_color_more_offers))
            // Only the custom view is shown, which hides the default title and home icon.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }
        //endregion

        //region Set up back button and title
        with(bindingActionBar) {
            // The back button reuses backPressed rather than finishing the activity directly.
            actionBarLeftButton.setOnClickListener { backPressed() }
            actionBarTitleLabel.text = getString(R.string.title_more_offers)
        }
        //endregion
    }

    private fun initialize() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // The connectivity check runs on the IO dispatcher while the main coroutine waits for
            // its result.
            val hasInternet = async(DISPATCHER_IO) { isOnline() }
            if (hasInternet.await()) {
                setComposableContent()
            } else {
                // Retry calls initialize again, which repeats the check; Cancel leaves the screen
                // without any Compose content.
                dialogHelper.showOkCancelDialog(
                    "Device is offline",
                    "Please make sure your device is online and try again.",
                    "Retry",
                    "Cancel",
                    cb = {
                        initialize()
                    }
                )
            }
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                // Each observeAsState recomposes the pager whenever its LiveData changes.
                val offers by viewModel.offers.observeAsState()
                val offerHistory by viewModel.offerHistory.observeAsState()
                val rewardHistory by viewModel.rewardHistory.observeAsState()
                val accounts by viewModel.accounts.observeAsState()
                val isLoading by viewModel.isLoading.observeAsState()
                val offerIdEnrolling by viewModel.offerIdEnrolling.observeAsState()
                val plaidHasLinkedAccount by viewModel.plaidHasLinkedAccount.observeAsState()

                CLOUALMainViewPager(
                    isLoading = isLoading ?: false,
                    offerIdEnrolling = offerIdEnrolling,
                    offers,
                    offerHistory,
                    rewardHistory,
                    accounts,
                    onOfferItemClick = { offer -> onOfferClick(offer) },
                    onEnrolled = { offer ->
                        if (plaidHasLinkedAccount == true) {
                            viewModel.enrollOffer(offer.offerId)
                        } else {
                            checkForPlaidLinkedAccount()
                        }
                    },
                    onCLOTermsClick = { showLegal("https://assets.rewards-app.example/v2/legals/termsandconditions.html", getStr(R.string.clo_terms_title)) },
                    onPrivacyClick = { showLegal("https://assets.rewards-app.example/v2/legals/privacypolicy.html", getString(R.string.mp_privacy_policy)) },
                    onEnrollAccountClick = { plaidLinkAccount() },
                    onDeleteAccountClick = { account ->
                        dialogHelper.showOkCancelDialog(
                            "Delete ${account.name} ending in ${account.mask}?",
                            "You will not be awarded miles for unlinked accounts. You can always add accounts at any time.",
                            "Delete",
                            cb = {
                                viewModel.deleteAccount(account)
                            })

                    }
                )
            }
        }

    }

    private fun onOfferClick(offer: CLOMpxOffer) {

        val intent = Intent(this, CLOUALOfferDetailActivity::class.java)
            .also {
                // The whole offer goes to the detail screen under "CLOOffer".
                it.putExtra("CLOOffer", offer)
            }

        // Launching through activityLauncher ensures that the detail screen's result reaches
        // onIntentResult.
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }


    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            onIntentResult(result.data)
        }
    }

    private fun onIntentResult(data: Intent?) {
        // The detail screen's Enroll comes back here and enrolls as the list's Enroll does.
        val offerId = data?.getStringExtra("CLOOfferId") ?: return
        // The result is dropped when the id is missing or no longer matches an offer in the
        // current list.
        val offer = viewModel.offers.value?.firstOrNull { it.offerId == offerId } ?: return
        // An offer that is already enrolled is skipped, so the same result cannot enroll twice.
        // For example, "x" with CLODidEnrollInOffer true calls enrollOffer("x") when an account is
        // linked, and otherwise shows the linking prompt.
        if (data.getBooleanExtra("CLODidEnrollInOffer", false) && !offer.isEnrolled()) {
            if (viewModel.plaidHasLinkedAccount.value == true) viewModel.enrollOffer(offerId) else checkForPlaidLinkedAccount()
        }
    }
}
