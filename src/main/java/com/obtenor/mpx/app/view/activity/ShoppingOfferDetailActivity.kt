/*
 * Shows one shopping offer passed in through the intent and opens its click URL in a browser.
 * onCreate reads the offer, sends a view event, installs a custom back-title action bar and wires
 * the continue button. onStart then fills the labels, earn rate, logo, exclusions and coupon
 * banner from that same stored offer. The offer field is the state the two share, so onStart fills
 * nothing when the extra is missing.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle

import androidx.appcompat.app.ActionBar

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityShoppingOfferDetailBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.extension.getShoppingMemID
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail

import kotlin.LazyThreadSafetyMode

class ShoppingOfferDetailActivity : BaseActivity() {

    /**
     * Both bindings are inflated on first access without locking, so they must only be touched
     * from the main thread.
     */
    private val bindingActionBar: ActionbarBackTitleBinding by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding: ActivityShoppingOfferDetailBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityShoppingOfferDetailBinding.inflate(layoutInflater) }
    private var shoppingOfferDetail: ShoppingOfferDetail? = null
    override val programColor: String = getProgramColor(ProgramTypeV3.Shopping.type)
    private var bannerText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // Stays null when the extra is absent; the event below then sends an empty id.
        shoppingOfferDetail = intent.getParcelableExtra<ShoppingOfferDetail>("shoppingOfferDetail")
        qmSendEvent(
            75,shoppingOfferDetail?.id?:""
        )

        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView( bindingActionBar.root, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            ))
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_shopping_offer_detail)
        // The custom view replaces the default action bar, so back navigation comes only from this
        // button.
        bindingActionBar.actionBarBackButton.setOnClickListener {
            backPressed()
        }

        binding.continueButton.setOnClickListener {
            // Nothing happens on tap when the offer has no click URL or no member id is found.
            shoppingOfferDetail?.clickUrl?.let { clickUrl ->
                val memId = getShoppingMemID()
                mplog ("memId: $memId")
                memId?.let {

                    // Append the member id and tracking flags to the offer's click URL
                    var urlStr = clickUrl + "&mem_id=" + it + "&f=yes" +"&m=pass"
                    mplog ("urlStr: $urlStr")
                    qmSendEvent(
                        76,shoppingOfferDetail?.name?:""
                    )
                    loadInBrowser(this,urlStr)
                }
            }

        }
    }
    /**
     * Runs on every start, after onCreate has stored the offer, so the views are refreshed each
     * time the screen returns.
     */
    override fun onStart() {
        super.onStart()

        with(binding) {
            shoppingOfferDetail?.let {
                nameLabel.text = it.name ?: ""
                offerDescriptionLabel.text = it.description ?: ""
                // A null amount shows as "0".
                includedEarnRateContainer.amountLabel.text = (it.amount?.toOneDecimalIfNeeded() ?: 0).toString()
                includedEarnRateContainer.earnRateLabel.text = it.currency ?: ""
                includedEarnRateContainer.earnDescriptionLabel.text = it.earnDescription ?: ""
                includedEarnRateContainer.originalAmountLabel.text = "was ${it.originalValue?.toOneDecimalIfNeeded() ?: 0}"

                // With amount 5.0 and original value 5.0, the "was" line is hidden; with 4.0
                // against 5.0 it shows "was 5.0". Two nulls also compare equal and hide it.
                val isAmountEqualsCallsPoints = it.amount == it.originalValue
                includedEarnRateContainer.originalAmountLabelContainer.setVisible(!isAmountEqualsCallsPoints)

                logoImage.loadImage(it.logoUrl ?: "")
                binding.exclusionsLabel.text = it.disclaimer

                    eligibilityLabel.text = it.eligibility ?: ""
                    exclusionsLabel.text = it.disclaimer ?: ""
                    exclusionsLabel.setVisible(!it.disclaimer.isNullOrEmptyData())
                    mplog ("it.disclaimer.isNullOrEmptyData(): "+it.disclaimer.isNullOrEmptyData()+"  isNullOrEmptyData: "+it.disclaimer.isNullOrEmptyData())

                 // Without a coupon code the banner text is empty and the label is hidden below.
                 bannerText = if(!it.couponCode.isNullOrEmptyData())
                    "Use this coupon at checkout: "+it.couponCode else ""
                 binding.bannerLabel.text = bannerText
                 binding.bannerLabel.setVisible(!bannerText?.isNullOrEmptyData()!!)
            }
        }
    }
}
