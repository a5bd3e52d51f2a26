/*
 * Shows a shopping contact page in a WebView and offers a contact dialog when a tab event arrives.
 * The view binding lives only between onCreateView and onDestroyView. onViewCreated sets up the
 * WebView and picks how to get an auth code. If Prefs already holds one, the page URL is built
 * from it and loaded at once. Otherwise a coroutine awaits two API calls and then reads Prefs
 * again. Tab events from the Otto bus open a single contact dialog, and onStop dismisses it.
 */
package com.obtenor.mpx.app.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentShoppingContactUsBinding
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShoppingContactUsFragment : BaseFragment() {

    private var _binding: FragmentShoppingContactUsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Kept so a second tab event can tell whether the dialog is already showing, and so onStop can
     * dismiss it.
     */
    private var contactDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShoppingContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released, and it makes later
        // binding reads fail fast.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the callbacks below keep using this binding instance, even after the view is destroyed
        val contactUsBinding = binding

        with(contactUsBinding.shoppingContactUsWebView) {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            // The loaded page needs JavaScript and DOM storage, so both are switched on before any
            // loadUrl call.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The spinner stays visible if the fragment is detached from its activity when
                    // the page finishes.
                    if (activity != null){
                        contactUsBinding.spinner.setVisible(false)
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()

                    if (activity != null && url != null && view != null) {
                        view.loadUrl(request?.url.toString())
                    }

                    //false lets the WebView continue loading the url
                    return false
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)

                    // A main page error hides the WebView and shows the error label in its place.
                    if (isActive && request?.isForMainFrame == true) {
                        // Sub-resource failures are ignored, so a broken image or script never
                        // replaces the whole page with the error label.
                        mplog("error loading resouce " + error)
                        contactUsBinding.shoppingContactUsWebView.setVisible(false)
                        contactUsBinding.errorLabel.setVisible(true)
                    }
                }
            }

            //load url
            val savedOfflineAuthCode = Prefs.shoppingOfflineAuthCode
            if (savedOfflineAuthCode != null) {
                val url = "https://x.shopping.mileageplus.com/?offlineAuthCode=" + savedOfflineAuthCode + "&session=L2NvbnRhY3RfX19fLmh0bQ%3D%3D"
                mplog("1. load url: $url")
                this.loadUrl(url)
            } else {
                // The launch is not tied to the fragment lifecycle, so the requests run to
                // completion even if the user leaves.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    // The two calls run one after the other: getProperties starts only after
                    // shoppingDoSSO has finished.
                    MileagePlusAPIV3.shoppingDoSSO().await()
                    MileagePlusAPIV3.getProperties().await()

                    // Checked after the suspensions because the fragment may have lost its
                    // activity, or the activity may be finishing, while the requests ran.
                    if (activity != null && !activity!!.isFinishing) {
                        dialogHelper.hideProgress()

                        val offlineAuthCode = Prefs.shoppingOfflineAuthCode
                        if (offlineAuthCode != null) {
                            val url = "https://x.shopping.mileageplus.com/?offlineAuthCode=" + offlineAuthCode + "&session=L2NvbnRhY3RfX19fLmh0bQ%3D%3D"
                            loadUrl(url)
                        } else {
                            // Reached when Prefs still holds no auth code after both calls; the
                            // WebView then stays without a page.
                            dialogHelper.showOkDialog("Error", "We could not load the MileagePlus Shopping module.  Please try again later.")
                        }
                    }
                }
            }
        }
    }


    /* Getting Events */
    @Subscribe
    fun onTabClickedEvent(evt: OnTabClicked) {
        // Events arrive through the Otto bus; only the tab at index 4 opens the contact dialog.
        mplog("onTabClicked: " + evt.index)

        if (evt.index == 4) {
            showContactShoppingDialog()
        }
    }

    /* Lifecycle */
    override fun onStop() {
        super.onStop()
        // Dismissing here keeps the dialog from outliving the visible fragment; the reference is
        // kept and reused by the isShowing check.
        contactDialog?.dismiss()
    }


    /* Dialog */
    private fun showContactShoppingDialog() {
        val alreadyShowingThisDialog = contactDialog?.isShowing ?: false
        // The early return blocks stacked copies of the dialog and avoids using activity!! when
        // the fragment is not active.
        if (!isActive || alreadyShowingThisDialog) {
            return
        }

        //create view
        val dialogView = LayoutInflater.from(activity!!).inflate(R.layout.dialog_contact_mp_shopping, null)

        //create dialog
        val dialog = AlertDialog.Builder(activity!!).apply {
            setView(dialogView)
        }.create()

        contactDialog = dialog

        dialog?.run {
            //show dialog
            show()

            val descriptionLabel = dialogView.findViewById<TextView>(R.id.descriptionLabel)
            val okayButton = dialogView.findViewById<Button>(R.id.okayButton)

            // fromHtml turns markup in the string resource into styled text before it is shown.
            descriptionLabel?.text = getStr(R.string.contact_mp_shopping_description).fromHtml()
            okayButton?.setOnClickListener {
                // Dismiss only hides the dialog; contactDialog still points to it until the next
                // dialog is created.
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        fun newInstance(): ShoppingContactUsFragment = ShoppingContactUsFragment()
    }
}
