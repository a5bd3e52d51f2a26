/*
 * Shows the shopping account page in an embedded WebView, loaded only when Prefs holds an offline
 * auth code. The binding is valid from onCreateView until onDestroyView. onViewCreated turns on
 * JavaScript and sets a client that sends every link back into the same WebView. When the page
 * finishes loading, the spinner hides; if the main frame fails, the page is swapped for an error
 * label.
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
import com.obtenor.mpx.app.databinding.FragmentShoppingAccountBinding
import com.obtenor.mpx.app.extension.getVisible
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

class ShoppingAccountFragment : BaseFragment() {

    companion object {
        fun newInstance() = ShoppingAccountFragment()
    }

    private var _binding: FragmentShoppingAccountBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView window throws, because of the !! on
     * _binding.
     */
    private val binding: FragmentShoppingAccountBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShoppingAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            shoppingAccountWebView.apply {
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // WebView callbacks can still arrive after the host activity is gone or
                        // finishing, so returning here avoids touching views then.
                        if (activity == null || activity?.isFinishing == true) return
                        mplog("onPageFinished: $url ${shoppingAccountWebView.getVisible()}")
                        spinner.setVisible(false)
                    }

                    // Keep every navigation inside this WebView
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        if (request != null && view != null) {
                            view.loadUrl(request.url.toString())
                        }
                        // Returning true means the WebView never loads the request itself or hands
                        // it to another app. A null request or view is still reported as handled,
                        // so that navigation is dropped.
                        return true
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                        // Failed subresources such as images or scripts are ignored. Only a
                        // top-level page failure, while the fragment is active, replaces the page.
                        if (!isActive || request?.isForMainFrame != true) return
                        mplog("error loading resouce $error")
                        // A main page error hides the page and shows the error label.
                        shoppingAccountWebView.setVisible(false)
                        errorLabel.setVisible(true)
                    }
                }
                val code = Prefs.shoppingOfflineAuthCode
                // With no stored code nothing loads, so onPageFinished never runs and the spinner
                // stays visible.
                if (code != null) {
                    loadUrl("https://x.shopping.example/?offlineAuthCode=$code&session=L2FpX19fXy5odG0%3D")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
