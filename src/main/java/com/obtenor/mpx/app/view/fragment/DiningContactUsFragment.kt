/*
 * Shows a contact page inside a WebView and hands its phone, mail and https links to outside apps.
 * The view binding lives from onCreateView to onDestroyView, and the WebView client callbacks can
 * fire later, so each one checks the activity or the binding before touching views. The loading
 * spinner is hidden when a page finishes, and a main-frame load error swaps the WebView for an
 * error label.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obtenor.mpx.app.databinding.FragmentDiningContactUsBinding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.callPhoneNumber
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.sendEmail

class DiningContactUsFragment : BaseFragment() {

    private var _binding: FragmentDiningContactUsBinding? = null
    /**
     * Throws if read outside onCreateView..onDestroyView; the WebView callbacks below read
     * _binding directly to avoid that.
     */
    private val binding get() = _binding!!

    companion object {

        fun newInstance() = DiningContactUsFragment().apply {
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDiningContactUsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(diningContactUsWebView) {
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
                // The contact page is loaded with JavaScript on.
                settings.javaScriptEnabled = true

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // Skipped once the fragment is detached; the safe call on _binding also
                        // covers a view already destroyed.
                        if (activity != null) {
                            _binding?.spinner?.setVisible(false)
                        }
                    }

                    // Phone, mail and web links are handed to outside apps instead of loading in place
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        mplog("url: ${request?.url}")

                        val url = request?.url?.toString()
                        // With no activity, nothing is handed off and false lets the WebView load
                        // the URL itself.
                        activity?.run {
                            if (url != null) {
                                when {
                                    url.contains("tel:") -> {
                                        callPhoneNumber(this, url)
                                    }

                                    url.contains("mailto:") -> {
                                        sendEmail(this, url)
                                    }

                                    url.contains("https://") -> {
                                        loadInBrowser(this, url)
                                    }
                                }

                                // Reached for any non-null URL, so one matching none of the three
                                // branches is consumed and never loaded in the WebView.
                                return true
                            }
                        }

                        return false
                    }


                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)

                        // Only a failure of the page itself shows the error label; failed images
                        // or scripts inside a loaded page leave the WebView visible.
                        if (isActive && _binding != null && request?.isForMainFrame == true) {
                            mplog("error loading resouce $error")
                            binding.diningContactUsWebView.setVisible(false)
                            binding.errorLabel.setVisible(true)
                        }
                    }
                }

                loadUrl("https://assets.dining-app.example/v2/legals/mpd_contact.html")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
