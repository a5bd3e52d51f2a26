/*
 * Routes a BaseActivity to a program screen from a program type string, an optional display name
 * and an optional item id. For each known program, a stored OFF state in Prefs only shows a
 * dialog. Otherwise an id opens one item's detail screen and a missing id opens the program's main
 * screen. E-gift, shopping and Visa items are looked up in cached responses from getCachedData,
 * while dining fetches the merchant from the API inside a main-dispatcher coroutine with a
 * progress dialog around the wait. Each successful navigation uses the same left slide, and
 * failures show a dialog that falls back to a generic noun when name is null.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.view.activity.AccountActivity
import com.obtenor.mpx.app.view.activity.BaseActivity
import com.obtenor.mpx.app.view.activity.DiningMainActivity
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.MPMainActivity
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.ShoppingMainActivity
import com.obtenor.mpx.app.view.activity.ShoppingStoreDetailActivity
import com.obtenor.mpx.app.view.activity.VisaMainActivity
import com.obtenor.mpx.app.view.activity.VisaOfferDetailActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

/**
 * program is compared against each ProgramType's type string in turn, and an unmatched value
 * reaches the final dialog. name is used only in messages.
 */
fun BaseActivity.jumpTo(program: String, name: String? = null, id: String? = null) {
    if (program == ProgramType.Account.type) {
        startActivity<AccountActivity>()
        // overridePendingTransition is called right after startActivity so the slide applies to
        // this transition.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
    else if (program == ProgramType.EGiftCard.type) {
        // Only an exact OFF value blocks the program; any other stored state lets navigation
        // continue.
        if (Prefs.programStateEGift == ProgramState.OFF.value) {
            dialogHelper.showOkDialog(
                message = getStr(R.string.egift_program_disabled_message)
            )
        }
        else if (id != null) {
            // A null cache or null merchants list yields a null list, which the isNullOrEmpty
            // check below treats like no match. Matching uses merchantIdentifier, not merchantID.
            val list = (getCachedData(GetMerchantsByCategory::class.java))?.merchants?.filter {
                it.merchant.merchantIdentifier == id
            }

            if (!list.isNullOrEmpty()) {
                // If several entries share the identifier, the first one is opened.
                val merchant = list[0].merchant
                startActivity<MPMerchantDetailActivity>(
                    "merchantName" to merchant.merchantName,
                    "merchantID" to merchant.merchantID,
                    "merchantUniversalIdentifier" to merchant.merchantIdentifier,
                    "earnRate" to merchant.earnRate
                )
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
            else dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this merchant"}.")
        }
        else {
            startActivity<MPMainActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
    else if (program == ProgramType.Dining.type) {
        if (Prefs.programStateDining == ProgramState.OFF.value) {
            dialogHelper.showOkDialog(
                message = getStr(R.string.dining_program_disabled_message)
            )
        }
        else if (id?.toIntOrNull() != null) {
            // The detail request is awaited inside a coroutine on the main dispatcher, so the
            // dialog and activity calls around it run on the UI thread while the wait suspends.
            GlobalScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Loading ${name ?: "merchant"}...")
                // The toIntOrNull check above guarantees that id parses here.
                val resolver = MileagePlusAPIV3.diningGetMerchantDetail(id!!.toInt()).await()
                dialogHelper.hideProgress()

                val merchant: DiningMerchant? = resolver.response
                // A null response payload counts as a failure and shows an Error dialog instead of
                // opening the detail screen.
                if (merchant != null) {
                    startActivity<DiningMerchantDetailActivity>(
                        "diningMerchant" to merchant
                    )
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
                else dialogHelper.showOkDialog(title = "Error", message = "Could not load ${name ?: "merchant"} details. Please try again later.")
            }
        }
        else {
            startActivity<DiningMainActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
    else if (program == ProgramType.Shopping.type) {
        if (Prefs.programStateShopping == ProgramState.OFF.value) {
            dialogHelper.showOkDialog(
                message = getStr(R.string.shopping_program_disabled_message)
            )
        }
        else if (id != null) {
            val list = (getCachedData(ShoppingExtraMilesStores::class.java))?.response?.filter {
                // merchantId is converted with toString before comparing with the string id, so a
                // merchantId of 42 matches an id of "42".
                it.merchant?.merchantId.toString() == id
            }

            if (!list.isNullOrEmpty()) {
                val response = list[0]
                startActivity<ShoppingStoreDetailActivity>(
                    "shoppingMerchant" to response.merchant
                )
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
            else dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this merchant"}.")
        }
        else {
            startActivity<ShoppingMainActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
    else if (program == ProgramType.Visa.type) {
        if (Prefs.programStateVisa == ProgramState.OFF.value) {
            dialogHelper.showOkDialog(
                message = getStr(R.string.visa_program_disabled_message)
            )
        }
        else if (id != null) {
            // Offers are matched on offerId directly, and the whole matched offer is passed to the
            // detail screen.
            val list = (getCachedData(VCNGetOffers::class.java))?.offers?.filter {
                it.offerId == id
            }

            if (!list.isNullOrEmpty()) {
                val response = list[0]
                startActivity<VisaOfferDetailActivity>(
                    "VisaOffer" to response
                )
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
            else dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this offer"}.")
        }
        else {
            startActivity<VisaMainActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
    else {
        // Reached for any program string that matches none of the handled ProgramType values.
        dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this item"}.")
    }
}
