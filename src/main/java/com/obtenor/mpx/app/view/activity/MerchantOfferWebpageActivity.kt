/*
 * Shows a merchant offer web page inside a WebView, under a custom action bar that holds a title
 * and a close button. onCreate reads three intent extras. It puts the title into the action bar
 * and the banner text into a label. Only when a URL was supplied does it configure the WebView and
 * load that URL. A spinner is made visible before loading, and the WebView client hides it once
 * the page finishes. Tapping close finishes the activity with a slide-out-to-bottom animation.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarTitleCloseBinding
import com.obtenor.mpx.app.databinding.ActivityMerchantOfferWebpageBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog

class MerchantOfferWebpageActivity : BaseActivity() {

    override val programColor = getProgramColor(ProgramTypeV3.None.type)

    /**
     * Inflated once, on first access; the NONE mode suits this because it is only touched from the
     * activity's main-thread callbacks.
     */
    private val bindingActionBar: ActionbarTitleCloseBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarTitleCloseBinding.inflate(
            layoutInflater
        )
    }

    private val binding: ActivityMerchantOfferWebpageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMerchantOfferWebpageBinding.inflate(
            layoutInflater
        )
    }

    private var merchantUrl: String? = null
    private var title: String = "Offer"
    private var bannerText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access of the binding happens here, so the layout is inflated before
        // setContentView receives its root.
        setContentView(binding.root)
        setProgramColor()

        merchantUrl = intent.getStringExtra("merchantUrl")
        // A missing extra falls back to "Offer", so title is never null when it is put into the
        // action bar label.
        title = intent.getStringExtra("title") ?: "Offer"
        bannerText = intent.getStringExtra("bannerText")

        mplog("merchantUrl: ${merchantUrl}  title: ${title}  bannerText: ${bannerText}")

        // If there is no support action bar, the custom view is never attached, but the lines
        // below still fill in its title and click listener.
        supportActionBar?.let {
            it.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            it.setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        bindingActionBar.actionBarTitleLabel.text = title
        bindingActionBar.actionBarRightButton.setOnClickListener {
            finish()
            // Zero means no enter animation for the activity underneath; only the exit animation
            // of this one plays.
            overridePendingTransition(0, R.anim.activity_bottom_out)
        }

        binding.apply {
            bannerLabel.text = bannerText
            // The label stays visible only when isNullOrEmptyData reports false for the banner
            // text; otherwise setVisible(false) is applied.
            bannerLabel.setVisible(bannerText.isNullOrEmptyData().not())

            // With no merchantUrl the WebView is left unconfigured and empty, and the spinner's
            // visibility is not changed.
            merchantUrl?.let {
                merchantWebView.isVerticalScrollBarEnabled = true
                merchantWebView.isHorizontalScrollBarEnabled = false
                // enable javascript
                merchantWebView.settings.javaScriptEnabled = true
                merchantWebView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        spinner.setVisible(false)
                    }

                    // Returning true tells the WebView the app has handled the navigation itself.
                    // Loading the request's URL into the same view keeps followed links inside
                    // this WebView. When the request is null, the navigation is simply dropped.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        request?.let {
                            view?.loadUrl(request.url.toString())
                        }
                        return true
                    }
                }
                // Shown just before loading so that onPageFinished has something to hide.
                spinner.setVisible(true)
                merchantWebView.loadUrl(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
