/*
 * Shows a dining merchant's photos in a swipeable pager with dot indicators, and shows or hides
 * the pager and dots when the surrounding pager changes pages. The merchant arrives in the
 * arguments bundle from newInstance, is read in onCreate, and its photo paths become full image
 * URLs in onViewCreated. The Otto subscriber reads the binding, so events must arrive only while
 * the view exists.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.adapter.ImagePagerAdapter
import com.obtenor.mpx.app.databinding.FragmentDiningMerchantPhotosBinding
import com.obtenor.mpx.app.event.DiningMerchantViewPagerOnPageSelected
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.DiningMerchant

class DiningMerchantPhotosFragment : BaseFragment() {
    private var _binding: FragmentDiningMerchantPhotosBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    var merchant: DiningMerchant? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            merchant = getParcelable(ARG_MERCHANT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningMerchantPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a merchant or photo list, no adapter is set and the pager stays empty.
        merchant?.photos?.let { photos ->
            binding.diningMerchantPhotosViewPager.adapter = ImagePagerAdapter(
                childFragmentManager,
                photos.map { photo -> "${merchant?.imageBaseUrl}/$photo" }
            )
            binding.dots.setupWithViewPager(binding.diningMerchantPhotosViewPager, true)
        }
    }

    // Event handler
    // show / hide
    @Subscribe
    fun onPageSelected(evt: DiningMerchantViewPagerOnPageSelected) {
        mplog("Photos.onPageSelected: ${evt.position}")
        // Reads the binding directly, so an event after onDestroyView would throw.
        binding.run {
            // Page 0 is the photos page; the pager and dots hide together on any other page.
            diningMerchantPhotosViewPager.setVisible(evt.position == 0)
            dots.setVisible(evt.position == 0)
        }
    }

    companion object {
        private const val ARG_MERCHANT =
            "diningMerchant"

        fun newInstance(merchant: DiningMerchant?) =
            DiningMerchantPhotosFragment().apply {
                arguments = Bundle().apply {
                    // A null merchant leaves the bundle empty, so onCreate then reads back null.
                    merchant?.let { putParcelable(ARG_MERCHANT, it) }
                }
            }
    }
}
