/*
 * Collects the first enrollment step (name, title, gender, date of birth, address, phone, email,
 * country and opt-ins), checks it, verifies the address remotely and hands a filled
 * EnrollAccountRequest to MPEnrollActivity2. The continue button runs canSubmit(); on success a
 * main-thread coroutine calls verifyAddress, may offer the suggested address, and then calls
 * submit(), which copies every field into the request and starts step two through
 * activityLauncher. When step two returns RESULT_OK, onIntentResult takes back the request, the
 * security-question data and the password strength, so a later launch passes them again. The
 * fields enrollAccountRequest, calendar and country are shared state: listeners write them, and
 * validation and submit read them.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpEnroll1Binding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isBlank
import com.obtenor.mpx.app.extension.isNotBlank
import com.obtenor.mpx.app.extension.isValidDOB
import com.obtenor.mpx.app.extension.isValidEmail
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.QuestionInternalList
import com.obtenor.mpx.app.model.api.mpx.request.EnrollAccountRequest
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MPEnrollActivity1 : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so both bindings must only be first touched from
     * the main thread, as onCreate does.
     */
    private val bindingActionBar: ActionbarBackTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }
    private val binding: ActivityMpEnroll1Binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpEnroll1Binding.inflate(
            layoutInflater
        )
    }

    override val programColor: String = getProgramColor(ProgramTypeV3.None.type)

    /**
     * Created in onCreate and replaced by onIntentResult with the copy returned from step two;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var enrollAccountRequest: EnrollAccountRequest

    /**
     * Starts at the current date and time, and the date picker only overwrites year, month and
     * day, so until a date is picked the birth date checked by isValidDOB() is today.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Stays "US" until the country spinner reports a selection; submit() uses it as the account
     * country code and as the phone country code.
     */
    private var country: String = "US"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        // A new empty request each time onCreate runs; the step-two copy only replaces it after a
        // result comes back.
        enrollAccountRequest = EnrollAccountRequest()

        supportActionBar?.apply {
            // Assigning displayOptions replaces every earlier option with this single flag value,
            // so the custom view set below is what the bar shows.
            displayOptions = 0x00000010
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindingActionBar.actionBarTitleLabel.text =
            title ?: "MileagePlus&reg; enrollment 1/2".fromHtml()
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }

        binding.topTextLabel.text =
            "To comply with the <a href=\"https://www.airline.example/secure-flight-id\">TSA Secure Flight program</a>, the name, date of birth and gender on your MileagePlus® account and flight reservations must exactly match your government-issued ID.".fromHtml()
        // LinkMovementMethod makes the anchor inside the HTML text respond to taps.
        binding.topTextLabel.movementMethod = LinkMovementMethod.getInstance()

        // With focus disabled, a tap never opens the keyboard, so the date picker is the only way
        // to fill the birth date.
        binding.dobEditText.isFocusable = false
        binding.dobEditText.setOnClickListener {
            hideKeyboard(this)
            // The dialog is built lazily on the first tap from the calendar's date at that moment,
            // and later taps reuse the same dialog.
            datePickerDialog.setTitle("Date of birth")
            datePickerDialog.show()
        }

        binding.titlesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner position indexes titles_map_array, so that array must have the same
                // order and length as the spinner entries, or the lookup throws
                // ArrayIndexOutOfBoundsException.
                enrollAccountRequest.title =
                    resources.getStringArray(R.array.titles_map_array)[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same position-to-array rule as the title spinner, here against
                // country_abbrev_array.
                country = resources.getStringArray(R.array.country_abbrev_array)[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.continueButton.setOnClickListener {
            hideKeyboard(this)
            if (canSubmit()) {
                // Launched on DISPATCHER_MAIN so the dialog and view calls below run on the UI
                // thread; GlobalScope ties the job to no lifecycle, so it keeps running after the
                // activity ends.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = "Checking address")
                    // The country code sent for verification is the literal "US", whatever the
                    // country spinner shows.
                    val verifyProfileAddressRequest = mutableMapOf<String, Any>(
                        "addressLine1" to binding.addressLine1EditText.getString(),
                        "addressLine2" to binding.addressLine2EditText.getString(),
                        "city" to binding.cityEditText.getString(),
                        "state" to binding.stateEditText.getString(),
                        "postalCode" to binding.zipEditText.getString(),
                        "countryCode" to "US",
                    )
                    val response =
                        MileagePlusAPIV3.verifyAddress(verifyProfileAddressRequest).await()
                    dialogHelper.hideProgress()
                    // A null payload falls through to submit() with the typed address.
                    val verifyAddress = response.response
                    val cleansedAddress = verifyAddress?.cleansedAddress
                    // toBoolean() gives true only for "true" in any letter case, so "TRUE" counts
                    // as a match while "yes", "1" or null do not.
                    val isMatch = verifyAddress?.matchStatus?.toBoolean() == true
                    if (isMatch && cleansedAddress != null) {
                        // Each address line is followed by <br> only when it is non-empty, so
                        // empty lines are skipped; for example "1 Main St", "", "Springfield",
                        // "IL", "62701" becomes "1 Main St<br>Springfield, IL 62701". A null city,
                        // state or postal code prints as "null".
                        dialogHelper.showOkCancelDialog2(
                            title = "Would you like to use this suggested address?",
                            message = "${if (cleansedAddress.addressLine1?.isNotEmpty() == true) "${cleansedAddress.addressLine1}<br>" else ""}${if (cleansedAddress.addressLine2?.isNotEmpty() == true) "${cleansedAddress.addressLine2}<br>" else ""}${cleansedAddress.city}, ${cleansedAddress.state} ${cleansedAddress.postalCode}",
                            okay = "Yes",
                            cancel = "No"
                        ) { isYes ->
                            mplog("isYes: $isYes")
                            // On Yes, each non-null suggested part is written into its field
                            // before submit(), which reads the fields, so the suggestion reaches
                            // the request; null parts keep the typed text. Both answers end in
                            // submit().
                            if (isYes) {
                                cleansedAddress.addressLine1?.let {
                                    binding.addressLine1EditText.setText(
                                        it
                                    )
                                }
                                cleansedAddress.addressLine2?.let {
                                    binding.addressLine2EditText.setText(
                                        it
                                    )
                                }
                                cleansedAddress.city?.let {
                                    binding.cityEditText.setText(
                                        it
                                    )
                                }
                                cleansedAddress.state?.let {
                                    binding.stateEditText.setText(
                                        it
                                    )
                                }
                                cleansedAddress.postalCode?.let {
                                    binding.zipEditText.setText(
                                        it
                                    )
                                }
                                submit()
                            } else {
                                submit()
                            }
                        }
                    } else {
                        submit()
                    }
                }
            } else {
                // Rechecks each rule that canSubmit() combines, in the same order, so the dialog
                // names every failing rule; for example a blank email with no gender gives "Can't
                // submit. Email. gender. ".
                var message = "Can't submit. "
                if (!isValidAddress()) {
                    message += "Address. "
                }
                if (!isValidPhone()) {
                    message += "Phone. "
                }
                if (!isValidEmail()) {
                    message += "Email. "
                }

                if (binding.firstNameEditText.isBlank()) {
                    message += "firstName. "
                }
                if (binding.lastNameEditText.isBlank()) {
                    message += "lastName. "
                }
                if (binding.titlesSpinner.getString().isBlank()) {
                    message += "title missing. "
                }
                if (!isGenderSet()) {
                    message += "gender. "
                }
                if (!calendar.isValidDOB()) {
                    message += "Is not valid DOB."
                }
                dialogHelper.showOkDialog(title = "Error", message = message)

                toast("Can't submit. Please double-check your input and try again.")
                // Both address-line fields use the same either-line condition, so one non-blank
                // line satisfies both.
                binding.addressLine1EditText.validate("At least 1 address line required") {
                    binding.addressLine1EditText.isNotBlank() || binding.addressLine2EditText.isNotBlank()
                }
                binding.addressLine2EditText.validate("At least 2 addreess line required") {
                    binding.addressLine1EditText.isNotBlank() || binding.addressLine2EditText.isNotBlank()
                }
                binding.cityEditText.validate("Required") { !it.isBlank() }
                binding.stateEditText.validate("Required") { !it.isBlank() }
                binding.zipEditText.validate("Required") { !it.isBlank() }
                binding.firstNameEditText.validate("Required") { !it.isBlank() }
                binding.lastNameEditText.validate("Required") { !it.isBlank() }
            }
        }
    }

    /**
     * Called from every branch after the address check. It reads each view again and overwrites
     * the shared request, so values restored from step two are replaced by what the fields show
     * now.
     */
    fun submit() {
        enrollAccountRequest.firstName = binding.firstNameEditText.getString()
        enrollAccountRequest.lastName = binding.lastNameEditText.getString()
        enrollAccountRequest.middleName = binding.middleInitialEditText.getString()
        // Any selection other than male becomes "F"; canSubmit() has already required one of the
        // two buttons to be checked.
        enrollAccountRequest.gender = if (binding.genderRadioGroup.checkedRadioButtonId == R.id.genderMaleRadioButton) "M" else "F"
        // Formatted as MM/dd/yyyy with Locale.US, so 7 March 1990 becomes "03/07/1990".
        enrollAccountRequest.birthDate = dateFormatter.format(calendar.time)
        // Any address type other than home is sent as "B".
        enrollAccountRequest.addressType = if (binding.addressTypeRadioGroup.checkedRadioButtonId == R.id.homeTypeRadioButton) "H" else "B"
        enrollAccountRequest.addressLine1 = binding.addressLine1EditText.getString()
        enrollAccountRequest.addressLine2 = binding.addressLine2EditText.getString()
        enrollAccountRequest.city = binding.cityEditText.getString()
        enrollAccountRequest.state = binding.stateEditText.getString()
        enrollAccountRequest.postalCode = binding.zipEditText.getString()
        enrollAccountRequest.emailAddress = binding.emailEditText.getString()
        enrollAccountRequest.countryCode = country

        val isHomeType =
            binding.addressTypeRadioGroup.checkedRadioButtonId == R.id.homeTypeRadioButton
        val isBUsinessType =
            binding.addressTypeRadioGroup.checkedRadioButtonId == R.id.businessTypeRadioButton

        // The one phone and extension go to either the home or the business set, chosen by the
        // address type, and the other set is filled with empty strings; with business checked,
        // homePhoneNumber is "" and businessPhoneNumber holds the typed number with country as its
        // country code.
        enrollAccountRequest.homePhoneNumber = if (isHomeType) binding.phoneEditText.getString() else ""
        enrollAccountRequest.homePhoneCountryCode = if (isHomeType) country else ""
        enrollAccountRequest.homePhoneExt = if (isHomeType) binding.extensionEditText.getString() else ""
        enrollAccountRequest.homePhoneDeviceTypeCode = if (isHomeType) "PH" else ""
        enrollAccountRequest.businessPhoneNumber = if (isBUsinessType) binding.phoneEditText.getString() else ""
        enrollAccountRequest.businessPhoneCountryCode = if (isBUsinessType) country else ""
        enrollAccountRequest.businessPhoneExt = if (isBUsinessType) binding.extensionEditText.getString() else ""
        enrollAccountRequest.businessPhoneDeviceTypeCode = if (isBUsinessType) "PH" else ""
        // Codes are added in checkbox order, and the list stays empty when nothing is checked.
        val subscriptions = arrayListOf<String>()
        if (binding.uadlOptinCheckbox.isChecked) subscriptions.add("UADL")
        if (binding.mpptOptinCheckbox.isChecked) subscriptions.add("MPPT")
        if (binding.mpprOptinCheckbox.isChecked) subscriptions.add("MPPR")
        if (binding.opstOptinCheckbox.isChecked) subscriptions.add("OPST")
        enrollAccountRequest.subscriptions = subscriptions

        // The extra keys must match the ones step two reads and returns. The security-question
        // data and password strength are null and 0 until a first RESULT_OK brings them back.
        val intent = Intent(this, MPEnrollActivity2::class.java).apply {
            putExtra("EnrollAccountRequest", enrollAccountRequest)
            putExtra("getAllSecurityQuestions", getAllSecurityQuestions)
            putExtra("QUESTION_INTERNAL_LIST", questionInternalList)
            putExtra("PASSWORD_STRENGTH", passwordStrength)
        }
        // Launching through activityLauncher routes step two's result into onIntentResult.
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    private fun canSubmit(): Boolean {
        // The checks are joined with && and stop at the first failure, so later ones may not run.
        if (
            isValidAddress() && isValidPhone() && isValidEmail() && binding.firstNameEditText.isNotBlank() && binding.lastNameEditText.isNotBlank() && !binding.titlesSpinner.getString().isBlank() && isGenderSet() && calendar.isValidDOB()
        ) {
            return true
        }
        return false
    }

    private fun isValidAddress(): Boolean {
        val isValidLine1 = binding.addressLine1EditText.isNotBlank() || binding.addressLine2EditText.isNotBlank()
        val isValidCity = binding.cityEditText.isNotBlank()
        // State needs at least two characters and ZIP at least five, so "6270" fails and "62701"
        // passes.
        val isValidState = binding.stateEditText.isNotBlank() && binding.stateEditText.length() > 1
        val isValidZip = binding.zipEditText.isNotBlank() && binding.zipEditText.length() > 4
        // Only requires the spinner's selected text to be non-blank.
        val isValidCountry = !binding.countrySpinner.getString().isBlank()
        val isAddressTypeSet = isAddressTypeSet()
        if (isValidLine1 && isValidCity && isValidState && isValidZip && isValidCountry && isAddressTypeSet) {
            return true
        }
        return false
    }

    private fun isAddressTypeSet(): Boolean = binding.homeTypeRadioButton.isChecked || binding.businessTypeRadioButton.isChecked

    private fun isGenderSet(): Boolean = binding.genderMaleRadioButton.isChecked || binding.genderFemaleRadioButton.isChecked

    private fun isValidPhone(): Boolean {
        // Counts every character, separators included, so "5551234567" (10) passes and "555-1234"
        // (8) fails.
        if (binding.phoneEditText.isNotBlank() && binding.phoneEditText.getString().length > 9) {
            return true
        }
        return false
    }

    private fun isValidEmail(): Boolean {
        if (binding.emailEditText.isNotBlank() && binding.emailEditText.getString().isValidEmail()) {
            return true
        }
        return false
    }

    private val dateSetListener: DatePickerDialog.OnDateSetListener by lazy {
        // The dialog's month is zero-based like Calendar.MONTH, so it is stored unchanged before
        // the text field is refreshed.
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateDateInView()
        }
    }

    /**
     * One formatter serves both the birth-date field and the request, so they show the same text.
     */
    private val dateFormatter: SimpleDateFormat by lazy { SimpleDateFormat("MM/dd/yyyy", Locale.US) }

    /**
     * Its initial date is read from calendar once, when the dialog is first built.
     */
    private val datePickerDialog: DatePickerDialog by lazy {
        DatePickerDialog(
            this, dateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
    }

    private fun updateDateInView() {
        binding.dobEditText.setText(dateFormatter.format(calendar.time))
    }

    /**
     * Registered during property initialization, because the AndroidX result API requires
     * registration before the activity is started. Only RESULT_OK results are handled, so backing
     * out of step two changes nothing here.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                onIntentResult(intent = result.data)
            }
        }

    /**
     * Each extra is read on its own; a missing parcelable keeps the current value, but a missing
     * PASSWORD_STRENGTH resets it to 0. Only the address and name views are refilled from the
     * returned request; email, phone and middle name keep what they show.
     */
    private fun onIntentResult(intent: Intent?) {
        intent?.let {
            it.getParcelableExtra<EnrollAccountRequest?>("EnrollAccountRequest")
                ?.also { enrollAccountRequest ->
                    this.enrollAccountRequest = enrollAccountRequest
                    mplog("enrollAccountRequest: $enrollAccountRequest")
                    binding.addressLine1EditText.setText(this.enrollAccountRequest.addressLine1)
                    binding.addressLine2EditText.setText(this.enrollAccountRequest.addressLine2)
                    binding.cityEditText.setText(this.enrollAccountRequest.city)
                    binding.stateEditText.setText(this.enrollAccountRequest.state)
                    binding.firstNameEditText.setText(this.enrollAccountRequest.firstName)
                    binding.lastNameEditText.setText(this.enrollAccountRequest.lastName)
                }
        }
        intent?.let {
            it.getParcelableExtra<QuestionInternalList?>("QUESTION_INTERNAL_LIST")?.also {
                this.questionInternalList = it
            }
        }
        intent?.let {
            it.getParcelableExtra<GetAllSecurityQuestions?>("getAllSecurityQuestions")?.also {
                this.getAllSecurityQuestions = it
            }
        }
        intent?.let {
            passwordStrength = it.getIntExtra("PASSWORD_STRENGTH", 0)
        }
    }

    /**
     * Holds step-two data between launches so each new launch of step two can pass it back.
     */
    var getAllSecurityQuestions: GetAllSecurityQuestions? = null
    var questionInternalList: QuestionInternalList? = null
    var passwordStrength = 0
}
