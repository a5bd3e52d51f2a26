/*
 * Shows a detail screen for one Button merchant read from the launching intent, and lets the user
 * mark it as a favorite or go on to the merchant's site. onCreate reads the merchant, sends
 * analytics events and covers the screen with a disclaimer fragment until it has been accepted. It
 * then sets up the custom action bar, a terms label with a tappable link, and the earn-rate views.
 * Otto-subscribed methods take down the disclaimer or leave the screen. Favorite state lives in
 * isFavorite: it is seeded from cached favorites and flipped by setAsFavorite only when the server
 * returns a response.
 */
package com.obtenor.mpx.app.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ButtonMerchantDetailAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityButtonMerchantDetailBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnContinueClick
import com.obtenor.mpx.app.event.OnGoBackClick
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.extension.isFeatured
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.ButtonMerchant
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.view.fragment.ButtonDisclaimerFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.jetbrains.anko.startActivity

class ButtonMerchantDetailActivity : BaseActivity() {

    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleFavoriteBinding.inflate(
            layoutInflater
        )
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityButtonMerchantDetailBinding.inflate(layoutInflater) }
    override val programColor: String = getProgramColor(ProgramTypeV3.Button.type)
    /**
     * Generated once per activity instance, so every continue tap from this screen reports the
     * same transaction id.
     */
    private val transactionId = generateUUID()
    private val buttonDisclaimerFragment by lazy { ButtonDisclaimerFragment.newInstance() }
    /**
     * Only setFavorite writes this field, and setAsFavorite reads it to choose between adding and
     * deleting.
     */
    private var isFavorite = false

    /**
     * Stays null when the intent has no "buttonMerchant" extra; every use below is null-guarded,
     * so only the static parts of the screen are then filled.
     */
    private var merchant: ButtonMerchant? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        merchant = intent.getParcelableExtra("buttonMerchant")

        val merchantName = merchant?.merchant?.name ?: ""
        qmSendEvent(93, merchantName)
        qmSendEvent(137, merchant?.merchant?.name ?: "")
        qmSendEvent(138, ProgramTypeV3.Button.type)

        setContentView(binding.root)
        // Until the featured-apps disclaimer is accepted, it covers the screen.
        if (!Prefs.buttonDisclaimerAccepted) addFragment(buttonDisclaimerFragment, R.id.disclaimerContainer)
        else binding.disclaimerContainer.visibility = View.GONE

        setProgramColor()

        // Replaces the default action bar content with the custom back/title/favorite view,
        // stretched to the full bar.
        supportActionBar?.run {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_button_merchant_detail)

        bindingActionBar.actionBarBackButton.setOnClickListener {
            backPressed()
        }

        // Does nothing when the merchant or its inner merchant is missing; otherwise it toggles
        // the favorite, since setAsFavorite decides between add and remove from isFavorite.
        bindingActionBar.actionBarFavoriteButton.setOnClickListener {
            merchant?.merchant?.let {
                setAsFavorite(
                    it.id,
                    ProgramType.Button,
                    it.name,
                    it.description,
                    it.logoUrl
                )
            }
        }

        val termsText = SpannableString(getString(R.string.button_merchant_detail_continue_to_merchant_app_terms))

        // Only the given phrase inside the terms text becomes tappable; a tap opens the legal page
        // with a title and slides it in from the left.
        termsText.withClickableSpan("MileagePlus X terms and conditions") {
            startActivity<MPLegalActivity>(
                "legalUrl" to "https://static.example/v2/legals/termsandconditions.html",
                "title" to getStr(R.string.mileageplus_x_terms_and_conditions)
            )
            overridePendingTransition(
                R.anim.activity_left_in,
                R.anim.activity_left_out
            )
        }

        binding.termsLabel.setText(SpannableStringBuilder(termsText), TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is what routes taps to the clickable span; the transparent highlight
        // hides the tap background.
        binding.termsLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.termsLabel.highlightColor = Color.TRANSPARENT
        
        // This local shadows the field, and its value reaches the field only through setFavorite
        // below.
        var isFavorite = false

        // The merchant is a favorite if its id is among the cached user favorites
        getCachedData(UserFavoritesResponse::class.java)?.run {
            favorites?.forEach {
                if (it.id == merchant?.merchant?.id) {
                    isFavorite = true
                    // return@forEach only ends the current lambda call, so the scan continues
                    // through the remaining favorites; the flag stays true once it is set.
                    return@forEach
                }
            }
        }
        // With no cached favorites, or no matching id, the screen starts as not favorite.
        setFavorite(isFavorite)
        merchant?.let {
            binding.buttonMerchantDetailViewPager.adapter =
                ButtonMerchantDetailAdapter(supportFragmentManager, it)

            it.merchant?.let { item ->
                mplog("=== Button Merchant Data ===")
                // Featured merchants get a purple earn-rate box with white text; the others get
                // light yellow with dark text.
                val featured = item.isFeatured()
                mplog("isFeatured: $featured")
                binding.nameLabel.text = item.name
                // The "up to" label is shown only when showUpTo is set.
                binding.earnRateContainer.upToLabel.setVisible(item.showUpTo)
                binding.earnRateContainer.amountLabel.text = item.earnRate
                binding.earnRateContainer.earnRateLabel.text = item.earnUnit
                binding.logoImage.loadImage(item.logoUrl)
                binding.earnRateContainer.erContainer.setBackgroundColor(
                    getColorRes(if (featured) R.color.mpx_purple else R.color.yellow_light)
                )
                binding.earnRateContainer.amountLabel.setTextColor(
                    getColorRes(if (featured) R.color.white else R.color.hex_002244)
                )
                binding.earnRateContainer.earnRateLabel.setTextColor(
                    getColorRes(if (featured) R.color.white else R.color.hex_333333)
                )
                binding.earnRateContainer.upToLabel.setTextColor(
                    getColorRes(if (featured) R.color.white else R.color.hex_333333)
                )


                // apply returns the alert text, so the elvis branch runs only when continueAlert
                // is null; with an alert, continuing waits for the user to press "Okay" in the
                // dialog.
                binding.continueButton.setOnClickListener {
                    item.continueAlert?.apply {
                        dialogHelper.showOkDialog(
                            "Important note", this, "Okay"
                        ) {
                            continueToMerchant()
                        }
                    } ?: continueToMerchant()
                }

            }
        }
    }

    /** Records the tap through with the merchant's publisher reference, then opens the merchant. */
    fun continueToMerchant() {
        // Returns without any request when no merchant is loaded.
        val item = merchant?.merchant ?: return
        GlobalScope.launch(DISPATCHER_MAIN) {
            // The click is awaited before the browser opens, so it is recorded first, and the
            // activity's isActive check is repeated after the wait.
            MileagePlusAPIV3.buttonClickMerchant(item.id, item.pubRef, transactionId).await()
            if (this@ButtonMerchantDetailActivity.isActive) loadInBrowser(this@ButtonMerchantDetailActivity, item.url)
        }
    }

    @Subscribe
    fun onContinueClick(evt: OnContinueClick) {
        // Removes the disclaimer fragment and hides its container to reveal the detail views; this
        // method does not change Prefs.buttonDisclaimerAccepted.
        removeAllFragments(R.id.disclaimerContainer)
        binding.disclaimerContainer.visibility = View.GONE
    }

    @Subscribe
    fun onGoBackClick(evt: OnGoBackClick) {
        // A go-back event from the disclaimer leaves the screen the same way as the action bar
        // back button.
        backPressed()
    }

    private fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite

        // The icon always mirrors the state just stored.
        bindingActionBar.actionBarFavoriteButton.loadDrawable(
            if (isFavorite)
                R.drawable.fav2_selected_b
            else
                R.drawable.fav2_unselected_b
        )
    }

    private fun setAsFavorite(
        id: String,
        type: ProgramType,
        name: String,
        subtitle: String? = null,
        logoUrl: String? = null
    ) {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Example: with isFavorite false, a successful add sets it to true and shows the
            // selected icon. A null response leaves the state unchanged and only shows a toast.
            if (!isFavorite) {
                val response = MileagePlusAPIV3.setUserDataFavorites(id, type, name, subtitle, logoUrl).await()
                response.response?.let {
                    setFavorite(!isFavorite)
                } ?: run {
                    toast("Could not add $name as favorite")
                }
            } else {
                // Deletion sends only the id and program type; name, subtitle and logo matter only
                // when adding.
                val response = MileagePlusAPIV3.deleteUserDataFavorite(id, type = type).await()
                response.response?.let {
                    setFavorite(!isFavorite)
                } ?: run {
                    toast("Could not remove $name from your favorites")
                }
            }
        }
    }
}
