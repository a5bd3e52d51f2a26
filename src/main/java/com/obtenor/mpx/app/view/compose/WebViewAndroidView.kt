/*
 * Hosts a WebView in Compose: the page is loaded once when the view is created, one callback fires
 * per finished navigation, and every link the page follows is taken over by the app.
 */
package com.obtenor.mpx.app.view.compose

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.obtenor.mpx.app.helper.loadInBrowser

/**
 * A web page (banner or overlay). Once it loaded, onPageFinished runs; a link it follows is the
 * app's deep link (scheme mpx) for onClickDeeplink, else a click for onClick, else opens in the
 * browser.
 */
@Composable
fun WebViewAndroidView(
    url: String,
    modifier: Modifier,
    onPageFinished: () -> Unit,
    onClick: (() -> Unit)? = null,
    onClickDeeplink: ((Uri) -> Unit)? = null
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    // Guards against onPageFinished firing more than once for one load, so the
                    // caller hears each page once.
                    private var loaded = false

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        // Reset on each start, so a later navigation reports its finish too.
                        loaded = false
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (!loaded) onPageFinished()
                        loaded = true
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // With no request URL, false lets the WebView handle the load itself.
                        val link = request?.url ?: return false
                        when {
                            // mpx links reach onClickDeeplink only if one is given; otherwise any
                            // link goes to onClick, else to the browser.
                            link.scheme == "mpx" && onClickDeeplink != null -> onClickDeeplink(link)
                            onClick != null -> onClick()
                            else -> loadInBrowser(context, link.toString())
                        }
                        // true stops the WebView from following the link itself.
                        return true
                    }
                }
                loadUrl(url)
            }
        },
        modifier = modifier
    )
}
