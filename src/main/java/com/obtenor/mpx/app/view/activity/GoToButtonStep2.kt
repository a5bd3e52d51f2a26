/*
 * Routes a Button deep link. It first fires a background update recording that the user accessed
 * Button, then searches the cached offers response for the merchant id. A match opens that
 * merchant's detail screen; otherwise the Button main screen opens. Both paths then mark the deep
 * link handled.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.model.ButtonGetOffersResponse

import org.jetbrains.anko.startActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun MainActivityV3.loadButtonStep2(buttonMerchantId : String?) {
    // This launch is not awaited, so navigation goes ahead whatever the update's outcome.
    GlobalScope.launch {
        MileagePlusAPIV3.updateUserData(
            accessedButton = true
        )
    }
    // Merchants from the cached offers whose id matches the deep link; null when no id was given
    val matchingMerchants = if (!buttonMerchantId.isNullOrEmpty()) {
        val bmoResponse : ButtonGetOffersResponse? = getCachedData(ButtonGetOffersResponse::class.java)
        bmoResponse?.buttonMerchants?.filter { it.merchant?.id == buttonMerchantId }
    } else null
    // This is also empty when no offers are cached or none match, so those cases open
    // ButtonMainActivity. With several matches, only the first is passed.
    if(!matchingMerchants.isNullOrEmpty()) {
        startActivity<ButtonMerchantDetailActivity>(
            "buttonMerchant" to matchingMerchants[0]
        )
        // This is called right after startActivity so the slide animation applies to that
        // transition.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    } else {
        startActivity<ButtonMainActivity>()
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
    // This runs on both branches, after navigation has started.
    viewModel.setDeeplinkHandled()
}
