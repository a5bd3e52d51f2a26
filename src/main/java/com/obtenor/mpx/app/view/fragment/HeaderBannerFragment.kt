/*
 * Shows one banner image, taken from a HeaderBanner passed as a fragment argument, and reports
 * taps on it through the shared event bus. newInstance stores the banner in the arguments Bundle,
 * onCreate reads it back, and onViewCreated loads the image and wires the click. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentHeaderBannerBinding
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.model.HeaderBanner

class HeaderBannerFragment : BaseFragment() {

    private var _binding: FragmentHeaderBannerBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private var headerBanner: HeaderBanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance, or headerBanner stays null and
        // onViewCreated does nothing.
        headerBanner = arguments?.getParcelable("headerBanner")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHeaderBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBanner?.let { headerBanner ->
            val imageDrawable = headerBanner.imageDrawable
            // A local drawable takes precedence, so imageURL is used only when imageDrawable is
            // null; if both are null no image is loaded but the click listener is still set.
            if (imageDrawable != null) {
                binding.bannerImage.loadDrawable(imageDrawable)
            } else {
                headerBanner.imageURL?.let { binding.bannerImage.loadImage(it) }
            }
            // Subscribers receive the whole HeaderBanner, not the view, so they can tell which
            // banner was tapped.
            binding.bannerImage.setOnClickListener { bus.post(this@HeaderBannerFragment.headerBanner) }
        }
    }

    companion object {
        fun newInstance(data: HeaderBanner): HeaderBannerFragment {
            val fragment = HeaderBannerFragment()
            val args = Bundle()
            args.putParcelable("headerBanner", data)
            fragment.arguments = args
            return fragment
        }
    }

}
