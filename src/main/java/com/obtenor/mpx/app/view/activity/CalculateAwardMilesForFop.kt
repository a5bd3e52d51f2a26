package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.model.api.mpx.response.CalculateAwardMilesForPurchase
import com.obtenor.mpx.app.R

/**
 * calculates the award miles for the merchant and hands the result to the activity
 * */
suspend fun calculateAwardMilesForFop(activity: MPPaymentActivity, merchantID: String){

    MileagePlusAPIV3.calculateAwardMilesForPurchase(merchantID).await().apply {

        // the activity is still active
        if(activity.isActive){

            // hide loaders
            activity.dialogHelper.hideProgress()

            // response is null
            if (response == null) {

                    activity.dialogHelper.showOkDialog(message = activity.getString(R.string.redemption_is_off), cb = BackPressedFromFop(activity))

            } else {
                val responseData = response as CalculateAwardMilesForPurchase

                activity.apply {
                    // assign results
                    calculateAwardMilesForPurchase = responseData

                    // Assigned first so the activity holds this result when the callback runs.
                    onCalculateAwardMilesForPurchase()
                }
            }


        }
    }

}
