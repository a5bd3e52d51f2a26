/*
 * Shows a shopping merchant's detail screen from a merchant passed in the intent, filling in its
 * labels, logo, banner pager and a shop-now button that opens the offer detail screen. The
 * favorite star starts from cached favorites only. Each tap either adds or deletes the favorite
 * remotely, with the shared isFavorite field choosing the call and flipping only when the call
 * succeeds. New members get an overlay fragment, and a bus event that closes it hides the
 * container and refreshes favorites remotely. checkEmailOptStatus reads account properties and may
 * post a banner event based on opt-out flags.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingMerchantDetailAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityShoppingMerchantDetailBinding
import com.obtenor.mpx.app.enum_.CarteraEmailOptType
import com.obtenor.mpx.app.enum_.CarteraUserType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.DisplayNeverMissAMileBannerEvent
import com.obtenor.mpx.app.event.ShoppingOverlayEvent
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail
import com.obtenor.mpx.app.view.fragment.ShoppingOverlayFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class ShoppingStoreDetailActivity : BaseActivity() {

    /**
     * Holds the star's current state. Only setFavorite writes it, and setAsFavorite reads it to
     * choose between adding and deleting.
     */
    private var isFavorite = false
    private var data: ShoppingMerchant? = null
    /**
     * Both bindings are inflated on first access, which happens in onCreate, and are only used
     * from the main thread, so the lazy needs no locking.
     */
    private val bindingActionBar: ActionbarBackTitleFavoriteBinding by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleFavoriteBinding.inflate(layoutInflater) }
    private val binding: ActivityShoppingMerchantDetailBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityShoppingMerchantDetailBinding.inflate(layoutInflater) }


    override val programColor: String = getProgramColor(ProgramTypeV3.Shopping.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setProgramColor()

        mplog("ShoppingStoreDetailActivity Prefs.isNewCarteraMember: ${Prefs.isNewCarteraMember}")
        // If the extra is missing, data stays null. Then the value block below is skipped, the
        // shop-now button is never made visible or clickable, and favorite taps return early.
        data = intent.getParcelableExtra("shoppingMerchant")

        // With no merchant, these analytics events are sent with an empty name.
        qmSendEvent(74, data?.name ?: "")
        qmSendEvent(137, data?.name ?: "")
        qmSendEvent(138, ProgramTypeV3.Shopping.type)

        supportActionBar?.run {
            this.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            this.setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindingActionBar.actionBarTitleLabel.text =
            getString(R.string.title_shopping_merchant_detail)
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }

        // SET ACTION BAR FAVORITE
        // get user's favorites only from cache
        val cache = getCachedData(UserFavoritesResponse::class.java)
        // This local value shadows the field and only sets the initial icon. With no cached
        // favorites, or none matching the merchant id as text, the star starts unselected.
        val isFavorite = cache?.favorites?.any { it.id == data?.merchantId.toString() } ?: false
        setFavorite( isFavorite )
        bindingActionBar.actionBarFavoriteButton.setOnClickListener {
            // Each guard returns early, so no request is sent unless the merchant, its merchantId
            // and its id are all present. merchantId goes in as id and the merchant id goes in as
            // id2.
            with(data) {
                this ?: return@setOnClickListener
                merchantId ?: return@setOnClickListener
                id ?: return@setOnClickListener
                setAsFavorite(
                    id = merchantId.toString(),
                    type = ProgramType.Shopping,
                    name = name ?: "--",
                    id2 = id.toString(),
                    logoUrl = logoUrls?.w120h60 ?: ""
                )
            }
        }

        with(binding) {
            // VALUES
            data?.let {
                nameLabel.text = it.name ?: ""
                offerDescriptionLabel.text = it.description ?: ""
                // A missing rebate or rebate value shows "0" rather than an empty label.
                includedEarnRateContainer.amountLabel.text =
                    it.rebate?.value?.toOneDecimalIfNeeded()?.toString() ?: 0.toString()
                includedEarnRateContainer.earnRateLabel.text = it.rebate?.currency ?: ""
                includedEarnRateContainer.earnDescriptionLabel.text = it.rebate?.prefix ?: ""
                includedEarnRateContainer.originalAmountLabel.text =
                    "was ${it.rebate?.originalValue?.toOneDecimalIfNeeded() ?: 0}"
                // The "was" line is shown only when the two rebate values differ, for example
                // value 5 against originalValue 8. If both are null they count as equal and the
                // line stays hidden.
                includedEarnRateContainer.originalAmountLabelContainer.setVisible(
                    it.rebate?.value != it.rebate?.originalValue
                )

                // LOGO IMAGE
                logoImage.loadImage(it.logoUrls?.w120h60 ?: "")

                // FEATURE OFFERS - BANNERS
                featureOffersBannerViewPager.adapter =
                    ShoppingMerchantDetailAdapter(supportFragmentManager, it)

                // SET CLICK URL
                val clickUrl = it.clickUrl

                shopNowButton.setVisible(true)
                shopNowButton.setOnClickListener {
                    goToClickUrl(clickUrl)
                }
            }
        }

        // Runs after the content is bound, so the overlay covers an already filled screen.
        if (Prefs.isNewCarteraMember) {
            // this is a new member that has not been enrolled for Cartera yet, so display overlay
            displayOverlay(newUser = true)
        }

    }

    private fun displayOverlay(newUser: Boolean) {
        // Skips adding the fragment when the activity is no longer active.
        if (isActive) {
            with(binding) {
                // show overlay by showing fragment container
                overlayContainer.setVisible(true)
                addFragment( // create new instance of the Overlay with the enum value as a String argument & load into fragment
                    ShoppingOverlayFragment.newInstance(
                        (if (newUser) CarteraUserType.NewUser else CarteraUserType.ExistingUser).value
                    ), R.id.overlayContainer
                )
            }
        }
    }

    /**
     * Otto delivers this when a ShoppingOverlayEvent is posted to a bus this object is registered
     * on. Events without onClose are only logged.
     */
    @Subscribe
    fun onOverlayEvent(evt: ShoppingOverlayEvent) {
        mplog("ShoppingOverlayEvent $evt")
        if (evt.onClose) {
            removeAllFragments(R.id.overlayContainer)
            with(binding) {
                // hide overlay by hiding fragment container
                overlayContainer.setVisible(false)

                // Reloads favorites from the server after the overlay closes. The result is not
                // read here, so this call does not change the star.
                getUserFavorites()
            }
        }
    }

    ///// GET USER'S FAVORITES - REMOTE
    fun getUserFavorites() {
        // Launched on GlobalScope, so the request is not cancelled when the activity finishes.
        GlobalScope.launch(DISPATCHER_MAIN) {
            MileagePlusAPIV3.getUserDataFavorites()
        }
    }

    fun checkEmailOptStatus() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress(message = "Please wait...")

            // await suspends the coroutine on the main dispatcher without blocking the UI, so the
            // progress dialog stays on screen until the properties return.
            val optStatusResponse = MileagePlusAPIV3.getProperties().await()

            dialogHelper.hideProgress()

            // The activity may have finished while the request was in flight, so results are
            // ignored in that case.
            if (this@ShoppingStoreDetailActivity.isActive) {
                optStatusResponse.response?.response?.let { properties ->
                    var isGlobalOptedOut = false
                    var optedOutCount = 0
                    // The global opt-out property sets the flag from its own value, and every
                    // other property whose value is "1" is counted. For example, global "0" with
                    // three others at "1" gives a count of 3 and posts false. Global "1" always
                    // posts true. A count of 1 or 2 without the global flag posts nothing.
                    properties.forEach {
                        if (it.name == CarteraEmailOptType.EmailGlobalOptOut.value) {
                            isGlobalOptedOut = it.value == "1"
                        } else if (it.value == "1") optedOutCount++
                    }

                    if (isGlobalOptedOut || optedOutCount == 0) bus.post(DisplayNeverMissAMileBannerEvent(true))

                    if (!isGlobalOptedOut && optedOutCount == 3) bus.post(
                        DisplayNeverMissAMileBannerEvent(
                            false
                        )
                    )
                }
            }
        }
    }

    //region FAVORITE METHODS
    private fun setFavorite(isFavorite: Boolean) {
        // The field is updated together with the icon, so the next tap sends the opposite request.
        this.isFavorite = isFavorite

        with(bindingActionBar) {
            actionBarFavoriteButton.loadDrawable(if (isFavorite) R.drawable.fav2_selected_b else R.drawable.fav2_unselected_b)
        }
    }


    private fun setAsFavorite(
        id: String,
        type: ProgramType,
        name: String,
        id2: String? = null,
        logoUrl: String? = null
    ) {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // isFavorite is read when the coroutine starts. A non-null response flips the state,
            // while a null response leaves the star unchanged and shows a toast.
            if (!isFavorite) {
                MileagePlusAPIV3.setUserDataFavorites(
                    id = id,
                    type = type,
                    name = name,
                    id2 = id2,
                    logoUrl = logoUrl
                )
                    .await()
                    .response
                    ?.also { setFavorite(!isFavorite) }
                    ?: toast("Could not add $name as favorite")
            } else {
                MileagePlusAPIV3.deleteUserDataFavorite(
                    id = id,
                    id2 = id2,
                    type = type
                )
                    .await()
                    .response
                    ?.also { setFavorite(!isFavorite) }
                    ?: toast("Could not remove $name from your favorites")
            }
        }
    }
    //endregion

    private fun goToClickUrl(clickUrl: String?, code: String? = null) {
        // Copies the merchant's fields into the offer detail. The only caller passes no code, so
        // couponCode is always null here.
        startActivity<ShoppingOfferDetailActivity>("shoppingOfferDetail" to ShoppingOfferDetail(
            name = data?.name,
            id = data?.id.toString(),
            clickUrl,
            couponCode = code,
            eligibility = data?.disclaimer,
            amount = data?.rebate?.value,
            currency = data?.rebate?.currency,
            originalValue = data?.rebate?.originalValue,
            disclaimer = data?.disclaimer,
            logoUrl = data?.logoUrls?.w120h60,
            earnDescription = data?.rebate?.prefix
        ))
        // Called right after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
}
