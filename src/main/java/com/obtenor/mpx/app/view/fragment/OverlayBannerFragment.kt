/*
 * Shows a header banner as an overlay: an optional web page in a WebView, plus continue and cancel
 * buttons that each post an OverlayBannerEvent on the bus. newInstance stores the HeaderBanner in
 * the arguments, onCreate reads it back, and onViewCreated builds the view from it. The view
 * binding is valid only between onCreateView and onDestroyView. Links tapped inside the page that
 * start with "http" open outside the app through an ACTION_VIEW intent instead of loading in the
 * WebView.
 */
package com.obtenor.mpx.app.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentOverlayBannerBinding
import com.obtenor.mpx.app.event.OverlayBannerEvent
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.HeaderBanner

class OverlayBannerFragment : BaseFragment() {

    private var _binding: FragmentOverlayBannerBinding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var data: HeaderBanner? = null

    companion object {
        fun newInstance(data: HeaderBanner): OverlayBannerFragment {
            return OverlayBannerFragment().apply {
                val args = Bundle()
                // The key must match the one read in onCreate.
                args.putParcelable("headerBanner", data)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getParcelable("headerBanner")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentOverlayBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is skipped when there is no activity or no banner data, and the buttons then get
        // no listeners.
        activity?.let {
            // onPageFinished uses this captured binding because it may run later, and calling the
            // binding getter after onDestroyView would throw.
            val bannerBinding = binding
            data?.let { data ->
                data.overlayText?.let { overlayText ->
                    binding.continueButton.text = overlayText
                }
                data.overlayURL?.let { overlayURL ->
                    binding.webView.settings.loadWithOverviewMode = true
                    binding.webView.settings.useWideViewPort = true
                    binding.webView.isVerticalScrollBarEnabled = false;
                    binding.webView.isHorizontalScrollBarEnabled = false;
                    binding.webView.settings.javaScriptEnabled = true
                    binding.webView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // This also matches https. Returning true stops the WebView from
                            // loading the link itself, and false lets it handle other schemes.
                            val url = request?.url.toString()
                            if (url.startsWith("http")) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                view?.context?.startActivity(intent)
                                return true
                            }
                            return false
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            bannerBinding.spinner.setVisible(false)
                        }
                    }
                    // The spinner stays visible until onPageFinished hides it.
                    binding.spinner.setVisible(true)
                    binding.webView.loadUrl(overlayURL)
                }
                binding.cancelButton.setBackgroundResource(R.drawable.button_background_rounded_corner_gray)
                // The cancel button shows only when externalURL is neither null nor empty.
                binding.cancelButton.setVisible(data.externalURL != "" && data.externalURL != null)
                binding.cancelButton.setOnClickListener {
                    // Cancel posts true with no banner, while continue posts false together with
                    // the banner, so listeners can tell the two apart.
                    bus.post(OverlayBannerEvent(true))
                }
                binding.continueButton.setOnClickListener {
                    mplog("continueButton")
                    bus.post(OverlayBannerEvent(false, data))
                }
            }
        }
    }
}
