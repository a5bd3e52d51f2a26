/*
 * Shows a legal text or agreement in one of three ways, chosen by which intent extras are present:
 * markup text in a scrolling label, a remote page in a WebView, or an HTML string rendered in the
 * same WebView. onCreate reads the four extras, puts a custom title bar with a back button in the
 * action bar, then applies each non-null extra in turn. Each branch hides the view it does not
 * use, and a loading spinner is shown only while a remote page loads.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpLegalBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getProgramColor

/**
 * Activity to display legal messages / agreements.
 */

class MPLegalActivity: BaseActivity() {
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpLegalBinding.inflate(layoutInflater) }

    private var legalText: String? = null
    private var legalUrl: String? = null
    private var title: String? = null
    private var htmlString: String? = null
    override val programColor = getProgramColor(ProgramTypeV3.None.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // A missing extra comes back as null, so the let blocks below run only for the extras the
        // caller supplied.
        legalText = intent.getStringExtra("legalText")
        legalUrl = intent.getStringExtra("legalUrl")
        title = intent.getStringExtra("title")
        htmlString = intent.getStringExtra("htmlString")

        // With no support action bar, the custom title view is never attached, and its back button
        // is never reachable.
        supportActionBar?.let { actionBar ->
            // Set exclusive layout display mode, we will have our title as a custom view
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM

            // Set the custom view to be displayed in the center of the custom action bar
            actionBar.setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        with (bindingActionBar) {
            actionBarTitleLabel.text = "MileagePlus X"
            actionBarBackButton.setOnClickListener { backPressed() }
        }

        with (binding) {
            // The text branch hides the WebView so only the label shows; fromHtml turns the markup
            // into styled text.
            legalText?.let { legalText ->
                webView.setVisible(false)
                legalLabel.text = legalText.fromHtml()
            }

            legalUrl?.let { legalUrl ->
                scrollView.setVisible(false)
                with(webView) {
                    setVerticalScrollBarEnabled(true);
                    setHorizontalScrollBarEnabled(false);
                    settings.javaScriptEnabled = true

                    // The client hides the spinner once the page finishes and sends web links out
                    // to another app instead of loading them here.
                    webViewClient = object: WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            spinner.setVisible(false)
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // A null request gives the string "null", which fails the check below,
                            // so the WebView handles it itself.
                            val url = request?.url.toString()
                            // The "http" prefix matches both http and https links; returning true
                            // stops the WebView from loading them, while false lets it load any
                            // other URL.
                            if (url.startsWith("http")) {
                                val intent = Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url))
                                view?.context?.startActivity(intent)
                                return true
                            }
                            return false
                        }
                    }
                    // The spinner is shown before the load starts and is cleared by onPageFinished
                    // above.
                    spinner.setVisible(true)
                    loadUrl(legalUrl)
                }
            }

            htmlString?.let {
                scrollView.setVisible(false)
                with(webView) {
                    setVerticalScrollBarEnabled(true);
                    setHorizontalScrollBarEnabled(false);
                    settings.javaScriptEnabled = true
                    spinner.setVisible(false)
                    // The HTML comes straight from the intent, so there is no fetch to wait on and
                    // the spinner is hidden first; a null base URL means relative links have no
                    // origin to resolve against.
                    loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
