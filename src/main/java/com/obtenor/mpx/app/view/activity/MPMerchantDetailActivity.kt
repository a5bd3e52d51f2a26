/*
 * Shows one merchant's detail screen for the eGift card program: name, earn rate, logo, a banner
 * pager, a pay button and a favorite star. onCreate reads merchant data from the intent. If a
 * location list came with it, processData renders at once. Otherwise a coroutine fetches geo
 * locations, falls back to merchant details, and then renders. A second coroutine loads the user's
 * favorites to set the star and attach its click handler. The activity is on the event bus from
 * onCreate to onDestroy, and pay now fetches fresh merchant details before opening the payment
 * screen.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.google.android.material.tabs.TabLayout
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPMerchantDetailAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityMpMerchantDetailBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnEGiftCardPurchase
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import kotlin.LazyThreadSafetyMode

class MPMerchantDetailActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so both bindings must first be touched on the main
     * thread, as onCreate does.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleFavoriteBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpMerchantDetailBinding.inflate(layoutInflater) }

    /**
     * The color is fixed to the eGift card program, whatever merchant is shown.
     */
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * Set only by the fallback fetch in onCreate; processData reads it only when
     * merchantLocationsList is null.
     */
    internal var getMerchantDetails: GetMerchantDetails? = null
    var merchantID: String? = null
    var merchantLocationsList: List<MerchantLocationList>? = null
    var name = ""
    var identifier = ""
    /**
     * Divided by 100 before formatting, so an extra of 250.0 becomes 2.5 on screen.
     */
    var earnRate = 0.0

    /**
     * Mirrors the star icon; setAsFavorite reads it to choose between adding and deleting.
     */
    private var isFavorite = false
    var distance = 0.0

    val adapter: MPMerchantDetailAdapter by lazy {
        MPMerchantDetailAdapter(supportFragmentManager,
                merchantLocationsList?.toMutableList(), getMerchantDetails)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.includedEarnRateContainer.earnRateContainer.setVisible(false)
        binding.includedEarnRateContainer.milesOnlyContainer.setVisible(false)
        //To prevent the shifting,we need to set the visibility of the earnRate views Gone as default.
        //because logic in below code will only set to visible in certain case.
        registerBusByDefault = false
        // Paired with the unregister in onDestroy, so onEGiftCardPurchase can be delivered only
        // while this screen exists.
        bus.register(this)

        intent.run {
            // May be null; then neither the network fallback nor pay now does anything.
            merchantID = getStringExtra("merchantID")

            // Without these extras, name and identifier stay empty strings.
            if(hasExtra("merchantName")) {
                name = getStringExtra("merchantName") ?: ""
            }
            if (hasExtra("merchantUniversalIdentifier")) {
                this@MPMerchantDetailActivity.identifier = getStringExtra("merchantUniversalIdentifier") ?: ""
            }
            earnRate = getDoubleExtra("earnRate", 0.0)
            // When this list is present, rendering needs no network call.
            merchantLocationsList = getParcelableArrayListExtra("MerchantLocationsList")

        }

        setContentView(binding.root)
        setProgramColor()

        qmSendEvent(137, name)
        qmSendEvent(138, ProgramTypeV3.EGiftCard.type)

        // Replaces the action bar with a full-size custom view holding the title, back button and
        // favorite button.
        supportActionBar?.run {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
            ))
        }

        bindingActionBar.run {

            actionBarTitleLabel.text = getString(R.string.title_mp_merchant_detail)
            actionBarBackButton.setOnClickListener{ backPressed() }
        }

        binding.run {
            // The alert banner shows only when the stored message is neither null nor empty.
            Prefs.alertMessageEGift.let {
                if (it.isNullOrEmpty()) {
                    alertMessageContainer.visibility = View.GONE
                } else {
                    alertMessageContainer.visibility = View.VISIBLE
                    alertMessageText.text = it
                }
            }
            tabButtons.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Only selecting the first tab sends an event.
                        if (it.position == 0) qmSendEvent(57, name)
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {/*nothing*/}
                override fun onTabReselected(tab: TabLayout.Tab?) {/*nothing*/}
            })
            payNowButton.setOnClickListener{ onPayNow() }
            if (merchantLocationsList != null) {
                processData()
            } else {
                // Intent values are shown first as placeholders, so the header is not blank while
                // the requests run.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    nameLabel.text = name
                    includedEarnRateContainer.amountLabel.text = (earnRate / 100.0).toOneDecimal()
                    logoImage.loadImage(getMerchantLogoUrl(identifier))

                    merchantID?.let { theMerchantID ->
                        dialogHelper.showProgress(message = "Please wait")
                        // await suspends on the main dispatcher rather than blocking it, so the UI
                        // stays responsive.
                        val response = MileagePlusAPIV3.getMerchantGeoLocations(merchantId = theMerchantID).await()

                        // After each await, the activity is checked again before any view is
                        // touched.
                        if (isActive) {
                            val result = response.response?.merchantLocationList
                            // An empty or null result leaves merchantLocationsList null, so
                            // processData later takes its merchant-details branch.
                            if (!result.isNullOrEmpty()) {
                                merchantLocationsList = result
                                processData()
                            } else {
                                // No locations returned, fall back to the merchant details
                                dialogHelper.showProgress(message = "Please wait")
                                val detailsResponse =
                                        MileagePlusAPIV3.getMerchantDetails(merchantId = theMerchantID).await()

                                // If the details response is also null, only the placeholders stay
                                // on screen.
                                detailsResponse.response
                                        ?.let {
                                            getMerchantDetails = it
                                            processData()
                                        }
                            }
                        }
                    }
                    // Runs even when merchantID was null, hiding a progress dialog that was never
                    // shown.
                    if (isActive) dialogHelper.hideProgress()
                }
            }

            // Verify merchant favorite status
            GlobalScope.launch(DISPATCHER_MAIN) {
                // The star's click handler is attached only after a non-null favorites response,
                // so until then tapping it does nothing.
                MileagePlusAPIV3.getUserDataFavorites().await().response?.let { response ->
                    setFavorite(response.favorites?.any { it.id2 == merchantID }
                            ?: false)

                    // Set Action Bar favorite button action
                    bindingActionBar.actionBarFavoriteButton.setOnClickListener{

                        // The first location's data wins. An empty list does nothing, because run
                        // then returns Unit and the details branch is skipped.
                        merchantLocationsList?.run {
                            if (!isEmpty()) {
                                get(0).merchantLocation.let {
                                    // A location without merchantIdentifier is only logged and not
                                    // favorited.
                                    it.merchantIdentifier?.let { id ->
                                        // Set the favorite
                                        setAsFavorite(id, ProgramType.EGiftCard, it.merchantName,
                                                it.merchantID, getMerchantLogoUrl(it.merchantIdentifier))
                                    } ?: mplog("${it.merchantName} is missing merchantIdentifier")
                                }
                            }

                        } ?: getMerchantDetails?.let { details ->
                            // Set the favorite
                            setAsFavorite(details.merchantIdentifier, ProgramType.EGiftCard, details.merchantName, details.merchantID,
                                    getMerchantLogoUrl(details.merchantIdentifier))
                        }


                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
    }

    @SuppressWarnings("Unused")
    @Subscribe
    fun onEGiftCardPurchase(evt: OnEGiftCardPurchase) {
        mplog("onEGiftCardPurchase received. Close!")
        // Closes this screen whenever a purchase event is posted on the bus.
        finish()
    }

    // region Private Helpers

    internal fun processData() = if (isActive) {
        // processData is an if-expression returning Unit when the activity is inactive; any
        // IllegalStateException while building the adapter or views is logged instead of thrown.
        try {
            merchantLocationsList?.run {
                if (!isEmpty()) {
                    // Only the first location supplies the name, rate, logo and accrual flag,
                    // while the adapter gets the whole list.
                    this[0].run {
                        binding.featureOffersBannerViewPager.adapter = MPMerchantDetailAdapter(
                                supportFragmentManager, merchantLocationsList?.toMutableList())
                        binding.run {
                            nameLabel.text = merchantLocation.merchantName
                            includedEarnRateContainer.amountLabel.text = (merchantLocation.earnRate / 100.0).toOneDecimal()
                            merchantLocation.merchantIdentifier?.let {
                                logoImage.loadImage(getMerchantLogoUrl(it))
                            }
                            binding.run {
                                // Visibility follows the "appAccrualEnabled" flag from the API response
                                includedEarnRateContainer.earnRateContainer.setVisible(merchantLocation.appAccrualEnabled == "true")
                                // Here the flag is a string. Any value other than exactly "true"
                                // or "false", including null, hides all three views.
                                includedEarnRateContainer.milesOnlyContainer.setVisible(merchantLocation.appAccrualEnabled == "false")
                                milesOnlyMerchantMessage.setVisible(merchantLocation.appAccrualEnabled == "false")
                            }
                        }
                    }
                }
            } ?: getMerchantDetails?.let {
                binding.run {
                    // The details branch gives the adapter only the details object, with no
                    // location list.
                    featureOffersBannerViewPager.adapter = MPMerchantDetailAdapter(
                            supportFragmentManager, getMerchantDetails = it)

                    nameLabel.text = it.merchantName
                    includedEarnRateContainer.amountLabel.text = (it.earnRate / 100.0).toOneDecimal()
                    logoImage.loadImage(getMerchantLogoUrl(it.merchantIdentifier))

                    binding.run {
                        // Here the flag is a Boolean, and it toggles milesOnlyLabel rather than
                        // the container; milesOnlyMerchantMessage is left as it was.
                        includedEarnRateContainer.earnRateContainer.setVisible(it.appAccrualEnabled)
                        includedEarnRateContainer.milesOnlyLabel.setVisible(!it.appAccrualEnabled)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            mplog("IllegalStateException: ${e.localizedMessage}")
        }
    } else Unit

    /**
     * Pay now always refetches details by merchantID instead of reusing getMerchantDetails, and
     * does nothing when merchantID is null.
     */
    private fun onPayNow() {

        // Retrieve merchant details before opening the payment screen
        merchantID?.run {
            GlobalScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Please wait")
                // this@run is the merchantID string.
                MileagePlusAPIV3.getMerchantDetails(this@run).await().let {
                    if (isActive) {
                        dialogHelper.hideProgress()

                        // An exception is handled first; the generic dialog appears only when
                        // onMPAPIServiceException returns false.
                        it.exception?.let { exception ->
                            if (!onMPAPIServiceException(exception)) {
                                dialogHelper.showOkDialog(message = "Error retrieving merchant. Please try again later.")
                            }
                        } ?: it.response.let { getMerchantDetails ->
                            getMerchantDetails?.let {
                                startActivity<MPPaymentActivity>(
                                        "GetMerchantDetails" to it
                                )
                                // The slide animation is applied right after starting
                                // MPPaymentActivity.
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            } ?: dialogHelper.showOkDialog(message = "Error retrieving merchant. Please try again later.")
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the flag and the star drawable in step; every change to isFavorite here goes through
     * this method.
     */
    private fun setFavorite(value: Boolean) {
        isFavorite = value
        bindingActionBar.actionBarFavoriteButton.loadDrawable(
                if (value) R.drawable.fav2_selected_b else R.drawable.fav2_unselected_b)
    }

    /**
     * id2 and logoUrl are sent only when adding; deletion uses just id and type.
     */
    private fun setAsFavorite(id: String, type: ProgramType, name: String, id2: String? = null,
                              logoUrl: String? = null) {

        GlobalScope.launch(DISPATCHER_MAIN) {

            // The branch is chosen from the flag when the coroutine runs. On success the flag
            // flips; on a null response a toast is shown and the flag stays as it was.
            when (isFavorite) {
                false -> // The favorites is about to be set as favorite. call API to add favorite
                    MileagePlusAPIV3.setUserDataFavorites(id, type, name, id2, logoUrl).await().response?.run {
                        // WebService call was success
                        setFavorite(!isFavorite)
                    } ?: toast("Could not add $name as favorite")

                else -> // The favorites is about to be removed as favorite. call API delete as favorite
                    MileagePlusAPIV3.deleteUserDataFavorite(id, type = type).await().response?.run {
                        // Flipping from true gives false, so the star turns unselected after a
                        // successful delete.
                        setFavorite(!isFavorite)
                    } ?: toast("Could not remove $name from your favorites")
            }
        }
    }

    // endregion Private Helpers
}
