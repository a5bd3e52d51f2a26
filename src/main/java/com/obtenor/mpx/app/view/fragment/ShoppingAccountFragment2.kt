/*
 * Offers a button that opens the shopping account page in an external browser instead of in-app. A
 * click first sends event 128 through qmSendEvent. Then, only if the fragment has an activity and
 * Prefs holds an offline auth code, it passes the account URL with that code to loadInBrowser.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.databinding.FragmentShoppingAccount2Binding
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.qmSendEvent

class ShoppingAccountFragment2 : BaseFragment() {

    companion object {
        fun newInstance() = ShoppingAccountFragment2()
    }

    private var _binding: FragmentShoppingAccount2Binding? = null
    private val binding: FragmentShoppingAccount2Binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShoppingAccount2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            goToMyAccountButton.setOnClickListener {
                qmSendEvent(128)
                // activity is null once the fragment is detached. The event has already been sent
                // by then, but no browser is opened.
                activity?.let {
                    val code = Prefs.shoppingOfflineAuthCode
                    if (code != null) {
                        loadInBrowser(it, "https://x.shopping.example/?offlineAuthCode=$code&session=L2FpX19fXy5odG0%3D")
                    }
                }
            }
        }
    }

}
