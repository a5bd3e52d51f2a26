/*
 * Shows one featured shopping offer as a header. The offer is handed in through newInstance as a
 * parcelable argument, read back in onCreate, and bound to the inflated views in onViewCreated.
 * The view binding exists only between onCreateView and onDestroyView, so views may only be
 * touched in that window. Tapping the header posts an event carrying the offer on the shared bus.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentShoppingFeaturedHeaderOfferBinding
import com.obtenor.mpx.app.event.OnFeaturedShoppingOfferHeaderClicked
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse

class ShoppingFeaturedHeaderOfferFragment : BaseFragment() {
    private var _binding: FragmentShoppingFeaturedHeaderOfferBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!
    private var data: ShoppingResponse? = null

    companion object {
        fun newInstance(data: ShoppingResponse): ShoppingFeaturedHeaderOfferFragment {
            val fragment = ShoppingFeaturedHeaderOfferFragment()
            val args = Bundle()
            // This key must match the one read in onCreate, or the offer comes back null.
            args.putParcelable("SHOPPING_RESPONSE", data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading from arguments rather than a constructor lets the offer come back when the
            // system recreates the fragment.
            data = it.getParcelable("SHOPPING_RESPONSE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentShoppingFeaturedHeaderOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views alive while it stays in
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let {
            binding.apply {
                mplog("Render data for ${it.merchant?.name}")
                nameLabel.text = it.merchant?.name.orEmpty()
                // A missing rebate value shows as "0" rather than an empty label.
                includedEarnRateContainer.amountLabel.text = (it.merchant?.rebate?.value?.toOneDecimalIfNeeded() ?: 0).toString()
                includedEarnRateContainer.earnRateLabel.text = it.merchant?.rebate?.currency?.formatNumberWithCommas().orEmpty()
                includedEarnRateContainer.earnDescriptionLabel.text = it.merchant?.rebate?.prefix.orEmpty()
                includedEarnRateContainer.originalAmountLabel.text = "was ${it.merchant?.rebate?.originalValue?.toOneDecimalIfNeeded() ?: 0}"
                // Only show the original amount when it differs from the current rebate
                includedEarnRateContainer.originalAmountLabelContainer.setVisible(it.merchant?.rebate?.value != it.merchant?.rebate?.originalValue)
                logoImage.loadImage(it.merchant?.logoUrls?.w120h60.orEmpty())
                offerImage.loadImage(it.assets?.w420h295.orEmpty())
                // Disclaimer and time remaining become empty text when isNullOrEmptyData reports
                // true; the three parts are always joined by single spaces.
                offerDescriptionLabel.text = "${it.offerDetails} ${it.disclaimer?.let { disclaimer -> if(disclaimer.isNullOrEmptyData()) "" else it.disclaimer }.orEmpty()} ${it.timeRemaining?.let { timeRemaining -> if(timeRemaining.isNullOrEmptyData()) "" else it.timeRemaining }.orEmpty()}"
                featuredOfferHeaderContainer.setOnClickListener {
                    // The qualified this is needed because inside apply this refers to the
                    // binding.
                    bus.post(OnFeaturedShoppingOfferHeaderClicked(this@ShoppingFeaturedHeaderOfferFragment.data))
                }
            }
        } ?: run {
            // Without data the views keep their layout defaults and the header gets no click
            // handler.
            mplog("Missing Featured offer data")
        }
    }
}
