/*
 * Drives the eGift card purchase screen for one merchant. It reads the merchant details from the
 * launching Intent, then sets up either fixed-amount buttons or a free-entry amount box. It starts
 * requests for a session ID, an auth token and the card list, plus the miles rate for miles-only
 * merchants, and awaits them together. The amount (getAmount), the payment mode (setFOP for a
 * card, setMiles for award miles) and the gift recipient all feed the earn/spend labels and
 * canSubmit. Pay now passes through canSubmit, an optional duplicate-purchase dialog and a
 * confirmation before submit. submit builds the request map, calls purchaseGiftCard, records the
 * outcome in Prefs and opens the celebration screen or the gift card screen, while result
 * launchers and bus events feed back in.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.AnalyticsCollector
import com.lanvotro.instrument.EventType
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.isOnlineAuthCodeExpired
import com.obtenor.mpx.app.adapter.noOnlineAuthCode
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.JALVAFEN_ENVIRONMENT
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityMpPaymentBinding
import com.obtenor.mpx.app.enum_.ErrorEvent
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.enum_.PurchaseType
import com.obtenor.mpx.app.enum_.WebViewURL
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.OnEGiftCardPurchase
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.descriptionText
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.hasBarcodeData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isNotEmpty
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.extension.toTwoDecimalsIfNeeded
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setFixedDenominationButtonStyle
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.DialogHelper
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getFOPIconResource
import com.obtenor.mpx.app.helper.getFOPTypeDisplayName
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.GiftingRecipientData
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.model.api.mpx.GetSessionID
import com.obtenor.mpx.app.model.api.mpx.MPPurchase
import com.obtenor.mpx.app.model.api.mpx.response.CalculateAwardMilesForPurchase
import com.obtenor.mpx.app.model.api.mpx.response.GenerateBarCode
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.yesButton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The Purchase card gift activity.
 */
class MPPaymentActivity : BaseActivity() {

    /**
     * Both bindings are created on first use. LazyThreadSafetyMode.NONE uses no locking, so they
     * must be read from one thread only; every use here is from UI callbacks or DISPATCHER_MAIN
     * coroutines.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleFavoriteBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpPaymentBinding.inflate(layoutInflater) }
    /**
     * Computed once at construction from ProgramTypeV3.EGiftCard.type, so it is the same for every
     * merchant shown on this screen.
     */
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * Auth token passed to purchaseGiftCard. It is null until the load in onCreate finishes, and
     * stays null if the token response carried none.
     */
    internal var token: String? = null
    /**
     * Session ID that goes into the purchase map and to the analytics collector. onCreate falls
     * back to generateUUID when the session call returns none.
     */
    internal var sessionID: String? = null
    /**
     * Set by setIsPurchasingUI while a purchaseGiftCard request is in flight. While it is true,
     * submit returns at once, so a second tap or auth event cannot send a second purchase.
     */
    private var isPurchasing = false
    /**
     * Index into fixedDenominations of the chosen button. -1 means none is chosen, which makes
     * getAmount return 0.0 for a fixed-denomination card.
     */
    private var selectedFixedDenominationButton = -1
    /**
     * At most four values get a button (fdButton0 to fdButton3); any value past the fourth is
     * never shown or selectable.
     */
    private var fixedDenominations = listOf<Double>()
    /**
     * Copied from merchantDetails. When false, the earn-rate view is hidden, no card picker is
     * wired, and the screen switches straight to setMiles.
     */
    private var appAccrualEnabled = true
    internal var merchantDetails: GetMerchantDetails? = null
    /**
     * True when paying with award miles (set by setMiles) and false when paying by card (set by
     * setFOP). It picks the label text, the canSubmit rule and the purchase fields.
     */
    internal var isRedemption = false
    /**
     * Balance read from Prefs.balance in onCreate. It is compared with getMilesToSpend to decide
     * whether a redemption is allowed and which colour the labels take.
     */
    internal var milesAvailable = 0
    /**
     * Cached rate response. onFOPIntentResult reuses it when the user picks miles instead of
     * fetching it again.
     */
    internal var calculateAwardMilesForPurchase: CalculateAwardMilesForPurchase? = null
    /**
     * Miles per dollar for redemption. It is null until a rate response arrives, which makes
     * getMilesToSpend 0. submit treats -1.0 as a value to fetch again before purchasing.
     */
    private var redemptionMilesPerDollar: Double? = null
    /**
     * Sum of extraBonus.bonusPercentage over the rate response's extraBonuses, rebuilt from 0 on
     * each response. For example, bonuses of 10 and 15 give 25.
     */
    private var bonusPercentage = 0
    /**
     * Adds the " + 25% bonus miles" suffix to the earn labels and the 1.25 factor to the tracked
     * mile figures.
     */
    private var isChaseMember = false
    /**
     * Merchant earn rate as sent in the details. Earned miles are earnRate/100 × amount,
     * truncated: 250 with a $40 purchase gives 2.5 × 40 = 100 miles.
     */
    private var earnRate = 0.0
    /**
     * True when the merchant sets the flag or sends any fixed values. getAmount then reads the
     * chosen button and ignores the text box.
     */
    private var isFixedDenomination = false
    /**
     * Passed to the card picker. When accrual is off and this is on, onCreate loads the miles rate
     * up front.
     */
    private var appRedemptionEnabled = true

    /**
     * Read from Prefs in onCreate and only written to the log here.
     */
    private var memberID: String? = null
    /**
     * Chosen card. setFOP sets it and setMiles clears it, so it is non-null only in card mode.
     */
    internal var fop: FOP? = null
    /**
     * Barcode data handed to MPGiftCardActivity. It is filled after a non-gift purchase, either
     * from the purchase response or from a separate generateBarCode call.
     */
    private var generateBarCode: GenerateBarCode? = null
    /**
     * Recipient returned by MPGiftingRecipientInformationActivity. isGift needs this to be
     * non-null as well as the box being checked.
     */
    private var giftingRecipientData: GiftingRecipientData? = null

    //region Activity Result Launcher
    private val fopActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult -> if (activityResult.resultCode == Activity.RESULT_OK) onFOPIntentResult(activityResult.data) }
    /**
     * All three launchers are registered as field initializers, because the Activity Result API
     * requires registration before the activity is started. Each handler runs only on RESULT_OK,
     * so a cancelled screen leaves the current state untouched.
     */
    internal val editFOPActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult -> if (activityResult.resultCode == Activity.RESULT_OK) onEditFOPIntentResult(activityResult.data) }
    private val giftingActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult -> if (activityResult.resultCode == Activity.RESULT_OK) onGiftingIntentResult(activityResult.data) }
    //endregion

    /**
     * Is gift.
     *
     * @return the boolean
     */
    private fun isGift(): Boolean {
        // Both conditions matter. The box can be checked before any recipient exists (its listener
        // then opens the recipient screen), and a purchase counts as a gift only once recipient
        // data has come back.
        return binding.giftingCheckBox.isChecked && giftingRecipientData != null
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding.root here triggers the lazy inflation, so the layout exists before any
        // view below is touched.
        setContentView(binding.root)
        setProgramColor()

        // Null when the Intent lacks the extra. The coroutine below then logs and stops, leaving
        // the screen with no listeners or data.
        merchantDetails = intent.getParcelableExtra("GetMerchantDetails")
        memberID = Prefs.memberID
        isChaseMember = Prefs.isChaseMember
        // Balance snapshot used for the miles-available text and for every redemption check.
        milesAvailable = Prefs.balance

        // Set up action bar
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            // The custom view fills the action bar. Its back button calls backPressed, as the
            // error dialogs below do.
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_mp_payment)
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }
        bindingActionBar.actionBarFavoriteButton.setVisible(false)

        // Jalvafen setup
        DataCollector.getInstance().run {
            // The collector is configured on this activity's context before the coroutine starts.
            // Analytics for the same session are set up later, once the session ID is known.
            setDebug(false)
            setContext(this@MPPaymentActivity)
            setMerchantID("YOUR_JALVAFEN_MERCHANT_ID")
            setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT)
            setEnvironment(JALVAFEN_ENVIRONMENT)
        }

        // Main-dispatcher coroutine holding all setup that needs merchantDetails or network data.
        // GlobalScope does not cancel it with the activity, so it checks isActive after the waits
        // before touching state.
        GlobalScope.launch(DISPATCHER_MAIN) {

            if (merchantDetails == null) {
                mplog("*** MISSING REQUIRED DATA: MPPaymentActivity ***")
                return@launch
            }

            merchantDetails?.run {

                qmSendEvent(60, merchantName)

                // Store earn rate
                this@MPPaymentActivity.earnRate = earnRate
                this@MPPaymentActivity.appAccrualEnabled = appAccrualEnabled
                this@MPPaymentActivity.appRedemptionEnabled = appRedemptionEnabled

                // Check if this is a fixed denomination card
                this@MPPaymentActivity.isFixedDenomination = isFixedDenomination || fixedDenominationsValues.isNotEmpty()
                // The flag alone is enough. If it is set with an empty list, the fixed container
                // is shown, no buttons are set up, and getAmount stays 0.0.
                fixedDenominations = fixedDenominationsValues

                // Set down the header
                binding.nameLabel.text = merchantName
                binding.includedEarnRateContainer.amountLabel.text = earnRate.div(100.0).toOneDecimal()
                binding.logoImage.loadImage(getMerchantLogoUrl(merchantIdentifier))

                // Adjust view visibility based on appAccrualEnabled
                binding.includedEarnRateContainer.earnRateContainer.setVisible(appAccrualEnabled)
                // Exactly one of the earn-rate and miles-only views is visible, chosen by
                // appAccrualEnabled.
                binding.includedEarnRateContainer.milesOnlyContainer.setVisible(!appAccrualEnabled)
                binding.milesOnlyMerchantMessage.setVisible(!appAccrualEnabled)

                // Later rewritten by the gifting checkbox listener and onGiftingIntentResult,
                // which set "Pay now" rather than "Pay now with miles" when the box is unchecked.
                binding.payNowButton.text = (if (appAccrualEnabled) "Pay now" else "Pay now with miles")

                // Fixed/variable denomination
                binding.fixedDenominationContainer.setVisible(this@MPPaymentActivity.isFixedDenomination)
                binding.variableDenominationContainer.setVisible(!this@MPPaymentActivity.isFixedDenomination)
                // Each button is visible only if the list has a value at its index; for example,
                // three values show fdButton0 to fdButton2 and hide fdButton3. All start unstyled
                // as selected because selectedFixedDenominationButton is -1 at this point.
                if (this@MPPaymentActivity.isFixedDenomination && fixedDenominations.isNotEmpty()) {
                    binding.fdButton0.apply {
                        setVisible(fixedDenominations.isNotEmpty())
                        text = if (fixedDenominations.isNotEmpty()) "$" + fixedDenominations[0].toTwoDecimalsIfNeeded() else ""
                        setFixedDenominationButtonStyle(selectedFixedDenominationButton == 0)
                    }
                    binding.fdButton1.apply {
                        setVisible(fixedDenominations.size > 1)
                        text = if (fixedDenominations.size > 1) "$" + fixedDenominations[1].toTwoDecimalsIfNeeded() else ""
                        setFixedDenominationButtonStyle(selectedFixedDenominationButton == 1)
                    }
                    binding.fdButton2.apply {
                        setVisible(fixedDenominations.size > 2)
                        text = if (fixedDenominations.size > 2) "$" + fixedDenominations[2].toTwoDecimalsIfNeeded() else ""
                        setFixedDenominationButtonStyle(selectedFixedDenominationButton == 2)
                    }
                    binding.fdButton3.apply {
                        setVisible(fixedDenominations.size > 3)
                        text = if (fixedDenominations.size > 3) "$" + fixedDenominations[3].toTwoDecimalsIfNeeded() else ""
                        setFixedDenominationButtonStyle(selectedFixedDenominationButton == 3)
                    }
                    // Listeners pass fixed indexes. onFixedDenominationButtonClick ignores any
                    // index past the end of the list.
                    binding.fdButton0.setOnClickListener { onFixedDenominationButtonClick(0) }
                    binding.fdButton1.setOnClickListener { onFixedDenominationButtonClick(1) }
                    binding.fdButton2.setOnClickListener { onFixedDenominationButtonClick(2) }
                    binding.fdButton3.setOnClickListener { onFixedDenominationButtonClick(3) }
                }

                // Terms and Conditions
                binding.enterAmountLabel.text = getString(R.string.placeholder_enter_amount)
                    .replace("[MIN_AMOUNT]", merchantMinAmount)
                    .replace("[MAX_AMOUNT]", merchantMaxAmount)

                val termsText = SpannableString(getString(R.string.placeholder_terms).replace("[MERCHANT_NAME]", merchantName))
                termsText.withClickableSpan("$merchantName terms & conditions") {
                    // An empty merchantTerms makes this link do nothing.
                    if (merchantTerms.isNotEmpty()) {
                        // clickFix is shown while the terms dialog is open. onTermsClose hides it
                        // again and records in Prefs that the terms were viewed.
                        binding.clickFix.setVisible(true)
                        DialogHelper(this@MPPaymentActivity).showTermsDialog(merchantName, merchantTerms,
                            object : DialogHelper.DialogHelperOnTermsCloseListener {
                                override fun onTermsClose() {
                                    binding.clickFix.setVisible(false)
                                    Prefs.isTermViewedFromPaymentPage = true
                                }
                            })
                    }
                }

                termsText.withClickableSpan("MileagePlus X terms & conditions") {
                    showLegal(WebViewURL.MILEAGE_PLUS_X_TERMS.url, getString(R.string.title_mppx_terms))
                }
                binding.termsLabel.apply {
                    setText(SpannableStringBuilder(termsText), TextView.BufferType.SPANNABLE)
                    movementMethod = LinkMovementMethod.getInstance()
                    // A transparent highlight hides the default press tint on the two links.
                    highlightColor = Color.TRANSPARENT
                }

                // Click listener for Select Payment Method button
                if (appAccrualEnabled) {
                    // Only accrual merchants get a card picker. It receives the current fop and
                    // both enable flags, and returns through fopActivityLauncher to
                    // onFOPIntentResult.
                    binding.selectFOPButton.setOnClickListener {
                        val intent = Intent(this@MPPaymentActivity, MPFOPActivity::class.java)
                        intent.putExtra("appAccrualEnabled", appAccrualEnabled)
                        intent.putExtra("appRedemptionEnabled", appRedemptionEnabled)
                        intent.putExtra("selectedFop", fop)
                        fopActivityLauncher.launch(intent)
                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                } else {
                    // For a miles-only merchant, payment is fixed to award miles. The rate arrives
                    // later, so until then getMilesToSpend is 0 and the labels read 0 miles.
                    setMiles()
                    setEarnOrSpendLabelText()
                }
            }

            binding.giftingArrowImage.setOnClickListener {
                goToGiftingRecipientActivity()
            }

            // Checking the box with no recipient opens the recipient screen. The button text
            // follows the box either way. Unchecking keeps the stored recipient, so re-checking
            // does not ask again.
            binding.giftingCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (giftingRecipientData == null) {
                    goToGiftingRecipientActivity()
                }
                binding.payNowButton.text = if (isChecked) {
                    "Pay and send eGift now"
                } else {
                    "Pay now"
                }
            }

            // Text changed listener for amount edit text box
            binding.amountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                // Every edit re-runs setEarnOrSpendLabelText, which parses the box again through
                // getAmount.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Update texts
                    setEarnOrSpendLabelText()
                }
            })

            if (!appAccrualEnabled && appRedemptionEnabled) {
                binding.imageView11.setVisible(false)
            }

            // The progress dialog stays up until every request below has been awaited.
            dialogHelper.showProgress(message = "Please wait")

            // All requests are started before any is awaited, so they can overlap. The token call
            // is wrapped in async on DISPATCHER_IO to pull the token string out of its response.
            val sessionIDDeferred = MileagePlusAPIV3.getSessionID()
            val tokenDeferred = GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.getToken().await().response?.token }
            // The card list is awaited only for completion; its result is not read here.
            val fopListDeferred = MileagePlusAPIV3.getFOPList(true)
            // Only a miles-only merchant that allows redemption loads the rate now. Otherwise the
            // rate is loaded when the user picks miles in the card picker.
            val calculateAwardMilesForPurchaseDeferred = if (!appAccrualEnabled && appRedemptionEnabled) {
                MileagePlusAPIV3.calculateAwardMilesForPurchase(merchantDetails!!.merchantID)
            } else {
                null
            }

            val sessionIDResponse = sessionIDDeferred.await()
            val tokenString = tokenDeferred.await()
            fopListDeferred.await()
            val calculateAwardMilesResponse = calculateAwardMilesForPurchaseDeferred?.await()
            if (!isActive) return@launch

            // Store the session ID for the MPX calls, or generate one if missing
            val newSessionID = (sessionIDResponse.response as GetSessionID?)?.sessionID ?: generateUUID()
            // sessionID receives a non-null value here, whatever the session call returned.
            sessionID = newSessionID
            // token may still be null. canSubmit requires it only for redemptions, and
            // purchaseGiftCard receives token.orEmpty().
            token = tokenString

            // Jalvafen analytics
            AnalyticsCollector.setMerchantId("YOUR_JALVAFEN_MERCHANT_ID")
            AnalyticsCollector.collectAnalytics(true)
            AnalyticsCollector.setEnvironment(2)
            AnalyticsCollector.setSessionId(newSessionID)
            // Device data is collected under the same session ID that goes into the purchase
            // request. Its success and failure callbacks only log.
            AnalyticsCollector.collectDeviceDataForSession(this@MPPaymentActivity,
                { mplog("Jalvafen device data collected") },
                { _, _ -> mplog("Jalvafen device data collection failed") })

            // Check if default FOP is available
            val defaultFOP = Prefs.defaultFOP
            // A saved default card is applied only for accrual merchants. A miles-only merchant
            // gets a toast and stays in miles mode.
            if (defaultFOP != null) {
                mplog("SAVE DEFAULT FOP: ${defaultFOP.maskedCardNumber}  appAccrualEnabled: $appAccrualEnabled")
                if (appAccrualEnabled) {
                    setFOP(defaultFOP)
                } else {
                    toast("Credit card purchase disabled for this merchant")
                }
            }

            // Progress is hidden just before the Pay now listener is set, so taps during loading
            // reach no handler.
            dialogHelper.hideProgress()

            // Pay now button
            binding.payNowButton.setOnClickListener {

                // Valid input goes through the duplicate check and then the confirmation dialog.
                // Invalid input gets a message naming the first rule that fails.
                if (canSubmit()) {

                    // A purchase that matches the last success within the time window asks the
                    // user first instead of confirming straight away.
                    if (isSameAsRecentPurchase()) {
                        dialogHelper.showIsSameAsRecentPurchaseDialog(isGift(), SameRecentPurchaseHandler(this@MPPaymentActivity))
                    } else {
                        confirmAndPurchase()
                    }

                } else {

                    val amount = getAmount()
                    // A missing or unparsable limit becomes 0.0, so a bad maximum rejects every
                    // positive amount.
                    val maxAmount = merchantDetails?.merchantMaxAmount?.toDoubleOrNull() ?: 0.0
                    val minAmount = merchantDetails?.merchantMinAmount?.toDoubleOrNull() ?: 0.0

                    // Branches are checked in order, so an amount problem hides a missing card.
                    // For example, amount 0 with no card chosen reports the amount.
                    val message = when {

                        amount <= 0.0 || amount < minAmount || amount > maxAmount -> {
                            "Please check the purchase amount."
                        }

                        !isRedemption && fop == null -> {
                            "Please select a valid form of payment."
                        }

                        isRedemption && (milesAvailable < getMilesToSpend()) -> {
                            "You do not have enough reward miles needed for this purchase."
                        }

                        token == null || sessionID == null -> {
                            "We are unable to submit this transaction. Please try again later."
                        }

                        else -> {
                            "Please double-check all the required elements and try again."
                        }
                    }

                    dialogHelper.showOkDialog(message = "Unable to make this purchase. $message") {
                        // Closing the dialog leaves the screen only when no session ID was set.
                        if (sessionID == null) {
                            backPressed()
                        }
                    }
                }
            }

            mplog("token: ${if (token != null) "set" else "null"}")

            // For a miles-only merchant, a missing rate response means redemption is unavailable
            // and the dialog sends the user back. Otherwise the rate is cached and applied.
            if (!appAccrualEnabled && appRedemptionEnabled) {
                if (calculateAwardMilesResponse?.response == null) {
                    dialogHelper.showOkDialog(message = getString(R.string.redemption_is_off)) {
                        backPressed()
                    }
                } else {
                    // The cached response is applied through onCalculateAwardMilesForPurchase,
                    // which calls setMiles again and refreshes the labels.
                    calculateAwardMilesForPurchase = calculateAwardMilesResponse.response as CalculateAwardMilesForPurchase
                    onCalculateAwardMilesForPurchase()
                }
            }
        }
    }

    /**
     * Confirm and purchase.
     */
    private fun confirmAndPurchase() {
        // The "using your credit card ending in" clause appears only when the chosen card has a
        // masked number. Miles purchases therefore read "You are about to make an eGift card
        // purchase. Continue?". The callback tracks the tap and calls submit.
        dialogHelper.showOkCancelDialog(
            title = "Purchase eGift card",
            message = "You are about to make an eGift card purchase" +
                    (if (fop?.maskedCardNumber != null)
                        " using your credit card ending in ${fop?.maskedCardNumber}"
                    else
                        "") + ". Continue?",
            okay = "Pay now",
            cancel = "Cancel", cb = {
                Track.triggerEvent(mapOf("e1" to 19, "e2" to "pay"))
                submit()
            })
    }

    /**
     * Is same as recent purchase.
     *
     * @return the boolean
     */
    private fun isSameAsRecentPurchase(): Boolean {

        // Compares against the last successful purchase in Prefs: same merchant identifier, same
        // amount, same gift flag, and a gap under TIME_MS_IN_MIN * 5 between getCurrentEpochTime
        // values. No stored purchase returns false. Amounts compare as exact doubles, so typing
        // "25" matches a stored 25.0.
        Prefs.lastPurchaseSuccess?.run {
            val now = getCurrentEpochTime()
            return merchantIdentifier == merchantDetails?.merchantIdentifier
                    && amount == getAmount()
                    && (now - timestamp) < TIME_MS_IN_MIN * 5 // 5 minutes
                    && isGift == isGift()
        }

        return false
    }

    /**
     * On FOP intent result.
     *
     * @param data the data
     */
    private fun onFOPIntentResult(data: Intent?) {
        mplog("RETURNED FROM FOP with data: $data")

        // A returned card switches to card mode. With no card, the milesSelected flag chooses
        // miles, using the cached rate or fetching it first.
        val returnFOP = data?.getParcelableExtra<FOP>("FOP")

        if (returnFOP != null) {
            setFOP(returnFOP)
            setEarnOrSpendLabelText()
        } else {
            val milesSelected = data?.getBooleanExtra("milesSelected", false) ?: false
            mplog("milesSelected: $milesSelected")
            if (milesSelected) {
                if (calculateAwardMilesForPurchase != null) {
                    onCalculateAwardMilesForPurchase()
                } else {
                    val merchantID = merchantDetails?.merchantID
                    if (merchantID != null) {
                        dialogHelper.showProgress(message = "Loading award miles usage details for ${merchantDetails?.merchantName}")
                        // The fetched response may be null. onCalculateAwardMilesForPurchase then
                        // does nothing, so the screen stays in its previous payment mode with the
                        // progress dialog hidden.
                        GlobalScope.launch(DISPATCHER_MAIN) {
                            val calculateAwardMilesResponse = MileagePlusAPIV3.calculateAwardMilesForPurchase(merchantID).await()
                            dialogHelper.hideProgress()
                            calculateAwardMilesForPurchase = calculateAwardMilesResponse.response as CalculateAwardMilesForPurchase?
                            onCalculateAwardMilesForPurchase()
                        }
                    }
                }
            }
        }

        // Runs for every result, including the milesSelected path whose rate may still be loading;
        // the labels refresh again once the rate arrives.
        setEarnOrSpendLabelText()
    }

    /**
     * On edit FOP intent result.
     *
     * @param data the data
     */
    /** Opens the card form (for fop when isEdit); the card comes back to onEditFOPIntentResult. */
    private fun goToLinkCardActivity(isEdit: Boolean, fop: FOP?) {
        // isEnrollmentProcess is always false when the card form is opened from this screen.
        val intent = Intent(this, MPAddEditFOPActivity::class.java).putExtra("isEnrollmentProcess", false)
        if (isEdit) intent.putExtra("FOP", fop)
        editFOPActivityLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    private fun onEditFOPIntentResult(data: Intent?) {
        // Only a returned card changes anything. Without one, the current payment mode stays as it
        // was.
        val returnFOP = data?.getParcelableExtra<FOP>("FOP")
        if (returnFOP != null) {
            setFOP(returnFOP)
            setEarnOrSpendLabelText()
        }
    }

    /**
     * On gifting intent result.
     *
     * @param data the data
     */
    private fun onGiftingIntentResult(data: Intent?) {
        // Assigned before the box is checked below, so the box's listener sees a recipient and
        // does not reopen the recipient screen. A result without the extra clears any earlier
        // recipient.
        giftingRecipientData = data?.getParcelableExtra("giftingRecipientData")
        giftingRecipientData?.let {
            // Reads as "firstName (email)" when a first name exists, otherwise just the email
            // address.
            val recipientText = if (it.firstName != null) "${it.firstName} (${it.emailAddress})" else "${it.emailAddress}"
            binding.giftingCheckBox.text = "Send this as an eGift to $recipientText"
            binding.giftingCheckBox.isChecked = true
            binding.payNowButton.text = "Pay and send eGift now"
        }
    }

    /**
     * Go to gifting recipient activity.
     */
    private fun goToGiftingRecipientActivity() {
        val intent = Intent(this, MPGiftingRecipientInformationActivity::class.java)
        // The current recipient, possibly null, is passed along under giftingRecipientData.
        intent.putExtra("giftingRecipientData", giftingRecipientData)
        giftingActivityLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    /**
     * On fixed denomination button click.
     *
     * @param index the index
     */
    private fun onFixedDenominationButtonClick(index: Int) {
        // Re-tapping the selected button, or an index past the list, does nothing. Otherwise all
        // four buttons are restyled, with true only for the chosen index, and the labels are
        // refreshed for the new amount.
        if (index != selectedFixedDenominationButton && fixedDenominations.size > index) {
            selectedFixedDenominationButton = index
            binding.fdButton0.setFixedDenominationButtonStyle(selectedFixedDenominationButton == 0)
            binding.fdButton1.setFixedDenominationButtonStyle(selectedFixedDenominationButton == 1)
            binding.fdButton2.setFixedDenominationButtonStyle(selectedFixedDenominationButton == 2)
            binding.fdButton3.setFixedDenominationButtonStyle(selectedFixedDenominationButton == 3)
            setEarnOrSpendLabelText()
        }
    }

    /**
     * On calculate award miles for purchase.
     */
    internal fun onCalculateAwardMilesForPurchase() {

        // Does nothing when no rate response is cached. Otherwise it copies the rate, rebuilds
        // bonusPercentage from zero when extraBonuses exist, and switches to miles mode via
        // setMiles.
        calculateAwardMilesForPurchase?.run {

            mplog("onCalculateAwardMilesForPurchase response: ${GSON.toJson(this)}")

            this@MPPaymentActivity.redemptionMilesPerDollar = redemptionMilesPerDollar

            // When extraBonuses is null, the earlier bonusPercentage is kept.
            extraBonuses?.run {
                bonusPercentage = 0
                forEach { item ->
                    bonusPercentage += item.extraBonus.bonusPercentage.toInt()
                }
            }

            mplog("memberID: $memberID")
            mplog("redemptionMilesPerDollar: $redemptionMilesPerDollar  bonusPercentage: $bonusPercentage")
            mplog("miles available: $milesAvailable")

            setMiles()
            setEarnOrSpendLabelText()
        }
    }

    /**
     * Set earn or spend label text.
     */
    internal fun setEarnOrSpendLabelText() {

        // Everything is recomputed from the current input, so this can run after any change. Each
        // call also sends the amount as a cart-value event.
        val amount = getAmount()
        val maxAmount = merchantDetails?.merchantMaxAmount?.toDoubleOrNull() ?: 0.0
        val minAmount = merchantDetails?.merchantMinAmount?.toDoubleOrNull() ?: 0.0

        qmSendEvent(61, amount.toString(), EventType.CartValue)

        val redemptionMilesPerDollarString = "${redemptionMilesPerDollar}"
        mplog("amount: $amount redemptionMilesPerDollar: $redemptionMilesPerDollarString isNotEmpty: ${binding.amountEditText.isNotEmpty()}")
        // Variable-amount label. Out-of-range amounts give an empty text. Redemption shows rate ×
        // amount truncated: 200 miles per dollar × $25 = 5000 miles, to spend or required. Card
        // mode shows earnRate/100 × amount truncated.
        binding.earnOrSpendLabel.text =

            when {

                amount < minAmount -> ""

                amount > maxAmount -> ""

                isRedemption -> {
                    // Zero miles available always takes the "are required" text, even when the
                    // amount needs 0 miles.
                    if (milesAvailable > 0 && milesAvailable >= getMilesToSpend()) {
                        "Spend ${((redemptionMilesPerDollar ?: 0.0) * amount).toInt().formatNumberWithCommas()} miles"
                    } else "${((redemptionMilesPerDollar ?: 0.0)* amount).toInt().formatNumberWithCommas()} miles are required"
                }

                !isRedemption -> {
                    val chaseBonusString = if (isChaseMember) " + 25% bonus miles" else ""
                    "Earn ${((earnRate / 100) * amount).toInt().formatNumberWithCommas()} miles" + chaseBonusString
                }

                else -> ""
            }

        // Gray for an amount of exactly 0, red for out-of-range amounts or a miles shortfall,
        // green otherwise. With a minimum of 5, amount 0 is gray while its text is empty.
        binding.earnOrSpendLabel.textColorResource =
            if (amount == 0.0) {
                R.color.gray_dark_text
            } else if (amount < minAmount || amount > maxAmount || (isRedemption && milesAvailable < getMilesToSpend())) {
                R.color.red_error
            } else {
                R.color.green_light
            }

        // Fixed Denomination
        binding.earnOrSpendLabelFixedDenomination.text =
            when {
                // Unlike the variable label, this one explains range errors. Limits are cut to
                // whole dollars, so a minimum of 5.99 reads "$5". With no button chosen the amount
                // is 0.0, so this text shows whenever the minimum is above 0.
                amount < minAmount -> {
                    "Please enter an amount greater than $${minAmount.toInt()}"
                }

                amount > maxAmount -> {
                    "Please enter an amount less than $${maxAmount.toInt()}"
                }

                isRedemption -> {
                    // Here zero miles available passes when the amount needs 0 miles, unlike the
                    // check in the other label.
                    if (milesAvailable >= getMilesToSpend()) {
                        "Spend ${(((redemptionMilesPerDollar ?: 0.0) * amount).toInt()).formatNumberWithCommas()} miles"
                    } else {
                        "${(((redemptionMilesPerDollar ?: 0.0) * amount).toInt()).formatNumberWithCommas()} miles are required"
                    }
                }

                !isRedemption -> {
                    val chaseBonusString = if (isChaseMember) " + 25% bonus miles" else ""
                    "Earn ${((earnRate / 100) * amount).toInt().formatNumberWithCommas()} miles" + chaseBonusString
                }

                else -> ""
            }

        // Only a miles shortfall turns this label red; range messages stay green.
        binding.earnOrSpendLabelFixedDenomination.textColorResource =
            if (isRedemption && (milesAvailable < getMilesToSpend())) {
                R.color.red_error
            } else {
                R.color.green_light
            }
    }

    /**
     * On authenticated event.
     *
     * @param event the event
     */
    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        // Bus event fired after login. The pending purchase is retried through submit, whose
        // isPurchasing guard stops a repeat while one is running.
        if (!isActive) return
        submit()
    }

    /**
     * On re authentication event.
     *
     * @param event the event
     */
    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        mplog("onReAuthenticationEvent: $event")
        // Branches in priority order: device not authenticated forces login, success retries
        // submit, cancel offers to re-authenticate again, and anything else shows the exception
        // message or a default.
        if (!event.deviceAuthenticated) {
            goToLoginActivity("Re-login Required", "The purchase was not made. " + getString(R.string.reauthenticate_description))
        } else if (event.success) {
            submit()
        } else if (event.cancelled) {
            alert(
                title = "Cancelled",
                message = "Your session has expired. Please re-authenticate to continue") {
                yesButton { reAuthenticate() }
                noButton { }
            }.show()
        } else {
            dialogHelper.showOkDialog(message = event.exception?.message ?: "Authentication failed. Please try again.")
        }
    }

    /**
     * Sets is purchasing ui.
     *
     * @param purchasing the purchasing
     */
    private fun setIsPurchasingUI(purchasing: Boolean) {
        isPurchasing = purchasing
        binding.payNowButtonSpinner.setVisible(purchasing)
        binding.payNowButton.setVisible(!purchasing)
    }

    /**
     * Submit.
     */
    internal fun submit() {

        // Guards against a second purchase while setIsPurchasingUI(true) is in effect. The flag is
        // cleared on the error paths and the success path below.
        if (isPurchasing) {
            mplog("[ERROR] Submit called during purchase. Ignore and do not call purchaseGiftCard again.")
            return
        }

        // Uses the same canSubmit rule as Pay now, so calls from auth events are checked again
        // against the current state.
        if (canSubmit()) {
            GlobalScope.launch(DISPATCHER_MAIN) {

                // The amount is read once and reused for the request, the tracking and Prefs, so
                // later edits do not change this purchase.
                val amount = getAmount()

                // -1.0 is treated as a rate to fetch again. If it is still -1.0 after the fetch,
                // the check below stops the purchase. A response without extraBonuses keeps the
                // new rate but leaves redemptionSuccess false, so any exception is shown.
                if (isRedemption && redemptionMilesPerDollar == -1.0) {

                    MileagePlusAPIV3.calculateAwardMilesForPurchase(merchantDetails!!.merchantID).await().run {
                        // Stops without purchasing when isActive is false after the wait.
                        if (!isActive) return@launch

                        var redemptionSuccess = false

                        (response as CalculateAwardMilesForPurchase?)?.let { response ->
                            redemptionMilesPerDollar = response.redemptionMilesPerDollar
                            mplog("redemptionMilesPerDollar: ${redemptionMilesPerDollar.toString()}")
                            // Calculate total bonus
                            response.extraBonuses?.run {
                                bonusPercentage = 0
                                forEach { item ->
                                    bonusPercentage += item.extraBonus.bonusPercentage.toInt()
                                }
                                redemptionSuccess = true
                            }
                        }

                        if (!redemptionSuccess) {

                            exception?.let { e ->
                                dialogHelper.showOkDialog(
                                    title = "Error",
                                    message = e.error("Could not retrieve the miles required for this purchase")
                                )
                            }
                        }
                    }
                }

                if (isRedemption && redemptionMilesPerDollar == -1.0) return@launch

                // Create dictionary for Purchase
                val purchaseDict = mutableMapOf(
                    "merchantID" to merchantDetails?.merchantID,
                    "purchaseAmount" to amount.toString(),
                    "sessionID" to sessionID,
                    "currency" to "USD",
                    "generateBarCode" to (if (isGift()) "false" else "true")
                )

                // Gift fields are added only when the box is checked and a recipient exists,
                // matching isGift, which also set generateBarCode to "false" above. Name and
                // message keys are left out when null.
                if (binding.giftingCheckBox.isChecked) {
                    giftingRecipientData?.let {
                        purchaseDict["giveGiftCard"] = "true"
                        purchaseDict["recipientEmail"] = it.emailAddress
                        it.firstName?.let { purchaseDict["recipientFirstName"] = it }
                        it.lastName?.let { purchaseDict["recipientLastName"] = it }
                        it.customMessage?.let { purchaseDict["giftMessage"] = it }
                    }
                }

                // Miles purchases send FOPID "-1", card type MILES, a null masked number and the
                // miles rate. Card purchases send the card's id, type and number, with the
                // merchant earn rate divided by 100 to one decimal. In card mode with no card,
                // these keys are absent.
                if (isRedemption) { // Redemption
                    purchaseDict["FOPID"] = "-1"
                    purchaseDict["cardType"] = "MILES"
                    purchaseDict["maskedCardNumber"] = null
                    purchaseDict["rate"] = redemptionMilesPerDollar.toString()
                } else {
                    fop?.let { fop ->
                        purchaseDict["FOPID"] = fop.fopId
                        purchaseDict["cardType"] = fop.cardType
                        purchaseDict["maskedCardNumber"] = fop.maskedCardNumber
                        purchaseDict["rate"] = ((merchantDetails?.earnRate ?: 0.0) / 100.0).toOneDecimal()
                    }
                }

                // Issue purchase request
                dialogHelper.showProgress(message = "Processing purchase")
                // The spinner replaces the button, and isPurchasing blocks re-entry until a
                // response arrives.
                setIsPurchasingUI(true)

                // e6 is a miles figure: rate × amount for miles, or earnRate/100 × amount × 1.25
                // for bonus members. For example, earnRate 250, $40 and the bonus give 2.5 × 40 ×
                // 1.25 = 125.0.
                Track.triggerEvent(mapOf(
                    "e1" to 10,
                    "e2" to merchantDetails?.merchantIdentifier,
                    "e3" to amount,
                    "e4" to (if (isRedemption) {
                        if (binding.giftingCheckBox.isChecked) PurchaseType.MilesRedemptionGift
                        else PurchaseType.MilesRedemptino
                    } else {
                        if (binding.giftingCheckBox.isChecked) PurchaseType.CreditCardGift
                        else PurchaseType.CreditCard
                    }).value,
                    "e5" to purchaseDict["rate"],
                    "e6" to ((if (isRedemption) {
                        (redemptionMilesPerDollar ?: 0.0) * amount
                    } else {
                        (earnRate / 100) * amount * if (isChaseMember) 1.25 else 1.0
                    }))
                ))

                mplog("PURCHASE REQUEST: $purchaseDict")

                // The attempt is stored before the request and cleared as soon as any response
                // returns. A stored attempt therefore marks a request that got no reply to this
                // code.
                Prefs.lastPurchaseAttempt = MPPurchase(merchantName = merchantDetails?.merchantName, merchantId = merchantDetails?.merchantID, merchantIdentifier = merchantDetails?.merchantIdentifier, amount = amount, isGift = isGift())

                // purchaseDict holds nullable values, so the unchecked cast is suppressed. Null
                // entries still reach purchaseGiftCard, because the cast changes no values.
                @Suppress("UNCHECKED_CAST")
                MileagePlusAPIV3.purchaseGiftCard(token.orEmpty(), purchaseDict as Map<String, Any>, merchantDetails?.merchantIdentifier, false).await().run {
                    if (!isActive) return@launch

                    // Reset the waiting flag
                    Prefs.lastPurchaseAttempt = null

                    exception?.let { exception ->

                        // Handle error
                        val errorEvent = ErrorEvent.getErrorByCode(exception.location + exception.code)
                        val errorInfo = errorEvent?.message ?: getStr(if (isRedemption) R.string.purchase_error_transaction_voided_message_redemption else R.string.purchase_error_transaction_voided_message)

                        dialogHelper.hideProgress()
                        setIsPurchasingUI(false)
                        // An expired or missing online auth code starts re-authentication. The
                        // result returns as ReAuthenticationEvent, and submit runs again on
                        // success.
                        if (exception.isOnlineAuthCodeExpired() || exception.noOnlineAuthCode()) {
                            reAuthenticate()
                            return@launch
                        }

                        // CR999 on a card purchase offers to re-enter the card through
                        // goToLinkCardActivity, whose result returns to onEditFOPIntentResult.
                        // Gift cards are reloaded while the dialog is shown.
                        if (exception.location + exception.code == "CR999" && !isRedemption && fop != null) {
                            dialogHelper.showOkCancelDialog2(
                                "Purchase failed",
                                getString(R.string.error_purchase_cr_999),
                                "Re-enter",
                                "Cancel",
                                {
                                    goToLinkCardActivity(true, fop)
                                }
                            )
                            MileagePlusAPIV3.getActiveGiftCards().await()
                            mplog("Reloaded user gift cards")
                        } else {
                            dialogHelper.showOkDialog("Purchase failed", errorInfo)
                        }

                        // Failure tracking sends the same purchase fields, plus the shown message
                        // and the parts of the exception.
                        Track.triggerEvent(mapOf(
                            "e1" to 16,
                            "e2" to merchantDetails?.merchantIdentifier,
                            "e3" to amount,
                            "e4" to (if (isRedemption) {
                                if (binding.giftingCheckBox.isChecked) PurchaseType.MilesRedemptionGift
                                else PurchaseType.MilesRedemptino
                            } else {
                                if (binding.giftingCheckBox.isChecked) PurchaseType.CreditCardGift
                                else PurchaseType.CreditCard
                            }).value,
                            "e5" to purchaseDict["rate"],
                            "e6" to ((if (isRedemption) {
                                (redemptionMilesPerDollar ?: 0.0) * amount
                            } else {
                                (earnRate / 100 * amount).toInt() * if (isChaseMember) 1.25 else 1.0
                            })),
                            "e7" to errorInfo,
                            "e8" to exception.location.toString(),
                            "e9" to exception.code.toString(),
                            "e10" to exception.message.toString()
                        ))

                        return@launch // Note the exception as an error and exit
                    }

                    // Get the purchase response
                    val purchaseGiftCard = response as PurchaseGiftCard? ?: return@launch

                    Track.triggerEvent(mapOf(
                        "e1" to 15,
                        "e2" to merchantDetails?.merchantIdentifier,
                        "e3" to amount,
                        "e4" to (if (isRedemption) {
                            if (binding.giftingCheckBox.isChecked) PurchaseType.MilesRedemptionGift
                            else PurchaseType.MilesRedemptino
                        } else {
                            if (binding.giftingCheckBox.isChecked) PurchaseType.CreditCardGift
                            else PurchaseType.CreditCard
                        }).value,
                        "e5" to purchaseDict["rate"],
                        "e6" to ((if (isRedemption) {
                            (redemptionMilesPerDollar ?: 0.0) * amount
                        } else {
                            (earnRate / 100 * amount).toInt() * if (isChaseMember) 1.25 else 1.0
                        }))
                    ))

                    // Stored with a timestamp so that isSameAsRecentPurchase can flag a repeat of
                    // this purchase within the next few minutes.
                    Prefs.lastPurchaseSuccess = MPPurchase(
                        transactionId = purchaseGiftCard.transactionId,
                        merchantName = merchantDetails?.merchantName,
                        merchantId = merchantDetails?.merchantID,
                        merchantIdentifier = merchantDetails?.merchantIdentifier,
                        giftCardId = purchaseGiftCard.giftCardID,
                        timestamp = getCurrentEpochTime(),
                        amount = amount,
                        isGift = isGift()
                    )

                    // Update miles amount and get gift cards
                    MileagePlusAPIV3.updateUserData(purchased = true).await()

                    // The three refreshes run one after another, all before the screen changes.
                    MileagePlusAPIV3.getActiveGiftCards(fetchNewData = true).await()

                    MileagePlusAPIV3.getBalance(fetchNewData = true).await()

                    qmSendEvent(if (isGift()) 63 else 62, amount.toString(), EventType.Conversion)
                    // The miles figure sent here is negative for redemptions and positive for card
                    // purchases.
                    qmSendEvent(64, (if (isRedemption) -((redemptionMilesPerDollar ?: 0.0) * amount) else (earnRate / 100 * amount).toInt() * if (isChaseMember) 1.25 else 1.0).toString())

                    mplog("isGift: ${isGift()}")

                    // Show the appropriate activity
                    dialogHelper.hideProgress()
                    setIsPurchasingUI(false)

                    val merchantID = merchantDetails?.merchantID
                    // Posts OnEGiftCardPurchase on the bus. This activity keeps running until the
                    // finish calls below.
                    closeMerchantDetailView()

                    // Gifts skip barcodes, since the request asked for none, and open the
                    // celebration screen. Other purchases get barcode data first and then open the
                    // gift card screen.
                    if (isGift()) {

                        // Gift flow - go to the celebration screen
                        startActivity<MPGiftPurchaseCelebrationActivity>("merchantName" to merchantDetails?.merchantName, "balance" to amount, "earnRate" to earnRate, "purchaseGiftCard" to purchaseGiftCard, "giftingRecipientData" to giftingRecipientData)
                        finish()
                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    } else {

                        // Regular flow Get barcode
                        if (purchaseGiftCard.hasBarcodeData() || merchantID == null) {
                            // Barcode fields come from the purchase response when it has them, or
                            // when no merchant ID exists for a separate call.
                            generateBarCode = GenerateBarCode(
                                barCodeFormat = purchaseGiftCard.barCodeFormat,
                                barCodeSubType = purchaseGiftCard.barCodeSubType,
                                barCodeType = purchaseGiftCard.barCodeType,
                                giftCardNumber = purchaseGiftCard.giftCardNumber,
                                pin = purchaseGiftCard.pin,
                                universalProductCode = purchaseGiftCard.universalProductCode)
                        } else {

                            // Separate barcode request. On failure an error dialog is shown, and
                            // the gift card screen still opens with generateBarCode unchanged.
                            dialogHelper.showProgress(message = "Getting barcode data")
                            MileagePlusAPIV3.generateBarCode(purchaseGiftCard.giftCardID, merchantID).await().run {
                                dialogHelper.hideProgress()
                                setIsPurchasingUI(false)
                                val barCodeResponse = response as GenerateBarCode?
                                if (barCodeResponse != null) {
                                    generateBarCode = GenerateBarCode(
                                        barCodeFormat = barCodeResponse.barCodeFormat,
                                        barCodeSubType = barCodeResponse.barCodeSubType,
                                        barCodeType = barCodeResponse.barCodeType,
                                        giftCardNumber = barCodeResponse.giftCardNumber,
                                        pin = barCodeResponse.pin,
                                        universalProductCode = barCodeResponse.universalProductCode
                                    )
                                } else {
                                    val msg = exception?.error() ?: getStr(R.string.error_message_contact_customer_support)
                                    dialogHelper.showOkDialog("Error retrieving gift card data", msg)
                                }
                            }
                        }

                        // Launch Gift Card screen
                        startActivity<MPGiftCardActivity>(
                            "purchaseGiftCard" to purchaseGiftCard,
                            "generateBarCode" to generateBarCode,
                            "isOnPurchase" to true,
                            "merchantName" to merchantDetails?.merchantName,
                            "merchantID" to merchantDetails?.merchantID,
                            "merchantUniversalIdentifier" to merchantDetails?.merchantIdentifier,
                            "earnRate" to earnRate,
                            "isRedemption" to isRedemption,
                            "balance" to amount,
                            "giftCardID" to purchaseGiftCard.giftCardID,
                            "merchantTerms" to merchantDetails?.merchantTerms,
                            "giftingRecipientData" to giftingRecipientData
                        )
                        // finish removes this screen from the back stack, so leaving the gift card
                        // screen does not return to payment.
                        finish()
                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                }
            }

        } else {

            // Can't submit - Determine which error to show
            val message = try {

                // Mirrors the Pay now messages in the same order. The try makes any exception
                // yield the generic text.
                val amount = getAmount()
                val maxAmount = merchantDetails?.merchantMaxAmount?.toDoubleOrNull() ?: 0.0
                val minAmount = merchantDetails?.merchantMinAmount?.toDoubleOrNull() ?: 0.0

                when {

                    amount <= 0.0 || amount < minAmount || amount > maxAmount -> {
                        "Please double-check your purchase amount."
                    }

                    !isRedemption && fop == null -> {
                        "Please double-check your form of payment."
                    }

                    isRedemption && (milesAvailable < getMilesToSpend()) -> {
                        "You do not have enough reward miles needed for this purchase."
                    }

                    token == null || sessionID == null -> {
                        "We are unable to submit this transaction. Please try again later."
                    }

                    else -> {
                        "We are unable to submit this transaction."
                    }
                }

            } catch (error: Exception) {
                "We are unable to submit this transaction."
            }

            // On dismissal, logs the state behind the failure, then leaves the screen only when no
            // session ID exists.
            dialogHelper.showOkDialog("Error", message) {
                mplog("fop: $fop")
                mplog("isRedemption: $isRedemption")
                mplog("milesAvailable: $milesAvailable")
                mplog("getMilesToSpend: ${getMilesToSpend()}")
                mplog("token: ${if (token != null) "set" else "null"}")
                if (sessionID == null) {
                    backPressed()
                }
            }
        }
    }

    /**
     * Close merchant detail view.
     */
    private fun closeMerchantDetailView() {
        mplog("closeMerchantDetailView")
        bus.post(OnEGiftCardPurchase())
    }

    /**
     * Can submit.
     *
     * @return the boolean
     */
    private fun canSubmit(): Boolean {
        // Amount must be above 0 and within min..max. Card mode needs a card; miles mode needs
        // enough miles plus a token and a session ID. Any exception returns false. Example: min 5,
        // max 500, $20 by card with a card chosen passes; $20 by miles at 200 per dollar needs
        // 4000 miles.
        return try {
            val amount = getAmount()
            val maxAmount = merchantDetails?.merchantMaxAmount?.toDoubleOrNull() ?: 0.0
            val minAmount = merchantDetails?.merchantMinAmount?.toDoubleOrNull() ?: 0.0
            amount > 0.0 && amount >= minAmount && amount <= maxAmount && (isRedemption || fop != null) && (!isRedemption || (milesAvailable >= getMilesToSpend() && token != null && sessionID != null))
        } catch (error: Exception) {
            // Operation is not allowed
            false
        }
    }

    /**
     * Gets miles to spend.
     *
     * @return the miles to spend
     */
    internal fun getMilesToSpend(): Int {
        // Truncates rate × amount: 150 × 20.5 = 3075. A null rate gives 0, so any non-negative
        // balance passes the miles check until the rate loads.
        return redemptionMilesPerDollar?.times(getAmount())?.toInt() ?: 0
    }

    /**
     * Gets amount.
     *
     * @return the amount
     */
    internal fun getAmount(): Double {

        return try {

            // Fixed cards use the selected value and ignore the text box. No selection, or an
            // index past the list, returns 0.0.
            if (isFixedDenomination && selectedFixedDenominationButton >= 0 && fixedDenominations.size > selectedFixedDenominationButton) {
                // Return the currently selected denomination value
                fixedDenominations[selectedFixedDenominationButton]
            } else if (!isFixedDenomination && binding.amountEditText.isNotEmpty()) {
                binding.amountEditText.getString().trim().replace("[$,]".toRegex(), "").toDouble()
            } else {
                0.0
            }

        } catch (e: NumberFormatException) {
            0.0
        }
    }

    /**
     * Gets display earn rate.
     *
     * @return the display earn rate
     */
    private fun getDisplayEarnRate(): String {
        val amount = getAmount()
        // Uses the same truncated earn figure as the labels; earnRate 250 and $40 give 100.
        return (((earnRate / 100) * amount).toInt()).formatNumberWithCommas()
    }

    /**
     * Sets fop.
     *
     * @param f the f
     */
    fun setFOP(f: FOP) {

        // Switches to card mode before updating the views, so the next label refresh uses the earn
        // text and canSubmit requires this card.
        isRedemption = false
        fop = f

        f.run {

            mplog("${getFOPTypeDisplayName(f.cardType)} ending in $maskedCardNumber")
            binding.fopLabel.text = f.descriptionText()
            binding.fopDetailLabel.text = ""
            binding.fopDetailLabel.setVisible(false)
            binding.fopImage.loadDrawable(getFOPIconResource(f.cardType))
            binding.last4Label.text = f.maskedCardNumber
            binding.last4Label.setVisible(true)
        }
    }

    /**
     * Sets miles.
     */
    fun setMiles() {
        // Switches to miles mode and drops any card, so canSubmit checks miles instead of a card.
        isRedemption = true
        fop = null
        binding.fopLabel.text = "Use award miles"
        // The plural "s" is added only above 1, so both 0 and 1 read "mile". fromHtml renders the
        // count in bold.
        binding.fopDetailLabel.text = "You have <b>${milesAvailable.formatNumberWithCommas()}</b> mile${if (milesAvailable > 1) "s" else ""}".fromHtml()
        binding.fopDetailLabel.setVisible(true)
        binding.fopImage.loadDrawable(R.drawable.cc_mpfop)
        binding.last4Label.setVisible(false)
    }
}
