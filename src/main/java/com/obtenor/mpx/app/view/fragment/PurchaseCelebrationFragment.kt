/*
 * Shows a summary after a gift card purchase, built from the purchase, merchant name, dollar
 * balance and earn rate passed as arguments. onCreate copies those arguments into fields, and
 * onViewCreated fills the labels in one of two layouts. A positive milesRedeemed selects the
 * redemption layout, which derives the starting balance from Prefs.balance. Otherwise the earn
 * layout splits milesAwarded into base miles and the first extra bonus. The Got It button posts
 * Event("closeOverlay") on the bus, and instances should be made with newInstance so the argument
 * keys match.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentPurchaseCelebrationBinding
import com.obtenor.mpx.app.event.Event
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.extension.toTwoDecimals
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard

class PurchaseCelebrationFragment : BaseFragment() {

    private var _binding: FragmentPurchaseCelebrationBinding? = null
    private val binding get() = _binding!!
    private var purchaseGiftCard: PurchaseGiftCard? = null
    private var merchantName: String? = null
    /**
     * Dollar amount of the purchase, shown with two decimals.
     */
    private var balance:Double = 0.0
    /**
     * Divided by 100 to give miles per dollar, so 150 becomes 1.5.
     */
    private var earnRate:Double = 0.0
    /**
     * Set in onViewCreated from milesRedeemed, not from arguments.
     */
    private var isRedemption:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseGiftCard = arguments?.getParcelable("purchaseGiftCard")
        merchantName = arguments?.getString("merchantName")
        // getDouble yields 0.0 for a missing key, so the elvis only covers absent arguments.
        balance = arguments?.getDouble("balance") ?: 0.0
        earnRate = arguments?.getDouble("earnRate") ?: 0.0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPurchaseCelebrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // A new UUID is appended on every view creation, so the image URL differs each time.
            val chaseCardImageUrl = "https://assets.rewards-app.example/v3/supportAssets/chaseCardBanner.png?cb=${generateUUID()}"
            glide.load(chaseCardImageUrl).into(chaseCardImage)

            gotItButton.setOnClickListener {
                bus.post(Event("closeOverlay"))
            }

            // Any exception while reading the purchase or filling labels is printed, and labels
            // not yet set keep their layout values.
            try {
                // With a null purchase only the image and the button are set up.
                purchaseGiftCard?.let {
                    // A null or non-positive milesRedeemed selects the earn layout.
                    isRedemption = it.milesRedeemed != null && it.milesRedeemed.toInt() > 0

                    // Only the first extra bonus counts, and a null or empty list gives 0.
                    val bonus = if (it.extraBonuses != null && it.extraBonuses.isNotEmpty()) it.extraBonuses[0].extraBonus.bonusMiles.toInt() else 0
                    val milesAwarded = it.milesAwarded?.toInt() ?: 0
                    val milesRedeemed = it.milesRedeemed?.toInt() ?: 0
                    // For example, with 1,250 awarded and a 250 bonus, the first row shows 1,000
                    // base miles and the second shows +250.
                    val awardMiles = milesAwarded - bonus

                    nameLabel.text = merchantName
                    amountLabel.text = balance.toTwoDecimals()
                    // With an earnRate of 100 the multiplier is exactly 1, so the text reads
                    // "mile", while 1.5 reads "miles".
                    val multiplier = earnRate / 100.0
                    item1DescriptionLabel.text = "${multiplier.toOneDecimal()} mile${if (multiplier > 1) "s" else ""} per dollar x $${balance.toTwoDecimals()}"

                    if(isRedemption) {
                        // Prefs.balance is treated as the balance after this purchase. A balance
                        // of 9,000 with 1,000 redeemed shows a 10,000 start, -1,000 for this
                        // purchase and a 9,000 total.
                        val newBalance = Prefs.balance + milesRedeemed

                        youEarnedLabel.text = "You spent <b>${milesRedeemed.formatNumberWithCommas()}</b> award mile${if(milesRedeemed > 1) "s" else ""}".fromHtml()

                        item1MilesLabel.text = newBalance.formatNumberWithCommas()
                        item2MilesLabel.text = "-${milesRedeemed.formatNumberWithCommas()}"
                        totalAwardMilesLabel.text = Prefs.balance.formatNumberWithCommas()

                        awardSummaryHeaderLabel.text = getString(R.string.transaction_summary)
                        totalHeaderLabel.text = getString(R.string.new_award_miles_balance)
                        item1HeaderLabel.text = getString(R.string.starting_balance)
                        item2HeaderLabel.text = getString(R.string.this_purchase)

                        // The redemption layout hides both description rows and the card image.
                        item1DescriptionLabel.setVisible(false)
                        item2DescriptionLabel.setVisible(false)

                        chaseCardImage.setVisible(false)
                    } else {
                        youEarnedLabel.text = "You earned <b>${milesAwarded.formatNumberWithCommas()}</b> award mile${if(milesAwarded > 1) "s" else ""}".fromHtml()
                        item1MilesLabel.text = awardMiles.formatNumberWithCommas()
                        // With no bonus, the second row shows the non-member title and text
                        // instead, and its miles are hidden.
                        if (bonus > 0) {
                            item2MilesLabel.text = "+$bonus"
                        } else {
                            item2HeaderLabel.text = getString(R.string.chase_non_member_title_text)
                            item2DescriptionLabel.text = getString(R.string.chase_non_member_description_text)
                            item2MilesLabel.setVisible(false)
                        }
                        // Uses toString, so 1250 appears without a comma, unlike the other labels.
                        totalAwardMilesLabel.text = milesAwarded.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * The purchase may be null, and balance and earnRate default to 0.0, which renders as a
         * 0.0 multiplier.
         */
        fun newInstance(purchaseGiftCard: PurchaseGiftCard?, merchantName: String?, balance:Double = 0.0, earnRate:Double = 0.0) = PurchaseCelebrationFragment().apply {
            arguments = Bundle().apply {
                putParcelable("purchaseGiftCard", purchaseGiftCard)
                putString("merchantName", merchantName)
                putDouble("balance", balance)
                putDouble("earnRate", earnRate)
            }
        }
    }
}
