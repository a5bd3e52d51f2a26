/*
 * Fetches dining single sign-on codes when the account button is tapped and opens them in a
 * browser. The click launches a coroutine on the main dispatcher that sends an event, shows a
 * progress dialog and awaits the API call. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentDiningAccountFragment3Binding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.qmSendEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiningAccountFragment3: BaseFragment() {
    companion object {
        fun newInstance() = DiningAccountFragment3()
    }

    private var _binding: FragmentDiningAccountFragment3Binding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =  FragmentDiningAccountFragment3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.goToMyAccountButton.setOnClickListener {
            job = GlobalScope.launch(DISPATCHER_MAIN) {
                qmSendEvent(129)
                dialogHelper.showProgress(message = "Please wait...")
                val result = MileagePlusAPIV3.diningSSOUrl().await()
                // When this check fails after await returns, hideProgress is skipped and the
                // dialog is left showing.
                if(isActive) {
                    dialogHelper.hideProgress()
                    val responseOrNull = result.response
                    // A null response opens nothing and shows no message; only the progress dialog
                    // is dismissed.
                    if(responseOrNull != null) {
                        // The online and offline auth codes from the response go into the login
                        // query string, and nothing opens if the fragment has no activity.
                        activity?.let { loadInBrowser(it, "https://dining.example/login.htm?onlineAuthCode=${responseOrNull.onlineAuthCode}&offlineAuthCode=${responseOrNull.offlineAuthCode}&session=L215YWNjb3VudC9pbmZvLmh0bQ") }
                    }
                }
            }
        }
    }
}
