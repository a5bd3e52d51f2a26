/*
 * Displays a single image, either a remote URL or a drawable resource, or plays a video when the
 * URL ends in .mp4. newInstance chooses the argument key from the runtime type of the image and
 * optionally stores an integer scale type. onCreate turns those arguments into fields, and
 * onViewCreated picks image or video and applies the scale type.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView.ScaleType

import androidx.fragment.app.Fragment

import com.obtenor.mpx.app.databinding.FragmentImageBinding
import com.obtenor.mpx.app.enum_.ImageScaleType
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setVisible

class ImageFragment : Fragment() {

    private var _binding: FragmentImageBinding? = null
    private val binding get() = _binding!!

    var imageUrl: String? = null
    var imageDrawable: Int? = null
    var scaleType: ScaleType = ScaleType.FIT_CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrl = arguments?.getString("imageUrl")
        imageDrawable = arguments?.getInt("imageDrawable")
        arguments?.let {
            // Compares against ImageScaleType.value; any value that matches neither constant falls
            // back to FIT_CENTER.
            scaleType = when (it.getInt("imageScaleType")) {
                ImageScaleType.CENTER_CROP.value -> ScaleType.CENTER_CROP
                ImageScaleType.FIT_XY.value -> ScaleType.FIT_XY
                else -> ScaleType.FIT_CENTER
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            imageUrl?.let { url ->
                if (url.endsWith(".mp4", true)) {
                    bannerImage.setVisible(false)
                    bannerVideo.setVisible(true)
                    bannerVideo.setVideoPath(url)
                    bannerVideo.start()
                } else bannerImage.loadImage(url)
            } ?: imageDrawable?.let { bannerImage.loadDrawable(it) }

            // Set after loading in every branch, including the video one, where the image view is
            // hidden.
            bannerImage.scaleType = scaleType
        }
    }

    companion object {

        /**
         * @param scaleType shall be based on [ImageScaleType.value].
         */
        fun newInstance(image: Any, scaleType: Int? = null): ImageFragment {
            val fragment = ImageFragment()
            val args = Bundle()

            // Any type other than String or Int puts no image argument, so the fragment shows
            // nothing to load.
            when (image) {
                is String -> args.putString("imageUrl", image)
                is Int -> args.putInt("imageDrawable", image)
            }

            // When scaleType is null the key is left out of the Bundle.
            scaleType?.let { args.putInt("imageScaleType", it) }

            fragment.arguments = args
            return fragment
        }

    }

}
