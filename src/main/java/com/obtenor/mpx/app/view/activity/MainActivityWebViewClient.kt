package com.obtenor.mpx.app.view.activity

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obtenor.mpx.app.databinding.ActivityMainBinding
import com.obtenor.mpx.app.helper.loadInBrowser

class MainActivityWebViewClient(private val binding: ActivityMainBinding, private val activity: MainActivity) : WebViewClient() {

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
//		override onPageFinished, then every time a new page is loaded, fix the dimensions
		binding.container.requestLayout()
	}

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {

		// A null request yields the string "null" here.
		val url = request?.url.toString()

		if (!url.contains("shop.partner.example")) {
			loadInBrowser(activity, url)
			return true
		}
		// False lets the WebView load partner host links itself; only URLs without the partner
		// host reach the browser.
		return false
	}
}
