/*
 * Shows a full-screen sign-in web page and watches it for a redirect to a fixed callback URL
 * carrying two auth codes. When both codes are present, they are saved to Prefs, the
 * onAuthCodeReceived callback runs, and that navigation is stopped. In re-authentication mode, a
 * description text sits above the page, and the page is opened with the revalidate action instead
 * of login.
 */
package com.obtenor.mpx.app.view.compose.sso

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusApiClientV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.ui.theme.AppColorBlack
import com.obtenor.mpx.app.ui.theme.AppColorWhite

/**
 * isOnReAuth picks both the optional header text and the action sent to the SSO redirect.
 * onAuthCodeReceived runs only after both codes have been written to Prefs.
 */
@Composable
fun SSOWebView(onAuthCodeReceived: () -> Unit, isOnReAuth: Boolean = false) {
    // The WebView built below needs this context.
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(true) }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = AppColorWhite),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // In re-authentication mode, this text takes its own row, so the WebView gets the
            // remaining height through its weight.
            if(isOnReAuth) {
                Text(text = getStr(R.string.reauthenticate_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    color = AppColorBlack,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
            // The factory builds the WebView once. No update block is given, so a later change to
            // isOnReAuth does not reload the page.
            AndroidView(
                factory = {
                    WebView(context).apply {
                        webViewClient = object: WebViewClient() {
                            // Intercepts the SSO callback URL and stores the auth codes it carries
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {

                                // A null request turns into the text "null", which fails the
                                // prefix check and goes to the default handling.
                                val url: String = request?.url.toString()
                                // Only the part before '?' is logged, so the auth codes in the
                                // query string never reach the log.
                                mplog("shoudloverride: ${url.substringBefore('?')}")

                                // Only this exact prefix is checked. Every other URL falls through
                                // to the default handling below.
                                if(url.startsWith("https://giftcards.rewards-shop.example/sso_app")) {
                                    // A missing parameter becomes an empty string, which the check
                                    // below then rejects.
                                    val onlineAuthCode = Uri.parse(url).getQueryParameter("onlineAuthCode") ?: ""
                                    val offlineAuthCode = Uri.parse(url).getQueryParameter("offlineAuthCode") ?: ""

                                    // Both codes must be present. If only one is present, neither
                                    // is stored and the page loads as usual.
                                    if(onlineAuthCode.isNotEmpty() && offlineAuthCode.isNotEmpty()) {
                                        Prefs.onlineAuthCode = onlineAuthCode
                                        Prefs.offlineAuthCode = offlineAuthCode
                                        // The codes are stored before the callback runs, so the
                                        // callback can already read them from Prefs.
                                        onAuthCodeReceived()
                                        // Returning true tells the WebView not to load the
                                        // callback URL itself.
                                        return true
                                    }
                                }
                                // Every other navigation is left to the default client behaviour.
                                return super.shouldOverrideUrlLoading(view, request)
                            }

                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                                mplog("=== SSOWebView.onPageStarted url: ${url?.substringBefore('?')} ===")
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                mplog("=== SSOWebView.onPageFinished url: ${url?.substringBefore('?')} ===")
                            }
                        }

                        webChromeClient = WebChromeClient()
                        // The settings are applied before loadUrl, so the first page already has
                        // JavaScript, DOM storage and database storage turned on.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.databaseEnabled = true
                        // For example, with isOnReAuth true the page opened is baseUrl followed by
                        // /redir/SSO?action=revalidate&platform=android.
                        val url = if(isOnReAuth)
                            "${MileagePlusApiClientV3.baseUrl}/redir/SSO?action=revalidate&platform=android"
                        else
                            "${MileagePlusApiClientV3.baseUrl}/redir/SSO?action=login&platform=android"
                        loadUrl(url)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}
