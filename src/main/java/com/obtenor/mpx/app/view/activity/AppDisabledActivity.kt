/*
 * Lets the user retry after the app was disabled by refetching the balance on the main dispatcher.
 * The service is treated as still unavailable only when the error has location "CR" and code
 * "997".
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActivityAppDisabledBinding
import com.obtenor.mpx.app.helper.Prefs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import kotlin.LazyThreadSafetyMode

class AppDisabledActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAppDisabledBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tryAgainButton.setOnClickListener {
            GlobalScope.launch(DISPATCHER_MAIN) {
                // Without an offline auth code the tap does nothing, with no progress or message
                // shown.
                if(Prefs.offlineAuthCode == null) return@launch

                dialogHelper.showProgress(
                    message = "Please wait"
                )
                val balanceResponse = MileagePlusAPIV3.getBalance(fetchNewData = true).await()
                dialogHelper.hideProgress()
                // Any other result, including a different exception, restarts MainActivityV3 with
                // clearTop.
                with(balanceResponse.exception) { if (this != null && location == "CR" && code == "997") {
                    dialogHelper.showOkDialog(message = "United MileagePlus X service is still unavailable. Please try again later.")
                } else startActivity(intentFor<MainActivityV3>().clearTop()) }
            }
        }
    }

}
