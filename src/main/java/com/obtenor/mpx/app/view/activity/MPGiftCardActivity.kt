/*
 * Shows one gift card's number, PIN, balance and either a QR code or a linear barcode, along with
 * a tappable list of card actions. onCreate copies the intent extras into fields. If a
 * GenerateBarCode arrived with the intent, the screen is built at once. Otherwise getData fetches
 * it from the API and then calls updateUI. updateUI picks the QR or barcode layout from
 * barCodeType, adds it to the content container and, during a purchase flow, overlays a
 * celebration fragment that closeOverlay later removes. Otto subscribers re-run getData after
 * authentication, and onItemClicked handles list taps by the action type at the tapped position.
 */
package com.obtenor.mpx.app.view.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.zxing.BarcodeFormat
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPFopActionAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DEEPLINK_URLS
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpGiftCardBinding
import com.obtenor.mpx.app.databinding.ActivityMpGiftCardQrBinding
import com.obtenor.mpx.app.databinding.ActivityMpGiftCardWithContainerBinding
import com.obtenor.mpx.app.enum_.MPFopActionType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.Event
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.OnReAuthCancelEvent
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.cleanGiftCardNumber
import com.obtenor.mpx.app.extension.formatBarcodeNumber
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.generateBarcode
import com.obtenor.mpx.app.extension.getBarcodeFormat
import com.obtenor.mpx.app.extension.getBarcodeString
import com.obtenor.mpx.app.extension.getDimensions
import com.obtenor.mpx.app.extension.getPin
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.margin
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.replaceFragmentSafely
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.testStartActivity
import com.obtenor.mpx.app.extension.toTwoDecimals
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isAmazon
import com.obtenor.mpx.app.helper.isStarbucks
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmMaskView
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.showInAppReview
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.MPFopAction
import com.obtenor.mpx.app.model.api.mpx.response.GenerateBarCode
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard
import com.obtenor.mpx.app.view.fragment.PurchaseCelebrationFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

/**
 * Registers itself as the OnItemClickListener of the action list in both layouts, so every row tap
 * comes back to onItemClicked.
 */
class MPGiftCardActivity : BaseActivity(), OnItemClickListener {

    /**
     * The order of this list is both the row order in MPFopActionAdapter and the index that
     * onItemClicked reads. A merchant deep link inserted at index 0 in onCreate shifts these three
     * rows down by one.
     */
    private var actions = mutableListOf(
        MPFopAction("Merchant terms", MPFopActionType.MERCHANT_TERMS),
        MPFopAction("Copy number", MPFopActionType.COPY_TO_CLIPBOARD),
        MPFopAction("Mark redeemed", MPFopActionType.MARK_REDEEMED)
    )

    /**
     * Both lazies are only touched on the main thread, which is why no synchronization is
     * requested. binding is inflated by setContentView in onCreate.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpGiftCardWithContainerBinding.inflate(layoutInflater) }
    /**
     * updateUI fills only one of these two, chosen by isQRCodeFormat; the other stays null.
     */
    private var bindingQR: ActivityMpGiftCardQrBinding? = null
    private var bindingBarcode: ActivityMpGiftCardBinding? = null

    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * Set by updateUI each time it runs; true only when barCodeType contains "QR".
     */
    private var isQRCodeFormat = false
    var giftcardId: String? = null
    var merchantID: String? = null
    var merchantName: String? = null
    var merchantIdentifier: String? = null
    var merchantTerms: String? = null
    /**
     * Defaults to 0.00 when the extra is absent. It is shown with two decimals and passed to the
     * celebration fragment.
     */
    var balance = 0.00
    var earnRate = 0.00
    var isRedemption: Boolean = false
    /**
     * Gates both the celebration overlay in updateUI and the in-app review prompt in closeOverlay.
     */
    var isOnPurchase: Boolean = false
    /**
     * Comes either from the intent or from getData. While it is null, the copy and deep-link
     * actions do nothing because their let blocks are skipped.
     */
    var generateBarCode: GenerateBarCode? = null
    var purchaseGiftCard: PurchaseGiftCard? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These keys must match the ones the launching screen uses. Missing strings come back
        // null, and missing numbers and flags fall back to the defaults given here.
        giftcardId = intent.getStringExtra("giftCardID")
        merchantName = intent.getStringExtra("merchantName")
        merchantIdentifier = intent.getStringExtra("merchantUniversalIdentifier")
        merchantID = intent.getStringExtra("merchantID")
        merchantTerms = intent.getStringExtra("merchantTerms")
        balance = intent.getDoubleExtra("balance", 0.00)
        earnRate = intent.getDoubleExtra("earnRate", 0.00)
        isOnPurchase = intent.getBooleanExtra("isOnPurchase", false)
        isRedemption = intent.getBooleanExtra("isRedemption", false)
        generateBarCode = intent.getParcelableExtra<GenerateBarCode>("generateBarCode")
        purchaseGiftCard = intent.getParcelableExtra<PurchaseGiftCard>("purchaseGiftCard")

        // At most one merchant row is added, at index 0 so it is listed first. A merchant that
        // matches neither check keeps the three default rows. This must run before updateUI hands
        // actions to the adapter.
        merchantIdentifier?.let { mc ->
            when {
                isAmazon(mc) -> actions.add(0, MPFopAction("Launch the Amazon app to add this gift card number", MPFopActionType.DEEPLINK_AMAZON))
                isStarbucks(mc) -> actions.add(0, MPFopAction("Launch the Starbucks app to add this gift card number", MPFopActionType.DEEPLINK_STARBUCKS))
            }
        }

        // Sends the merchant name with the event, or an empty string when no name was passed.
        qmSendEvent(65, merchantName ?: "")

        //setup the actionbar
        supportActionBar?.let {
            setProgramColor()
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = "eGift card"
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }
        // Skips the network call when barcode data came in the intent. Otherwise getData loads it
        // and calls updateUI itself once it succeeds.
        generateBarCode?.let {
            updateUI()
        } ?: getData()
    }

    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        // The event can arrive after this screen has stopped being active; in that case no reload
        // is started.
        if (isActive)
            getData()
    }

    @Subscribe
    fun onReAuthCancelEvent(event: OnReAuthCancelEvent) {
        // A cancelled re-authentication closes the screen, since the card cannot be loaded without
        // it.
        finishActivity()
    }

    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        mplog("onReAuthenticationEvent: $event")
        // The checks run in order. A device that is not authenticated goes to login even if
        // success is set. Success reloads the card. A cancellation asks whether to retry. Anything
        // else is treated as an error carried in event.exception.
        if (!event.deviceAuthenticated) {
            goToLoginActivity()
        } else if (event.success) {
            getData()
        } else if (event.cancelled) {
            alert("Your session has expired. Please re-authenticate to continue", "Cancelled") {
                positiveButton(android.R.string.yes) { reAuthenticate() }
                negativeButton(android.R.string.no) { backPressed() }
            }.show()
        } else {
            // onMPAPIServiceException returning true means it handled the exception itself. Only
            // otherwise is the generic dialog shown, and pressing OK leaves the screen.
            if (!onMPAPIServiceException(event.exception)) {
                dialogHelper.showOkDialog(message = event.exception?.message ?: "There was an error. Please double-check and try again.", cb = { backPressed() })
            }
        }
    }


    override fun onItemClicked(position: Int, view: View) {
        // A tap position outside actions lands in the IndexOutOfBoundsException catch below and is
        // only printed.
        try {
            when (actions[position].type) {
                MPFopActionType.MERCHANT_TERMS -> {
                    // With no merchant name the title becomes "Merchant Terms".
                    startActivity<MPLegalActivity>("legalText" to merchantTerms, "title" to "${merchantName ?: "Merchant"} Terms")
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
                // A null card number leaves the clipboard untouched, because copyToClipboard
                // returns on null; the toast is shown either way.
                MPFopActionType.COPY_TO_CLIPBOARD -> generateBarCode?.let { gbc ->
                    gbc.giftCardNumber?.cleanGiftCardNumber().also { copyToClipboard(it) }
                    toast("Your ${merchantName ?: "merchant"} gift card number has been successfully copied to the clipboard.")
                }
                MPFopActionType.MARK_REDEEMED -> {
                    // The redeem request needs the card id. Without it, only an error dialog is
                    // shown.
                    giftcardId?.let { cardId ->
                        dialogHelper.showOkCancelDialog("Please confirm", "Are you sure you want to mark this card as redeemed?", "Yes", cb = {
                            job = GlobalScope.launch(DISPATCHER_MAIN) {
                                // The tracking event is sent before the request, so it fires even
                                // when the request later fails.
                                Track.triggerEvent(mapOf("e1" to 11, "e2" to cardId))
                                dialogHelper.showProgress(message = "Please wait...")
                                // await suspends on the main dispatcher, so the UI calls around it
                                // stay on the main thread.
                                val response = MileagePlusAPIV3.markAsRedeemed(cardId).await()
                                // The screen may have been closed during the request. When it is
                                // no longer active, all dialogs and navigation are skipped.
                                if (isActive) {
                                    response.exception?.let { ex ->
                                        dialogHelper.hideProgress()
                                        if (!onMPAPIServiceException(ex)) {
                                            dialogHelper.showOkDialog(message = "Could not mark gift card as redeemed. Please try again later.")
                                        }
                                        // Stops here on a failed request, so the active card list
                                        // is not refetched and the screen stays open.
                                        return@launch
                                    }
                                    // Refetches the active gift cards with fetchNewData = true
                                    // before leaving. The result itself is only logged here.
                                    MileagePlusAPIV3.getActiveGiftCards(fetchNewData = true).await().also {
                                        mplog("active gift cards after Mark as Redeemed: ${it.response?.giftCards?.size}")
                                    }
                                    if (isActive) {
                                        dialogHelper.hideProgress()
                                        toast("Successfully marked gift card as redeemed")
                                        backPressed()
                                    }
                                }
                            }
                        })
                    } ?: run {
                        dialogHelper.showOkDialog(message = "There was an error. Please try again later.")
                    }
                }
                // The number is copied first so it can be pasted in the merchant's app, and then
                // that app's deep link from DEEPLINK_URLS is opened.
                MPFopActionType.DEEPLINK_AMAZON -> generateBarCode?.let { gbc ->
                    copyToClipboard(gbc.giftCardNumber?.cleanGiftCardNumber())
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse("${DEEPLINK_URLS["AMAZON"]}")).also {
                        startActivity(it)
                    }
                }
                MPFopActionType.DEEPLINK_STARBUCKS -> generateBarCode?.let { gbc ->
                    try {
                        // Passes the raw giftCardNumber and pin as query parameters. It does not
                        // use the cleaned number that the clipboard actions copy.
                        Intent(Intent.ACTION_VIEW).setData(Uri.parse(DEEPLINK_URLS["STARBUCKS"] + "?number=${gbc.giftCardNumber}&pin=${gbc.pin}")).also {
                            startActivity(it)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // When no app handles the deep link, the store-app URI is tried first and
                        // then the web store page. A false result from testStartActivity moves on
                        // to the next URI, and a toast appears only when both fail.
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=com.starbucks.mobilecard")
                            if (!testStartActivity(this@MPGiftCardActivity)) {
                                data = Uri.parse("https://play.google.com/store/apps/details?id=com.starbucks.mobilecard")
                                if (!testStartActivity(this@MPGiftCardActivity)) {
                                    toast("Unable to open the Starbucks app on the Google Play Store")
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }


    /**
     * Shared by onCreate and the authentication subscribers. It needs both giftcardId and
     * merchantID from the intent.
     */
    private fun getData() {

        job = GlobalScope.launch(DISPATCHER_MAIN) {
            val cardId = giftcardId
            val mID = merchantID
            // With either id missing, it hides any progress still showing and stops without a
            // message. The screen then stays without a card layout.
            if (cardId == null || mID == null) {
                dialogHelper.hideProgress()
                return@launch
            }
            dialogHelper.showProgress(message = "Please wait...")
            // The card id and merchant id are sent together; the result carries either an
            // exception or a response.
            var response = MileagePlusAPIV3.generateBarCode(cardId, mID).await()
            val ex = response.exception
            if (ex != null) {
                if (!onMPAPIServiceException(ex)) {
                    dialogHelper.showOkDialog(message = "Error retrieving gift card. " + getStr(R.string.error_message_contact_customer_support))
                }
            } else {
                // A null response with no exception leaves the screen unchanged.
                response.response?.let { obj ->
                    mplog("gift card barcode received")
                    generateBarCode = obj
                    updateUI()
                }
            }
            // Runs after both the error and success branches, so the progress dialog never
            // outlives the request.
            dialogHelper.hideProgress()
        }
    }

    /**
     * Does nothing while generateBarCode is null. Each call inflates a layout and appends it to
     * contentContainer.
     */
    private fun updateUI() {
        generateBarCode?.let {

            // For example, a barCodeType of "QR" or any string containing it selects the QR
            // layout. A null or other type selects the barcode layout.
            isQRCodeFormat = (it.barCodeType?.contains("QR") == true)
            if (isQRCodeFormat) {
                inflateQRLayout(it)
            } else {
                inflatBarcodeLayout(it)
            }

            // The overlay is laid over the card layout. allowStateLoss is passed as true, so the
            // transaction can still commit when getData finishes after the activity's state is
            // saved.
            if (isOnPurchase) {
                val fragment = PurchaseCelebrationFragment.newInstance(purchaseGiftCard, merchantName, balance, earnRate)
                binding.overlayBackground.setVisible(true)
                replaceFragmentSafely(fragment, tag = OVERLAY_TAG, containerViewId = R.id.overlayContainer, allowStateLoss = true, enterAnimation = R.anim.slide_in_up, exitAnimation = R.anim.slide_out_down)
            }
        }
    }

    /**
     * Fills the QR layout. Unlike the barcode layout, it leaves the image view as it is when there
     * is nothing to draw.
     */
    private fun inflateQRLayout(generateBarCode: GenerateBarCode) {
        bindingQR = ActivityMpGiftCardQrBinding.inflate(layoutInflater)
        binding.contentContainer.addView(bindingQR!!.root)

        bindingQR?.apply {

            qmMaskView(barcodeImage)
            qmMaskView(giftCardNumberLabel)
            qmMaskView(pinLabel)

            nameLabel.text = merchantName
            amountLabel.text = balance.toTwoDecimals()
            merchantIdentifier?.let {
                logoImage.loadImage(getMerchantLogoUrl(it))
            }
            giftCardNumberLabel.text = generateBarCode.giftCardNumber?.formatBarcodeNumber()?.fromHtml()
            // The PIN label is empty when there is no merchant identifier or getPin yields null.
            pinLabel.text = merchantIdentifier?.let { generateBarCode.getPin(it) } ?: ""

            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@MPGiftCardActivity)
                // The adapter is given the same actions list, so row positions match the indices
                // onItemClicked reads.
                adapter = MPFopActionAdapter(actions)
                addItemDecoration(DividerItemDecoration(this@MPGiftCardActivity, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@MPGiftCardActivity)
            }


            val barcode: String? = generateBarCode.getBarcodeString(merchantIdentifier)
            val barcodeFormat: BarcodeFormat? = generateBarCode.getBarcodeFormat()

            // Draws only when the content is non-empty and a format is known. The size comes from
            // getDimensions; the view's measured size is only logged, since it may still be zero
            // before layout.
            if (!barcode.isNullOrEmpty() && barcodeFormat != null) {

                val dimensions = generateBarCode.getDimensions(barcodeFormat)

                mplog("barcode Measured w: ${barcodeImage.measuredWidth}  h: ${barcodeImage.measuredHeight}" +
                        "  Using w: ${dimensions.width}  h: ${dimensions.height}  Device w: ${dimensions.width} h: ${dimensions.height}")

                barcodeImage.generateBarcode(barcode, dimensions.width, dimensions.height, barcodeFormat)
            }
        }
    }

    /**
     * Same filling as inflateQRLayout, except that a missing barcode hides the image and shows a
     * spacer instead.
     */
    private fun inflatBarcodeLayout(generateBarCode: GenerateBarCode) {

        bindingBarcode = ActivityMpGiftCardBinding.inflate(layoutInflater)
        binding.contentContainer.addView(bindingBarcode!!.root)

        bindingBarcode?.apply {

            qmMaskView(barcodeImage)
            qmMaskView(giftCardNumberLabel)
            qmMaskView(pinLabel)

            nameLabel.text = merchantName
            amountLabel.text = balance.toTwoDecimals()
            merchantIdentifier?.let {
                logoImage.loadImage(getMerchantLogoUrl(it))
            }
            giftCardNumberLabel.text = generateBarCode.giftCardNumber?.formatBarcodeNumber()?.fromHtml()
            pinLabel.text = merchantIdentifier?.let { generateBarCode.getPin(it) } ?: ""

            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@MPGiftCardActivity)
                adapter = MPFopActionAdapter(actions)
                addItemDecoration(DividerItemDecoration(this@MPGiftCardActivity, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@MPGiftCardActivity)
            }
            val barcode: String? = generateBarCode.getBarcodeString(merchantIdentifier)
            val barcodeFormat: BarcodeFormat? = generateBarCode.getBarcodeFormat()

            if (!barcode.isNullOrEmpty() && barcodeFormat != null) {

                val dimensions = generateBarCode.getDimensions(barcodeFormat)

                mplog("barcode Measured w: ${barcodeImage.measuredWidth}  h: ${barcodeImage.measuredHeight}" +
                        "  Using w: ${dimensions.width}  h: ${dimensions.height}  Device w: ${dimensions.width} h: ${dimensions.height}")

                barcodeImage.generateBarcode(barcode, dimensions.width, dimensions.height, barcodeFormat)
            } else {
                // No barcode to draw: show the spacer and push the number label down instead
                barcodeImage.setVisible(false)
                spacer.setVisible(true)
                giftCardNumberLabel.margin(null, 24.0F)
            }
        }
    }

    /**
     * A null content returns without touching the clipboard. The copied text replaces the current
     * primary clip.
     */
    private fun copyToClipboard(content: String?) {
        content ?: return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", content)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Tag for the celebration fragment placed in overlayContainer. closeOverlay clears that
     * container by id, not by this tag.
     */
    private val OVERLAY_TAG = "purchaseOverlayFragment"

    @Subscribe
    fun closeOverlay(evt: Event) {
        if (evt.name == "closeOverlay") {
            binding.overlayBackground.setVisible(false)
            removeAllFragments(R.id.overlayContainer)
            if (isOnPurchase) {
                showInAppReview(this, this)
            }
        }
    }


}
