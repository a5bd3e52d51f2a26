/*
 * Fills one dining-merchant card, for example a page of a pager. onCreate reads the merchant from
 * the arguments, and onViewCreated binds its name, cuisine, distance, reward note, logo, rating
 * bar, rating count and price range. A tap posts OnDiningMerchantClicked on the shared bus rather
 * than opening anything here. With no merchant, nothing is bound and the layout keeps its
 * defaults.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentDiningNearbyViewPagerBinding
import com.obtenor.mpx.app.event.OnDiningMerchantClicked
import com.obtenor.mpx.app.extension.getBenefitToday
import com.obtenor.mpx.app.extension.getCuisineType
import com.obtenor.mpx.app.extension.hasBenefitToday
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toDensityPixel
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.helper.getDiningPriceRangeType
import com.obtenor.mpx.app.model.api.dining.DiningMerchant

class DiningNearbyViewPagerFragment : BaseFragment() {
    companion object {
        fun newInstance(data: DiningMerchant) = DiningNearbyViewPagerFragment().apply {
            arguments = Bundle().apply {
                // onCreate reads the merchant back from the arguments under this key.
                putParcelable("diningMerchant", data)
            }
        }
    }

    // region Data

    private var merchant: DiningMerchant? = null

    // endregion

    // region View

    private var _binding: FragmentDiningNearbyViewPagerBinding? = null
    /**
     * Non-null only while the view exists; it is set in onCreateView and cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    // endregion

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getParcelable returns null for a missing key, which leaves `merchant` null
            // and makes onViewCreated bind nothing.
            merchant = it.getParcelable("diningMerchant")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDiningNearbyViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        merchant?.let { m ->
            if (m.distance > 50) {
                // A distance above 50 hides the distance group, but the label below is still
                // filled.
                binding.distanceGroup.setVisible(false)
            }
            binding.nameLabel.text = m.name
            binding.cuisineTypeLabel.text = m.getCuisineType()
            binding.distanceLabel.text = m.distance.toOneDecimalIfNeeded().toString()
            m.getBenefitToday()
            // The "no reward" label shows only when hasBenefitToday is false.
            binding.noRewardLabel.setVisible(!m.hasBenefitToday())

            // The logo URL is imageBaseUrl and logoImage joined with a slash.
            glide.load("${m.imageBaseUrl}/${m.logoImage}")
                    .into(binding.logoImage)

            m.rating?.apply {
                overallRating?.let { rating ->
                    val ratingD = rating.toDouble()
                    binding.ratingLabel.text = m.rating!!.overallRating.toString()
                    // The bar width scales with the rating out of 5: a rating of 4.0 gives 63.16 ×
                    // 0.8 = 50.528, which truncates to 50 before toDensityPixel converts it;
                    // requestLayout makes the changed width take effect.
                    val logoBackWidth = (63.16 * (ratingD / 5)).toInt()
                    binding.starRatingBackImage.layoutParams.width = logoBackWidth.toDensityPixel()
                    binding.starRatingBackImage.requestLayout()
                }
            }

            // Shows "(0)" when there is no rating or no count.
            binding.ratingCountLabel.text = "(${m.rating?.numberOfRatings ?: 0})"
            binding.priceRangeTypeLabel.text = getDiningPriceRangeType(m.priceRange ?: 0).toString()

            binding.tapView.setOnClickListener {
                // The click is handed to bus subscribers together with the merchant.
                bus.post(OnDiningMerchantClicked(m))
            }
        }
    }

    // endregion
}
