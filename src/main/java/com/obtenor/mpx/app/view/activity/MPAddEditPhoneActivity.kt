/*
 * Lets the user add a phone number to their profile, or edit one, picking the mode by whether a
 * ContactPhone arrived in the launching intent under "contactPhone". onCreate installs a custom
 * action bar and, in edit mode, pre-fills the form from that phone. The save button and both bus
 * event handlers all lead to submit, which checks canSubmit, builds a request map and calls either
 * updateProfilePhone or addPhoneToProfile in a coroutine. On success it returns sequenceNo and
 * phoneType to the caller with RESULT_OK and closes the screen.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.isOnlineAuthCodeExpired
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.Values
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpAddEditPhoneBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isNotEmpty
import com.obtenor.mpx.app.extension.string
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.model.api.mpx.ContactPhone
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile
import com.obtenor.mpx.app.model.api.mpx.response.UpdateProfilePhone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert

class MPAddEditPhoneActivity : BaseActivity() {

    override val programColor: String = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * LazyThreadSafetyMode.NONE skips locking. Both bindings are first touched in onCreate, so
     * they are inflated there.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpAddEditPhoneBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Null means add mode and non-null means edit mode. It also supplies isPrivate and sequenceNo
     * for the update request.
     */
    var contactPhone: ContactPhone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // Read before the title and the form are set up, because both branch on it.
        contactPhone = intent.getParcelableExtra("contactPhone")

        // setup action bar
        with(supportActionBar) {
            // The safe calls skip the custom view when supportActionBar is null, and then the
            // title label and back button are never shown.
            val headerNavLayout = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            this?.setCustomView(bindingActionBar.root, headerNavLayout)
        }

        bindingActionBar.run {
            actionBarTitleLabel.text = if(contactPhone == null) "Add phone number" else "Edit phone number"
            actionBarBackButton.setOnClickListener { backPressed() }
        }

        // setup the layout
        with(binding) {

            saveButton.setOnClickListener {
                hideKeyboard(this@MPAddEditPhoneActivity)
                submit()
            }

            // if editing
            contactPhone?.let {
                phoneDescriptionEditText.setText(it.remark)
                areaCodeEditText.setText(it.areaCode)
                phoneNumberEditText.setText(it.phoneNo)
                extensionEditText.setText(it.extension)
                // indexOf returns -1 for a code not in country_abbrev_array, and maxOf clamps that
                // to 0, so an unknown code selects the first spinner entry.
                countrySpinner.setSelection(maxOf(0, resources.getStringArray(R.array.country_abbrev_array).indexOf(it.countryCode)))
                isPrimaryCheckBox.isChecked = it.isPrimary
                // Any phoneType starting with Values.HOME_TYPE selects home, and every other
                // value, including an unknown one, selects business.
                phoneTypeRadioGroup.check(if (it.phoneType.startsWith(Values.HOME_TYPE)) R.id.homeTypeRadioButton else R.id.businessTypeRadioButton)
            }
        }
    }

    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        // A resubmit from this event happens only while isActive holds for this screen.
        if (this@MPAddEditPhoneActivity.isActive) {
            submit()
        }
    }


    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        // Success retries the save. A cancel offers another re-authentication or leaves the
        // screen. Any other failure goes to onMPAPIServiceException first, and the generic dialog
        // appears only if that returns false.
        if (event.success) {
            submit()
        } else {
            if (event.cancelled) {
               alert(
                    message = "Your session has expired. Please re-authenticate to continue",
                    title = "Cancelled"
                ) {
                    positiveButton(android.R.string.yes) { reAuthenticate() }
                    negativeButton(android.R.string.no) { backPressed() }
                }.show()
            } else {
                if(!onMPAPIServiceException(event.exception)) {
                    dialogHelper.showOkDialog(
                        message = event.exception?.message ?: "There was an error. Please double-check and try again."
                    )
                }
            }
        }
    }

    private fun submit() {
        with(binding) {
            if (canSubmit()) {
                // The request map is built inside the coroutine, so the widget values are read
                // when it runs.
                GlobalScope.launch(DISPATCHER_MAIN) {

                    val profileRequestMap = mutableMapOf<String, Any?>().apply {
                        put("phoneType", if (phoneTypeRadioGroup.checkedRadioButtonId  == R.id.homeTypeRadioButton) "Home" else "Business")
                        put("areaCode", areaCodeEditText.string)
                        put("phoneNo", phoneNumberEditText.string)
                        put("extension", extensionEditText.string)
                        put("remark", phoneDescriptionEditText.string)
                        // Sent as "1" whatever country the spinner shows.
                        put("countryCodeNumber", "1")
                        // Indexes the same array used for pre-filling, so the spinner entries and
                        // country_abbrev_array must stay in the same order.
                        put("countryCode", resources.getStringArray(R.array.country_abbrev_array)[countrySpinner.selectedItemPosition])
                        put("languageCode", "EN")
                        put("remark", phoneDescriptionEditText.string)
                        put("isPrimary", isPrimaryCheckBox.isChecked)
                        // Null entries are removed by filterValues before either call, so
                        // deviceType never reaches the request.
                        put("deviceType", null)
                    }

                    dialogHelper.showProgress(
                        message = "${if(contactPhone == null) "Adding" else "Updating"} phone"
                    )

                    var apiResponse: APIResponse<*>

                    // Edit path: it carries isPrivate and sequenceNo over from the phone being
                    // edited, then calls updateProfilePhone.
                    contactPhone?.let {
                        profileRequestMap.put("isPrivate", it.isPrivate)
                        profileRequestMap.put("sequenceNo", it.sequenceNo)
                        apiResponse = MileagePlusAPIV3.updateProfilePhone(profileRequestMap.filterValues { it != null } as Map<String, Any>).await()
                        dialogHelper.hideProgress()
                        apiResponse.exception?.let { exception ->
                            if (exception.isOnlineAuthCodeExpired()) {
                                reAuthenticate()
                            } else {
                                dialogHelper.showOkDialog("Error", exception.error())
                            }
                            return@launch
                        }

                        (apiResponse.response as UpdateProfilePhone?)?.let {
                            toast("Successfully updated profile phone.")
                            val resultIntent = Intent()
                            resultIntent.run {
                                putExtra("sequenceNo", it.sequenceNo)
                                putExtra("phoneType", it.phoneType)
                            }
                            setResult(Activity.RESULT_OK, resultIntent)
                            backPressed()
                            return@launch
                        }
                        // Ends the edit path so it never falls through to addPhoneToProfile.
                        return@launch
                    }

                    // New phones are always sent with isPrivate as the string "false".
                    profileRequestMap.put("isPrivate", "false")
                    apiResponse = MileagePlusAPIV3.addPhoneToProfile(profileRequestMap.filterValues { it != null } as Map<String, Any>).await()
                    dialogHelper.hideProgress()
                    apiResponse.exception?.let { exception ->
                        // Show an appropriate message for the exception
                        if (!onMPAPIServiceException(exception)) {
                            dialogHelper.showOkDialog(
                                message = "Could not add the phone number to your profile. " +
                                        getStr(R.string.error_message_contact_customer_support)
                            )
                        }
                    } ?: run {
                        (apiResponse.response as AddPhoneToProfile?)?.let {
                            toast("Successfully added profile phone.")
                            val resultIntent = Intent()
                            resultIntent.run {
                                putExtra("sequenceNo", it.sequenceNo)
                                putExtra("phoneType", it.phoneType)
                            }
                            setResult(Activity.RESULT_OK, resultIntent)
                            backPressed()
                        }
                    }
                }
            } else {
                // Both fields are validated separately, so each empty one shows its own error at
                // the same time.
                areaCodeEditText.validate("Area code is required") { text -> text.isNotEmpty() }
                phoneNumberEditText.validate("phoneNumber is required") { text -> text.isNotEmpty() }
            }
        }
    }

    /**
     * True only when both area code and phone number are non-empty. Extension and description are
     * optional.
     */
    private fun canSubmit() : Boolean {
        with(binding) {
            if(areaCodeEditText.isNotEmpty()
                && phoneNumberEditText.isNotEmpty()) {
                return true
            }
            return false
        }
    }

}
