/*
 * Lets the user add a new profile address or edit one passed in through the "contactAddress"
 * intent extra, and sends it to MileagePlusAPIV3. onCreate sets up the custom action bar, wires
 * the save button and pre-fills the form when an address was supplied. The save button and the
 * authentication events all lead to submit. submit gates on canSubmit, builds a request map from
 * the form and calls the update or add endpoint on the main dispatcher. On success it returns the
 * response's sequenceNo and addressType with RESULT_OK. Whether contactAddress is null decides add
 * versus edit mode everywhere: title, progress text, endpoint and messages.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.Values
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpAddEditAddressBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isNotEmpty
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.model.api.mpx.ContactAddress
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert

class MPAddEditAddressActivity : BaseActivity() {

    /**
     * Both bindings are inflated on first access; LazyThreadSafetyMode.NONE relies on every access
     * happening on the main thread, as onCreate and the main-dispatcher coroutine do.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpAddEditAddressBinding.inflate(layoutInflater)
    }

    /**
     * Null means add mode. onCreate sets it once from the intent extra, and submit reads it to
     * choose the endpoint.
     */
    var contactAddress : ContactAddress? = null
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // If the extra is absent this stays null, so the screen opens in add mode with an empty
        // form.
        contactAddress = intent.getParcelableExtra("contactAddress")

        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.apply {
            actionBarTitleLabel.text = if (contactAddress == null) "Add address" else "Edit address"
            actionBarBackButton.setOnClickListener {
                backPressed()
            }
        }

        binding.apply {
            saveButton.setOnClickListener {
                hideKeyboard(this@MPAddEditAddressActivity)
                submit()
            }

            contactAddress?.also {
                instructionLabel.setText(it.remark)
                addressLine1EditText.setText(it.addressLine1)
                addressLine2EditText.setText(it.addressLine2)
                addressLine3EditText.setText(it.addressLine3)
                cityEditText.setText(it.city)
                stateEditText.setText(it.state)
                zipEditText.setText(it.postalCode)
                // indexOf returns -1 for a country code not in the array, and maxOf turns that
                // into 0, so the first entry is shown. submit reads the same array by spinner
                // position, so spinner entries must stay in the array's order.
                countrySpinner.setSelection(maxOf(0, resources.getStringArray(R.array.country_abbrev_array).indexOf(it.countryCode)))
                isPrimaryCheckBox.isChecked = it.isPrimary
                // Any addressType not starting with Values.HOME_TYPE, including an empty one,
                // selects the business button.
                addressTypeRadioGroup.check(if (it.addressType.startsWith(Values.HOME_TYPE)) R.id.homeTypeRadioButton else R.id.businessTypeRadioButton)
            }
        }
    }

    /**
     * Retries the save after authentication, but only while isActive holds for this activity.
     */
    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        if (isActive)
            submit()
    }

    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        // Without device authentication the user is sent to login. Otherwise success retries the
        // save, cancellation asks whether to re-authenticate or leave, and any other outcome shows
        // an error.
        if (event.deviceAuthenticated) {
            when {
                event.success -> submit()

                event.cancelled -> {
                    alert("Your session has expired. Please re-authenticate to continue", "Cancelled") {
                        positiveButton(android.R.string.yes) { reAuthenticate() }
                        negativeButton(android.R.string.no) { backPressed() }
                    }.show()
                }

                else -> {
                    // The generic dialog appears only when onMPAPIServiceException returns false.
                    // It shows the exception message, or a fallback text when there is none.
                    if (!onMPAPIServiceException(event.exception))
                        dialogHelper.showOkDialog(message = event.exception?.message
                            ?: "There was an error. Please double-check and try again.")
                }
            }
        } else {
            goToLoginActivity()
        }
    }

    private fun submit() {
        binding.apply {
            if (canSubmit()) {
                // Runs on the main dispatcher so the coroutine can read views and show dialogs
                // directly; await suspends it until the API call finishes.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    // companyName and aptNo are stored as null, and the filterValues calls below
                    // drop them, so they are never sent. State is upper-cased before sending.
                    val req = mutableMapOf<String, Any?>().apply {
                        put("addressType", if (addressTypeRadioGroup.checkedRadioButtonId == R.id.homeTypeRadioButton) "Home" else "Business")
                        put("companyName", null)
                        put("addressLine1", addressLine1EditText.getString())
                        put("addressLine2", addressLine2EditText.getString())
                        put("addressLine3", addressLine3EditText.getString())
                        put("aptNo", null)
                        put("city", cityEditText.getString())
                        put("state", stateEditText.getString().toUpperCase())
                        put("postalCode", zipEditText.getString())
                        put("countryCode", resources.getStringArray(R.array.country_abbrev_array)[countrySpinner.selectedItemPosition])
                        put("languageCode", "EN")
                        put("remark", instructionLabel.getString())
                        put("isPrimary", isPrimaryCheckBox.isChecked)
                    }

                    dialogHelper.showProgress(
                        message = (if (contactAddress == null) "Adding" else "Updating") + " address",
                        cancellable = false
                    )

                    // Existing address: only the update is sent, never the add below
                    contactAddress?.also {
                        // The update request adds isPrivate and sequenceNo from the existing
                        // address, which the add request never carries.
                        req.put("isPrivate", it.isPrivate)
                        req.put("sequenceNo", it.sequenceNo)
                        // Only null values are removed before the cast to Map<String, Any>; empty
                        // strings from blank fields are still sent.
                        val resp = MileagePlusAPIV3.updateProfileAddress(req.filterValues { it != null } as Map<String, Any>).await()
                        dialogHelper.hideProgress()

                        // The exception is checked first. If the call returned neither an
                        // exception nor a response, the progress dialog is hidden and nothing else
                        // happens.
                        resp.exception?.also { e ->
                            if (!onMPAPIServiceException(e))
                                dialogHelper.showOkDialog(
                                    message = "Error updating your profile address. ${getStr(R.string.error_message_contact_customer_support)}"
                                )
                            return@launch
                        } ?: resp.response?.also {
                            toast("Successfully updated profile address.")
                            // The caller receives the sequenceNo and addressType from the server's
                            // response, not the values typed into the form.
                            setResult(RESULT_OK, Intent().apply {
                                putExtra("sequenceNo", it.sequenceNo)
                                putExtra("addressType", it.addressType)
                            })
                            backPressed()
                            return@launch
                        }
                        return@launch
                    }

                    val resp = MileagePlusAPIV3.addAddressToProfile(req.filterValues { it != null } as Map<String, Any>).await()
                    dialogHelper.hideProgress()

                    resp.exception?.also { e ->
                        if (!onMPAPIServiceException(e))
                            dialogHelper.showOkDialog(
                                message = "Error adding the address to your profile. ${getStr(R.string.error_message_contact_customer_support)}"
                            )
                    } ?: resp.response?.also {
                        toast("Successfully added profile address.")
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("sequenceNo", it.sequenceNo)
                            putExtra("addressType", it.addressType)
                        })
                        backPressed()
                    }
                }
            } else {
                cityEditText.validate("City is required") { it.isNotEmpty() }
                stateEditText.validate("State is required") { it.isNotEmpty() }
                addressLine1EditText.takeIf { !it.isNotEmpty() && !addressLine2EditText.isNotEmpty() && !addressLine3EditText.isNotEmpty() }
                    ?.validate("At least 1 address line is required") { it.isNotEmpty() }
            }
        }
    }

    private fun canSubmit(): Boolean {
        binding.apply {
            if (cityEditText.isNotEmpty()
                && stateEditText.isNotEmpty()
                && (addressLine1EditText.isNotEmpty() || addressLine2EditText.isNotEmpty() || addressLine3EditText.isNotEmpty()))
                return true
        }
        return false
    }
}
