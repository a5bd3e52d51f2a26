/*
 * Shows a banner overlay described by a HeaderBanner read from the fragment arguments. Its overlay
 * URL loads in a WebView, with a spinner visible until the page finishes, and tapped http or https
 * links open through an ACTION_VIEW intent. The close button posts an OverlaySpecialBannerEvent
 * carrying true and the banner on the bus. If the banner has an id, the overlayDisplayed call is
 * made and its timeLastDisplayed is logged. Create instances with newInstance so the
 * "headerBanner" argument key matches what onCreate reads.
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

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentOverlaySpecialBannerBinding
import com.obtenor.mpx.app.event.OverlaySpecialBannerEvent
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.HeaderBanner

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OverlaySpecialBannerFragment : BaseFragment() {

    private var _binding: FragmentOverlaySpecialBannerBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var data: HeaderBanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there are no arguments or the key is absent, and onViewCreated then sets
        // nothing up.
        data = arguments?.getParcelable("headerBanner")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOverlaySpecialBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity or banner, the WebView stays empty and the close button gets no
        // listener.
        if (activity == null || data == null) return
        // The coroutine and the WebViewClient use these local copies, not the properties, so they
        // keep this binding after _binding is cleared.
        val theBinding = binding
        val item = data!!

        // Runs on DISPATCHER_MAIN, so the view setup happens there, and the await further down
        // suspends this coroutine.
        GlobalScope.launch(DISPATCHER_MAIN) {
            // With no overlayURL the WebView is left unconfigured and the spinner stays hidden,
            // but the close listener and the display report below still run.
            item.overlayURL?.let { url ->
                theBinding.webView.settings.run {
                    // Together with the wide viewport, this lays the page out zoomed out to fit
                    // the view's width.
                    loadWithOverviewMode = true
                    useWideViewPort = true
                }
                theBinding.webView.isVerticalScrollBarEnabled = false
                theBinding.webView.isHorizontalScrollBarEnabled = false
                theBinding.webView.settings.javaScriptEnabled = true
                theBinding.webView.webViewClient = object : WebViewClient() {
                    // http(s) links are handed to an external viewer instead of loading in place
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // A null request turns into the text "null", which fails the http check
                        // and leaves loading to the WebView.
                        val url = request?.url.toString()
                        // The "http" prefix matches both http and https, and any other scheme
                        // returns false so the WebView loads it in place.
                        return if (url.startsWith("http")) {
                            view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            true
                        } else {
                            false
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The spinner is hidden only while isActive is true, and any exception is
                        // logged instead of thrown.
                        if (this@OverlaySpecialBannerFragment.isActive) {
                            try {
                                theBinding.spinner.setVisible(false)
                            } catch (e: Exception) {
                                mplog("OverlaySpecialBannerFragment.onPageFinished exception: ${e.localizedMessage}")
                            }
                        }
                    }
                }

                // Shown before loadUrl so that onPageFinished has a spinner to hide.
                theBinding.spinner.setVisible(true)

                theBinding.webView.loadUrl(url)
            }


            theBinding.closeButton.setOnClickListener {
                mplog("closeButton tapped")
                bus.post(OverlaySpecialBannerEvent(true, item))
            }
            // The await suspends until the call returns, and a null response logs nothing.
            item.bannerId?.let { bannerId ->
                val response = MileagePlusAPIV3.overlayDisplayed(bannerId).await().response
                response?.let {
                    mplog("[OverlayDisplayed Response] timeLastDisplayed: ${it.timeLastDisplayed}")
                }
            }
        }
    }

    companion object {
        /**
         * Stores the banner under the same key that onCreate reads.
         */
        fun newInstance(data: HeaderBanner) = OverlaySpecialBannerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("headerBanner", data)
            }
        }
    }
}
