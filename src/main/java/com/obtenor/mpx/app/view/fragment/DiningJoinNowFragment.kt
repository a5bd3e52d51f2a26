/*
 * Hosts a web view that shows a start page and moves the user to the native
 * DiningJoinProfileActivity once the join page is loaded. A spinner is shown from the first load
 * until a page finishes, and a failed main-frame load swaps the web view for an error label. The
 * custom WebViewClient lets navigation proceed only to the join page. When the join page loads as
 * a resource, it logs a tracking event, opens the profile activity and reloads the start page.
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
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.FragmentDiningJoinNowBinding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.visible
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.view.activity.DiningJoinProfileActivity
import org.jetbrains.anko.startActivity

class DiningJoinNowFragment : BaseFragment() {

    // view binding definition - note the binding! and !!
    private var _binding: FragmentDiningJoinNowBinding? = null

    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningJoinNowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run, webView, spinner and errorLabel come from this one captured binding rather
        // than the getter, so the client callbacks do not throw after onDestroyView clears
        // _binding.
        binding.run {
            mplog("*** diningJoinNowFragment ***")
            webView.apply {
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The isActive check keeps late page callbacks from changing the spinner.
                        if(this@DiningJoinNowFragment.isActive) {
                            mplog("diningJoinNowFragment.onPageFinished: $url ${webView.visible}")
                            spinner.visible = false
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        mplog("diningJoinNowFragment.shouldOverrideUrlLoading: ${request?.url}")
                        // Returning true for every URL other than the join page cancels that
                        // navigation, and this method opens nothing itself, so only the join page
                        // can load this way.
                        return request?.url.toString() != "https://dining.example/join.htm"
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        if(this@DiningJoinNowFragment.isActive && request?.isForMainFrame == true) {
                            mplog("diningJoinNowFragment.error loading resouce $error")
                            // This callback variant reports failures of any resource, not just the
                            // main page. Only a main page failure hides the whole page,
                            // and nothing here shows it again.
                            webView.visible = false
                            errorLabel.visible = true
                        }
                    }

                    override fun onLoadResource(view: WebView?, url: String?) {
                        mplog("*** diningJoinNowFragment.onLoadResource URL: $url")
                        // onLoadResource fires for each resource the web view loads, including the
                        // page itself, so this is where arrival at the join page is caught.
                        if(url == "https://dining.example/join.htm") {
                            Track.triggerEvent(mapOf("e1" to 12, "e2" to 1))
                            activity?.let {  activity ->
                                activity.startActivity<DiningJoinProfileActivity>()
                            }
                            // Called right after startActivity so the slide animation applies to
                            // that transition.
                            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            mplog("diningJoinNowFragment current url: $url")
                            if(url != "https://assets.example/v2/start.html") {
                                // Sends the web view back to the start page, so the join page is
                                // not what remains when the user comes back.
                                webView.loadUrl("https://assets.example/v2/start.html")
                            }
                        }
                    }

                }
                // The spinner is shown before loading starts; only onPageFinished hides it, and
                // the error path leaves it as it is.
                spinner.visible = true
                loadUrl("https://assets.example/v2/start.html")
            }

        }
    }

    companion object {

        fun newInstance() = DiningJoinNowFragment()

    }

}
