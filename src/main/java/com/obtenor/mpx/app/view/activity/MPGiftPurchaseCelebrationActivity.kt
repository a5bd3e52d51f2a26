/*
 * Shows a confirmation screen after an eGift card purchase, filling an award summary from the
 * purchase passed in the launching intent. onCreate reads the intent extras into fields, inflates
 * the content and custom action bar views, then fills labels in one of two modes: a redemption
 * view built from miles redeemed and the stored balance, or an earn view built from miles awarded
 * and any extra bonus. The mode is decided from the purchase before the shared labels are filled,
 * and later steps read it. Both close buttons simply finish the screen, and an in-app review
 * prompt is requested last.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarTitleDoneBinding
import com.obtenor.mpx.app.databinding.ActivityMpGiftPurchaseCelebrationBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.extension.toTwoDecimals
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.showInAppReview
import com.obtenor.mpx.app.model.GiftingRecipientData
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard

class MPGiftPurchaseCelebrationActivity : BaseActivity() {
    /**
     * NONE mode skips synchronization, since these views are touched only from the main thread in
     * onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpGiftPurchaseCelebrationBinding.inflate(
            layoutInflater
        )
    }
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarTitleDoneBinding.inflate(
            layoutInflater
        )
    }

    override val programColor: String = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * Stays false when no purchase is passed in or when milesRedeemed is zero or missing, so the
     * earn layout is used.
     */
    private var isRedemption: Boolean = false
    private var earnRate = 0.0
    private var merchantName: String? = null
    private var balance: Double = 0.0
    private var purchaseGiftCard: PurchaseGiftCard? = null
    private var giftingRecipientData: GiftingRecipientData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys must match those the launching code puts in the intent; a missing double falls
        // back to 0.0.
        purchaseGiftCard = intent.getParcelableExtra("purchaseGiftCard")
        merchantName = intent.getStringExtra("merchantName")
        balance = intent.getDoubleExtra("balance", 0.0)
        earnRate = intent.getDoubleExtra("earnRate", 0.0)
        giftingRecipientData = intent.getParcelableExtra("giftingRecipientData")

        setContentView(binding.root)
        setProgramColor()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(
                bindingActionBar.root, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        bindingActionBar.actionBarTitleLabel.apply {
            text = "eGift card"
        }

        bindingActionBar.actionBarRightButton.apply {
            setOnClickListener {
                finish()
            }
        }

        binding.apply {
            // Random "cb" query parameter keeps a cached banner from being shown
            glide.load("https://assets.app.example/v3/supportAssets/chaseCardBanner.png?cb=${generateUUID()}")
                .into(chaseCardImage)

            gotItButton.apply {
                setOnClickListener {
                    finish()
                }
            }
        }

        // Any exception from here on is only logged, so labels after the failing step keep their
        // layout defaults; for example, a non-numeric milesAwarded makes toInt throw and skips the
        // rest.
        try {
            purchaseGiftCard?.let {
                isRedemption = (it.milesRedeemed?.toInt() ?: 0) > 0

                binding.apply {
                    // The header template has its [MILES] token replaced and is then parsed as
                    // HTML; "-1" shows when the miles value is missing.
                    youEarnedLabel.text = (if (isRedemption) {
                        getString(R.string.placeholder_redemption_purchase_celebration_header)
                            .replace("[MILES]", it.milesRedeemed?.toInt()?.formatNumberWithCommas() ?: "-1")
                    } else {
                        getString(R.string.placeholder_purchase_celebration_header)
                            .replace("[MILES]", it.milesAwarded ?: "-1")
                    }).fromHtml()

                    if (isRedemption) {
                        val pointsForPurchase: Int = it.milesRedeemed?.toInt() ?: 0
                        // The stored balance is treated as the balance after this purchase, so the
                        // cost is added back: with 2,500 redeemed and a stored 10,000, the rows
                        // read 12,500, -2,500 and 10,000.
                        val startingBalance: Int = (Prefs.balance).plus(pointsForPurchase)

                        item1MilesLabel.text = "${startingBalance.formatNumberWithCommas()}"
                        item2MilesLabel.text =
                            "-${pointsForPurchase.formatNumberWithCommas()}"
                        totalAwardMilesLabel.text = "${Prefs.balance.formatNumberWithCommas()}"
                    } else {
                        var extraBonusAwardCount = 0

                        val extraBonus = it.extraBonuses
                        // Without an extra bonus the second row shows non-member text with no
                        // miles figure, and the bonus count stays 0.
                        if (extraBonus.isNullOrEmpty()) {
                            item2HeaderLabel.text = getString(R.string.chase_non_member_title_text)
                            item2DescriptionLabel.text =
                                getString(R.string.chase_non_member_description_text)

                            item2MilesLabel.setVisible(false)
                        } else {
                            // Only the first bonus entry is counted, even if the list holds more.
                            extraBonusAwardCount = extraBonus[0].extraBonus.bonusMiles.toInt()

                            item2MilesLabel.text = "+$extraBonusAwardCount"
                        }

                        // Base miles are the award minus the bonus: 1500 awarded with a 500 bonus
                        // gives rows of 1000, +500 and a total of 1500, with no comma formatting
                        // in this branch.
                        item1MilesLabel.text = ((it.milesAwarded?.toInt() ?: 0) - extraBonusAwardCount).toString()
                        totalAwardMilesLabel.text = "${it.milesAwarded?.toInt() ?: 0}"
                    }
                }
            }

            binding.nameLabel.text = merchantName
            binding.amountLabel.text = balance.toTwoDecimals()

            // earnRate is divided by 100 to get miles per dollar: 150 gives "1.5 miles", while 100
            // gives "1.0 mile" because only rates above 1 get the plural.
            val mileRate = earnRate / 100
            binding.item1DescriptionLabel.text =
                "${mileRate.toOneDecimal()} mile${if (mileRate > 1) "s" else ""} per dollar x $${balance.toTwoDecimals()}"

            // Must run after the purchase block because it reads isRedemption; it relabels the
            // rows and hides the descriptions and the banner image.
            if (isRedemption) {
                binding.apply {
                    awardSummaryHeaderLabel.text =
                        getString(R.string.transaction_summary)
                    totalHeaderLabel.text = getString(R.string.new_award_miles_balance)
                    item1HeaderLabel.text = getString(R.string.starting_balance)
                    item2HeaderLabel.text = getString(R.string.this_purchase)
                    item1DescriptionLabel.setVisible(false)
                    item2DescriptionLabel.setVisible(false)
                    chaseCardImage.setVisible(false)
                }
            }

            // also returns its receiver, so run executes only when giftingRecipientData is null,
            // hiding the recipient line.
            giftingRecipientData?.also {
                binding.recipientLabel.text =
                    "Emailed to ${it.firstName} (${it.emailAddress})"
            } ?: run {
                binding.recipientLabel.setVisible(false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Sits outside the try block, so the review prompt is requested even when filling the
        // labels failed.
        showInAppReview(this, this)
    }

}
