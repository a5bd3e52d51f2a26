/*
 * Submits the add/edit form-of-payment screen. It reads the form fields from the binding and
 * builds a request map in which the card number and CVV are RSA-encrypted. It then calls the
 * update endpoint when the activity already holds a card, or the add endpoint when it does not.
 * After a success it reloads the card list, marks the matching card as default if the checkbox is
 * ticked, and finishes the activity with the fop id as a result extra. Every API call is awaited
 * one after another, so this must run inside a coroutine.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.databinding.ActivityMpAddEditFopBinding
import com.obtenor.mpx.app.extension.isNotEmpty
import com.obtenor.mpx.app.extension.lastFour
import com.obtenor.mpx.app.extension.string
import com.obtenor.mpx.app.extension.stringNoSpaces
import com.obtenor.mpx.app.extension.toMonthAndYear
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getFOPTypeDisplayName
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import com.obtenor.mpx.app.model.api.mpx.response.StoreAsDefaultFOP
import com.obtenor.mpx.app.model.api.mpx.response.UpdateFOP

/**
 * Edits the card in activity.fop when it is set, otherwise adds a new one; any exception thrown
 * here is logged and reported to the user.
 */
internal suspend fun submitFOP(binding: ActivityMpAddEditFopBinding, activity: MPAddEditFOPActivity) {
    try {
        // toMonthAndYear yields a month/year pair or null; on null the whole let block is skipped
        // and only the log at its end runs, so the user gets no dialog.
        val expirationDate = binding.expirationDateEditText.text.toString().toMonthAndYear()

        expirationDate?.let {
            val (expirationMonth, expirationYear) = it
            mplog("month: $expirationMonth  year: $expirationYear")
            mplog("cc number ending in: ${binding.ccNumberEditText.string.takeLast(4)}")

            var cardDescription = ""
            if (binding.fopDescriptionEditText.isNotEmpty()) {
                cardDescription = binding.fopDescriptionEditText.string
            } else {
                // With no description typed, one is built from the card type display name and the
                // last four digits, e.g. an entered number ending 1234 gives "<type name> card
                // ending in 1234.".
                cardDescription = "${getFOPTypeDisplayName(activity.cardType?.value)} card ending in ${binding.ccNumberEditText.string.lastFour}."
            }
            // substring(0, 1) keeps only the first character of the address or phone type; an
            // empty type string throws and ends in the catch block. The old card fields start
            // empty and are replaced only in the edit branch.
            val fopMap : MutableMap<String, Any?> = mutableMapOf(
                "nameOnCard" to binding.nameEditText.string,
                "cardType" to activity.cardType?.value,
                "encCardNumber" to UALCrypto.rsaEncrypt(binding.ccNumberEditText.stringNoSpaces),
                "encCVV" to UALCrypto.rsaEncrypt(binding.cvvEditText.stringNoSpaces),
                "expirationMonth" to expirationMonth,
                "expirationYear" to expirationYear,
                "cardDescription" to cardDescription,
                "billingAddressChannelCode" to "A",
                "billingAddressChannelTypeCode" to activity.selectedAddress?.addressType?.substring(0, 1),
                "billingAddressSequenceNo" to activity.selectedAddress?.sequenceNo,
                "billingAddressEffectiveDate" to activity.selectedAddress?.effectiveDate,
                "phoneNumberChannelTypeCode" to activity.selectedPhone?.phoneType?.substring(0, 1),
                "phoneNumberSequenceNo" to activity.selectedPhone?.sequenceNo,
                "phoneNoSequenceNo" to activity.selectedPhone?.sequenceNo,
                "phoneNumberEffectiveDate" to activity.selectedPhone?.effectiveDate,
                "oldCardType" to "",
                "oldCardNumber" to "",
                "transactionID" to generateUUID()
            )
                // Holds the id returned by the update call; it stays null when the response has
                // none.
                var fopId : String? = null

                // Edit branch: taken when activity.fop is set, while the run branch below handles
                // adding when it is null.
                activity.fop?.let {
                    // The existing card's type and masked number tell the update call which card
                    // is being replaced.
                    fopMap["oldCardType"] = it.cardType
                    fopMap["oldCardNumber"] = it.maskedCardNumber
                    activity.dialogHelper.showProgress(message = "Updating card", cancellable = false)
                    mplog("Update FOP: 1) call updateFOP ${it.fopId} ending in ${it.maskedCardNumber}")

                    // filterValues drops entries whose value is null, so an unselected address or
                    // phone sends no keys for it; the cast to Map<String, Any> is unchecked.
                    MileagePlusAPIV3.updateFOP(fopMap.filterValues { it != null } as Map<String, Any>).await().apply {
                        if (exception != null) {
                            activity.dialogHelper.hideProgress()
                            // onMPAPIServiceException returns true when it has dealt with the
                            // error itself; only otherwise is the generic failure dialog shown.
                            if (!activity.onMPAPIServiceException(exception)) {
                                activity.dialogHelper.showOkDialog(null, "Could not update this form of payment. ${getStr(R.string.error_message_contact_customer_support)}", null, false, null)
                            }
                        } else {
                            fopId = response?.fopId
                            mplog("Update FOP: 2) UpdateFOP Success fopId: $fopId isChecked: ${binding.isDefaultCheckbox.isChecked}")
                        // A success response without an fop id is treated as failure: the user
                        // sees a toast and the screen closes without setting a result.
                        if(fopId == null){
                            activity.toast("Could not add credit card to your account.")
                            activity.backPressed()
                        }else {

                            mplog("call getFOPList")
                            var fop: FOP? = null
                            val fopResponse = MileagePlusAPIV3.getFOPList(true).await()

                            if (binding.isDefaultCheckbox.isChecked) {
                                val fopList =
                                    fopResponse.response?.fopList?.filter { it.fop.maskedCardNumber == (binding.ccNumberEditText.string.takeLast( 4)) }
                                if (fopList != null && fopList.isNotEmpty()) {
                                    fop = fopList[0].fop
                                    fop?.let {
                                        it.fopId?.let { defaultFopId ->
                                            MileagePlusAPIV3.storeAsDefaultFOP(
                                                defaultFopId
                                            ).await().apply {
                                                // The list is fetched again after the default
                                                // changes, but this result is discarded.
                                                MileagePlusAPIV3.getFOPList(true).await()
                                                mplog("Update FOP set ${fopList[0].fop.maskedCardNumber} fopID: $defaultFopId as default on ADD result: ${(response as StoreAsDefaultFOP?)?.fopId}")
                                            }
                                        }
                                    }

                                }
                            }

                            // The count logged comes from the list fetched before any default
                            // change.
                            mplog("getFOPList reloaded: ${(fopResponse.response as GetFOPList?)?.fopList?.size} cards")

                            activity.dialogHelper.hideProgress()

                            activity.toast("Successfully updated card.")
                            val returnIntent = Intent()
                            returnIntent.putExtra("FOPID", fopId)
                            // fop is non-null only when the default checkbox was ticked and a
                            // matching card was found; otherwise the FOP extra is null.
                            returnIntent.putExtra("FOP", fop as Parcelable?)

                            // The caller receives RESULT_OK with the fop id under "FOPID" before
                            // the screen is closed.
                            activity.setResult(Activity.RESULT_OK, returnIntent)

                            activity.backPressed()
                        }
                    }
                }
                } ?: run {

                    // Add branch: the same filtered map is sent, and the empty old-card fields are
                    // dropped or sent as given, since only null values are filtered.
                    activity.dialogHelper.showProgress(message = "Adding card", cancellable = false)

                    MileagePlusAPIV3.addFOP(fopMap.filterValues { it != null } as Map<String, Any>).await().apply {

                        if (exception != null) {
                            activity.dialogHelper.hideProgress()
                            if (!activity.onMPAPIServiceException(exception)) {
                                activity.dialogHelper.showOkDialog(null, "Could not add your form of payment. ${getStr(R.string.error_message_contact_customer_support)}", null, false, null)
                            }

                        }else {
                            val fopID: String? = response?.fopId
                            mplog("*** on successful ADD fopId: $fopID   isChecked: ${binding.isDefaultCheckbox.isChecked}")

                            if (fopID == null) {
                                activity.toast("Could not add credit card to your account.")
                                activity.backPressed()
                            } else {

                                // Inside this apply, response refers to the card list result, not
                                // the add result.
                                MileagePlusAPIV3.getFOPList(true).await().apply {

                                    if (binding.isDefaultCheckbox.isChecked) {
                                        val fopList =
                                            response?.fopList?.filter { it.fop.maskedCardNumber == (binding.ccNumberEditText.string.takeLast(4)) }
                                        if (fopList != null && fopList.isNotEmpty()) {
                                            // The matching card's own fopId is made the default,
                                            // not the id returned by the add call.
                                            fopList[0].fop.fopId?.let {
                                                MileagePlusAPIV3.storeAsDefaultFOP(it).await().apply {
                                                    MileagePlusAPIV3.getFOPList(true).await()

                                                    // it here is the fopId from the enclosing let, while
                                                    // this.response is the storeAsDefaultFOP result.
                                                    mplog("set ${fopList[0].fop.maskedCardNumber} fopID: $it as default on ADD result: ${(this.response as StoreAsDefaultFOP?)?.fopId}")

                                                }
                                            }
                                        }
                                    }

                                    // As in the edit branch, this count comes from the list
                                    // fetched before the default change.
                                    mplog("getFOPList reloaded: ${(response as GetFOPList?)?.fopList?.size} cards")

                                    activity.dialogHelper.hideProgress()

                                    activity.toast("Successfully added card.")

                                    val returnIntent = Intent()
                                    returnIntent.putExtra("FOPID", fopID)
                                    // Unlike the edit branch, the add path returns only the fop id
                                    // and no FOP object.
                                    activity.setResult(Activity.RESULT_OK, returnIntent)
                                    activity.backPressed()
                                }
                            }
                        }
                    }
                }
            }?:mplog("Invalid expiration date")

    }catch (ex: Exception) {
        // Errors from encryption, parsing or the API calls end here; the progress is hidden and a
        // generic message is shown to the user.
        mplog("EXCEPTION: ${ex.localizedMessage}")
        // hideProgress is called even when the exception came before any progress dialog was
        // shown.
        activity.dialogHelper.hideProgress()
        activity.dialogHelper.showOkDialog(null, getStr(R.string.error_message_contact_customer_support), null, false, null)
        ex.printStackTrace()
    }
}
