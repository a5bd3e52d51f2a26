/*
 * Lets the user add a new payment card or update the card passed in the launch intent, collecting
 * name, card number, CVV, expiry, a profile address and a profile phone. onCreate reads the intent
 * extras, wires the views and a card-number watcher, then starts two coroutines that load profile
 * addresses and phones and pick a default of each. The selected address and phone and the detected
 * card type are held in fields that canSubmit checks before submit hands the binding to submitFOP.
 * Bus events from the bottom sheets and the authentication flow call back into the same selection
 * and submit methods, and the address and phone editor screens return through result launchers
 * that reload the lists.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBlackTextBinding
import com.obtenor.mpx.app.databinding.ActivityMpAddEditFopBinding
import com.obtenor.mpx.app.enum_.CardType
import com.obtenor.mpx.app.enum_.CardTypePattern
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.AddAddressButtonClick
import com.obtenor.mpx.app.event.AddPhoneButtonClick
import com.obtenor.mpx.app.event.AddressBottomSheetItemClick
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.PhoneBottomSheetItemClick
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.format
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isNotEmpty
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.getFOPIconResourceSmall
import com.obtenor.mpx.app.helper.getFOPTypeDisplayName
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.ContactAddress
import com.obtenor.mpx.app.model.api.mpx.ContactPhone
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.view.custom.AddressBottomSheet
import com.obtenor.mpx.app.view.custom.PhoneBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class MPAddEditFOPActivity: BaseActivity() {
    /**
     * Card being edited, read from the "FOP" extra; null means add mode, which drives the title,
     * the save-button label and whether the fields are prefilled.
     */
    var fop: FOP? = null
    private var isEnrollmentProcess: Boolean = false
    private var isVisaEnrollmentProcess: Boolean = false

    /**
     * Both bindings are inflated lazily without synchronization, so they must only be touched from
     * the main thread; onCreate forces binding first through setContentView.
     */
    private val bindingActionBar: ActionbarBackTitleBlackTextBinding by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBlackTextBinding.inflate(layoutInflater) }
    private val binding: ActivityMpAddEditFopBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpAddEditFopBinding.inflate(layoutInflater) }

    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Writes the picked year, month and day into the shared calendar and refreshes the expiry
     * field, so the calendar always holds the value that is shown.
     */
    private val dateSetListener by lazy {
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView()
        }
    }

    /**
     * Built on first tap, so its starting date is whatever the calendar holds at that moment,
     * which is the stored card expiry in edit mode because onCreate sets the calendar before any
     * tap.
     */
    private val datePickerDialog: DatePickerDialog by lazy {
        DatePickerDialog(this,
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Launchers must be registered as fields, before the activity is started; only RESULT_OK
     * results lead to a reload.
     */
    private val addressActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if(result.resultCode == Activity.RESULT_OK) {
            onAddressIntentResult(result.data)
        }
    }

    private val phoneActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if(result.resultCode == Activity.RESULT_OK) {
            onPhoneIntentResult(result.data)
        }
    }

    private fun onPhoneIntentResult(data: Intent?) {
        // Reloads phones and asks for the one matching the sequence number and type returned by
        // the phone editor, so a newly saved phone becomes the selection.
        loadProfilePhones(data?.getStringExtra("sequenceNo"), data?.getStringExtra("phoneType"))
    }

    private fun onAddressIntentResult(data: Intent?) {
        // Same as for phones: the returned sequence number and address type choose which reloaded
        // address is selected.
        loadProfileAddresses(data?.getStringExtra("sequenceNo"), data?.getStringExtra("addressType"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setProgramColor()

        // Extras are read before the title, button label and prefill steps below, because each of
        // them depends on these values.
        fop = intent.getParcelableExtra("FOP")
        isEnrollmentProcess = intent.getBooleanExtra("isEnrollmentProcess", false)
        isVisaEnrollmentProcess = intent.getBooleanExtra("isVisaEnrollmentProcess", false)

        supportActionBar?.let {
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        // The enrollment flag takes priority over edit mode, so an enrollment launch shows its own
        // title even when a card was passed.
        bindingActionBar.actionBarTitleLabel.text = when {
            isVisaEnrollmentProcess -> "Add Skyway Chase Visa Card"
            fop == null -> "Add payment method"
            else -> "Update ${getFOPTypeDisplayName(fop?.cardType)} card ending in ${fop?.maskedCardNumber}"
        }

        bindingActionBar.actionBarBackButton.setOnClickListener {
            backPressed()
        }

        binding.expirationDateEditText.setOnClickListener {
            datePickerDialog.setTitle("Expiration date")
            datePickerDialog.show()
        }

        binding.editAddressButton.setOnClickListener {
            hideKeyboard(this)
            addEditAddress(selectedAddress)
        }

        binding.editPhoneButton.setOnClickListener {
            hideKeyboard(this)
            addEditPhone(selectedPhone)
        }

        binding.saveButton.text = if(fop == null) "Add" else "Update"
        binding.saveButton.setOnClickListener {
            submit()
        }

        // The terms label is shown only during enrollment; the clickable span opens the legal
        // screen and needs LinkMovementMethod to receive taps, while the transparent highlight
        // hides the tap flash.
        binding.visaTermsLabel.setVisible(isVisaEnrollmentProcess)
        if(isVisaEnrollmentProcess) {
            val spanable = SpannableString(getStr(R.string.add_united_chase_visa_card_terms)).apply {
                val termsText = "terms available here"
                withClickableSpan(termsText) {
                    startActivity<MPLegalActivity>(
                        "legalUrl" to "https://assets.skyway-rewards.example/v2/legals/mp_privacypolicy.html",
                        "title" to "Skyway Rewards Privacy Policy"
                    )
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            }

            binding.visaTermsLabel.setText(SpannableStringBuilder(spanable), TextView.BufferType.SPANNABLE)
            binding.visaTermsLabel.movementMethod = LinkMovementMethod.getInstance()
            binding.visaTermsLabel.highlightColor = Color.TRANSPARENT
        }

        // Prefills from the stored card; the calendar is set to the first day of the expiry month
        // so the picker and the field both start there.
        fop?.let {
            binding.isDefaultCheckbox.isChecked = it.isDefaultMileagePlusWallet
            binding.nameEditText.setText(it.nameOnCard)
            binding.fopDescriptionEditText.setText(it.remarks)
            mplog("Expiration Date: ${it.expirationMonth}/${it.expirationYear}")
            // A null year keeps the current year.
            calendar.set(Calendar.YEAR, it.expirationYear?.toInt() ?: calendar.get(Calendar.YEAR))
            // Calendar.MONTH is zero-based, so a stored month of 3 becomes index 2, which is
            // March.
            calendar.set(Calendar.MONTH, it.expirationMonth - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            updateDateInView()
        }

        // Groups the card number digits in fours and detects the card type from it
        binding.ccNumberEditText.addTextChangedListener(object: TextWatcher {
            // Last formatted text written by this watcher; comparing against it stops the replace
            // below from reformatting its own output again.
            private var current = ""

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Strips every non-digit, then inserts a space before indexes 4, 8 and 12, so
                    // "4111111111111111" becomes "4111 1111 1111 1111". With more than 16 digits
                    // current is not updated, so the replace puts the previous text back and the
                    // extra digit is dropped.
                    if (it.toString() != current) {
                        val userInput = it.toString().replace("[^\\d]".toRegex(), "")
                        if (userInput.length <= 16) {
                            current = userInput
                                .withIndex()
                                .fold("") { current, char ->
                                    var result = current
                                    if(char.index % 4 == 0 && char.index > 0) result += " "
                                    result.plus(char.value)
                                }
                            // Clears the Editable's input filters before the full replace below,
                            // so they cannot alter the text being written back.
                            it.filters = arrayOf<InputFilter>()
                        }
                        // Replacing the text fires this watcher again, but then the text equals
                        // current and only the card-type check below runs.
                        it.replace(0, it.length, current, 0, current.length)
                    }

                    // Patterns are tried in their declared order; the first match sets cardType
                    // and the icon and returns from the whole method, while each miss resets both,
                    // so cardType ends null when nothing matches. Earlier patterns win when more
                    // than one would match.
                    try {
                        val cardNoSpaces = it.toString().replace("\\s".toRegex(), "")
                        CardTypePattern.values().forEach { cardPattern ->
                            if (cardPattern.regex.matches(cardNoSpaces)) {
                                cardType = cardPattern.type
                                binding.ccNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0,0,getFOPIconResourceSmall(cardPattern.type.value),0)
                                return
                            } else {
                                cardType = null
                                binding.ccNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Runs after the prefill, so loadData can use the stored card's phone sequence number and
        // type.
        loadData()
    }

    /**
     * Retries the submit after authentication succeeds, but only while this screen is active, so a
     * hidden instance does not submit.
     */
    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        if(isActive) {
            submit()
        }
    }

    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        if(!event.deviceAuthenticated) {
            goToLoginActivity()
        } else {
            if(event.success) {
                submit()
            } else if(event.cancelled) {
                alert("Your session has expired. Please re-authenticate to continue", "Cancelled") {
                    positiveButton(android.R.string.yes) { submit() }
                    negativeButton(android.R.string.no) { it.dismiss() }
                }.show()
            } else if(!onMPAPIServiceException(event.exception)) {
                val message = event.exception?.message ?: "There was an error. Please double-check and try again."
                dialogHelper.showOkDialog(message = message)
            }
        }
    }

    /**
     * Set only by the card-number watcher; null means the number matched no known pattern, which
     * blocks submission.
     */
    internal var cardType: CardType? = null

    /**
     * Addresses start with no preferred entry, while phones prefer the one stored on the card
     * being edited.
     */
    private fun loadData() {
        loadProfileAddresses()
        loadProfilePhones(fop?.phoneSequenceNo, fop?.phoneType)
    }

    /**
     * Picks an address in three steps: an exact match on sequence number and type, else the
     * primary entry, else the first. With the default null arguments the first step only matches
     * entries whose sequence number and type are both null.
     */
    private fun loadProfileAddresses(sequenceNo: String? = null, addressType: String? = null) {
        GlobalScope.launch(DISPATCHER_MAIN) {
            val response = MileagePlusAPIV3.getProfileAddresses().await()
            with(response) {
                // The generic dialog is shown only when onMPAPIServiceException returns false.
                if(exception != null) {
                    if(!onMPAPIServiceException(exception)) {
                        dialogHelper.showOkDialog(message = "Could not retrieve your profile address.")
                    }
                } else {
                    this.response?.let {
                        it.contactAddressList?.let { addressList ->
                            val address = addressList
                                .find { it.contactAddress?.sequenceNo == sequenceNo && it.contactAddress?.addressType == addressType }
                                ?: addressList.find { it.contactAddress?.isPrimary == true } // Find primary, if not found.
                                ?: addressList.firstOrNull() // Grab first, if none are primary.

                            if(address?.contactAddress != null) {
                                setSelectedAddress(address.contactAddress!!)
                            } else {
                                binding.includedProfileAddress.apply {
                                    addressDescriptionLabel.text = "No profile phone address"
                                    addressLine1Label.text = "Click to set a profile phone"
                                    addressLine2Label.setVisible(false)
                                    addressLine3Label.setVisible(false)
                                }
                            }

                            // The click handler is set only after a list has loaded, so tapping
                            // before that does nothing; each tap builds a new sheet from this list
                            // and keeps it so an item click can hide it.
                            binding.addressList.setOnClickListener {
                                addressBottomSheetMenu = AddressBottomSheet(this@MPAddEditFOPActivity, addressList)
                                addressBottomSheetMenu?.show()
                            }
                        }
                    }
                }
                // The spinner is hidden on both the error and success paths.
                binding.spinnerAddress.setVisible(false)
            }
        }
    }

    private fun loadProfilePhones(sequenceNo: String? = null, phoneType: String? = null) {
        // Same selection rules as loadProfileAddresses; the isFinishing check skips all view
        // updates once the activity is closing.
        GlobalScope.launch(DISPATCHER_MAIN) {
            val response = MileagePlusAPIV3.getProfilePhones().await()
            if(!isFinishing) {
                with(response) {
                    if(exception != null) {
                        if(!onMPAPIServiceException(exception)) {
                            dialogHelper.showOkDialog(message = "Could not retrieve a phone number from your profile.")
                        }
                    } else {
                        this.response?.let {
                            it.contactPhoneList?.let { phoneList ->
                                val phone = phoneList
                                    .find { it.contactPhone?.sequenceNo == sequenceNo && it.contactPhone?.phoneType == phoneType }
                                    ?: phoneList.find { it.contactPhone?.isPrimary == true } // Find primary, if not found.
                                    ?: phoneList.firstOrNull() // Grab first, if none are primary.

                                if (phone?.contactPhone != null) {
                                    setSelectedPhone(phone.contactPhone!!)
                                } else {
                                    binding.includedProfilePhone.apply {
                                        phoneDescriptionLabel.text = "No profile phone number"
                                        phoneLabel.text = "Click to set a profile phone"
                                    }
                                }

                                binding.phoneList.setOnClickListener {
                                    phoneBottomSheetMenu = PhoneBottomSheet(this@MPAddEditFOPActivity, phoneList)
                                    phoneBottomSheetMenu?.show()
                                }
                            }
                        }
                    }
                    binding.spinnerPhone.setVisible(false)
                }
            }
        }
    }

    /**
     * On failure every field is validated so that each missing value shows its own error, and a
     * toast covers the address and phone, which have no input field.
     */
    private fun submit() {
        hideKeyboard(this)
        with(binding) {
            if(canSubmit()) {
                // Submission runs in a main-dispatcher coroutine and is handed the binding and
                // this activity.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    submitFOP(binding, this@MPAddEditFOPActivity)
                }
            } else {
                nameEditText.validate("Name is required") { it.isNotEmpty() }
                ccNumberEditText.validate("Valid card number is required") { cardType != null }
                cvvEditText.validate("CVV is required") { it.isNotEmpty() }
                expirationDateEditText.validate("Expiration date is required") { it.isNotEmpty() }

                if(selectedAddress == null || selectedPhone == null) toast("Address and phone numbers are both required")
            }
        }
    }

    private fun canSubmit(): Boolean {
        with(binding) {
            // True only when the name and CVV are non-empty, a card type was detected, the expiry
            // field has text, and both an address and a phone are selected.
            return !(!nameEditText.isNotEmpty() || cardType == null || !cvvEditText.isNotEmpty() || expirationDateEditText.text.isEmpty() || selectedAddress == null || selectedPhone == null)
        }
    }

    private fun updateDateInView() {
        // Formats with a fixed US locale, so a March expiry always shows as 03 followed by the
        // four-digit year whatever the device locale.
        binding.expirationDateEditText.setText(SimpleDateFormat("MM/yyyy", Locale.US).format(calendar.time))
    }

    /**
     * Set by the loader's default choice, by a bottom-sheet pick or after returning from the
     * address editor; canSubmit requires it.
     */
    internal var selectedAddress: ContactAddress? = null
    private fun setSelectedAddress(contactAddress: ContactAddress) {
        with(binding) {
            selectedAddress = contactAddress
            includedProfileAddress.apply {
                addressDescriptionLabel.text = contactAddress.remark
                // Each optional line is hidden when empty so blank lines leave no gaps in the
                // card.
                addressDescriptionLabel.setVisible(contactAddress.remark.isNotEmpty())
                addressLine1Label.text = contactAddress.addressLine1
                addressLine1Label.setVisible(contactAddress.addressLine1.isNotEmpty())
                addressLine2Label.text = contactAddress.addressLine2
                addressLine2Label.setVisible(contactAddress.addressLine2.isNotEmpty())
                addressLine3Label.text = contactAddress.addressLine3
                addressLine3Label.setVisible(contactAddress.addressLine3.isNotEmpty())
                cityStateZipLabel.text = "${contactAddress.city}, ${contactAddress.state} ${contactAddress.postalCode}"
            }
            // The edit button appears only once an address exists to edit.
            editAddressButton.setVisible(true)
        }
    }

    /**
     * Filled the same ways as selectedAddress and also required by canSubmit.
     */
    internal var selectedPhone: ContactPhone? = null
    private fun setSelectedPhone(contactPhone: ContactPhone) {
        with(binding) {
            mplog("TODO: Set new phone number: ${contactPhone.phoneNo}")
            selectedPhone = contactPhone
            includedProfilePhone.apply {
                phoneDescriptionLabel.text = contactPhone.remark
                phoneDescriptionLabel.setVisible(contactPhone.remark.isNotEmpty())
                phoneLabel.text = contactPhone.format()
            }
            editPhoneButton.setVisible(true)
        }
    }

    private var addressBottomSheetMenu: AddressBottomSheet? = null
    private var phoneBottomSheetMenu: PhoneBottomSheet? = null

    /**
     * Called on the bus when a sheet item is picked; the sheet is hidden after the selection is
     * applied.
     */
    @Subscribe fun onAddressBottomSheetItemClick(event: AddressBottomSheetItemClick) {
        setSelectedAddress(event.contactAddress)
        addressBottomSheetMenu?.hide()
    }

    @Subscribe fun onPhoneBottomSheetItemClick(event: PhoneBottomSheetItemClick) {
        setSelectedPhone(event.contactPhone)
        phoneBottomSheetMenu?.hide()
    }

    /**
     * The sheet's add button opens the editor with no address, which means create.
     */
    @Subscribe fun onAddressBottomSheetAddButtonClick(event: AddAddressButtonClick) {
        addEditAddress()
    }

    @Subscribe fun onPhoneBottomSheetAddButtonClick(event: AddPhoneButtonClick) {
        addEditPhone()
    }

    /**
     * A null address opens the editor for a new entry; the cast makes the nullable value use the
     * Parcelable overload of putExtra.
     */
    fun addEditAddress(address: ContactAddress? = null) {
        val intent = Intent(this, MPAddEditAddressActivity::class.java).apply {
            putExtra("contactAddress", address as Parcelable?)
        }
        // The result comes back through addressActivityLauncher, which reloads addresses and
        // selects the one that was saved.
        addressActivityLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        // Any open sheet is hidden so it is not left on screen when the user returns.
        addressBottomSheetMenu?.hide()
    }

    /**
     * Mirrors addEditAddress for phones; a null phone means create, and the result reloads the
     * phone list through phoneActivityLauncher.
     */
    fun addEditPhone(phone: ContactPhone? = null) {
        val intent = Intent(this, MPAddEditPhoneActivity::class.java).apply {
            putExtra("contactPhone", phone as Parcelable?)
        }
        phoneActivityLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        phoneBottomSheetMenu?.hide()
    }
}
