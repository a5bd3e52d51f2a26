/*
 * Collects an eGift recipient's name, email and custom message and hands them back to the calling
 * screen. Fields are prefilled from an incoming GiftingRecipientData extra, or from a contact
 * picked in ContactsActivity, whose OK result reaches onIntentResult through activityLauncher. The
 * done button runs submit. If canSubmit passes, submit copies the fields into the shared
 * giftingRecipientData object and sets it as a RESULT_OK extra before calling backPressed;
 * otherwise it flags the email fields.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleContactsBinding
import com.obtenor.mpx.app.databinding.ActivityGiftingRecipientInformationBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isValidEmail
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.model.Contact
import com.obtenor.mpx.app.model.GiftingRecipientData

class MPGiftingRecipientInformationActivity : BaseActivity() {

    /**
     * Null only until onCreate runs; after that it always holds an object, either the incoming
     * extra or a fresh GiftingRecipientData, and submit writes into that same object.
     */
    var giftingRecipientData: GiftingRecipientData? = null

    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleContactsBinding.inflate(layoutInflater)
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGiftingRecipientInformationBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts;
     * cancelled or failed picker results are ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onIntentResult(result.data)
            }
        }

    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()

        // Same key that submit uses for the result, so a caller can pass back data it received
        // earlier and get it prefilled.
        giftingRecipientData = intent.getParcelableExtra("giftingRecipientData")

        supportActionBar?.let { supportActionBar ->
            setProgramColor()
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            supportActionBar.setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
            )
        }

        with(bindingActionBar) {
            actionBarTitleLabel.text = "eGift recipient"
            actionBarBackButton.setOnClickListener {
                backPressed(true)
            }
            actionBarContactsButton.setOnClickListener {
                Intent(this@MPGiftingRecipientInformationActivity, ContactsActivity::class.java).also {
                    activityLauncher.launch(it)
                }
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        }

        with(binding) {
            doneButton.setOnClickListener {
                submit()
                hideKeyboard(this@MPGiftingRecipientInformationActivity)
            }

            topLabel.text = "Please fill out the eGift recipient information"

            giftingRecipientData?.let { giftingRecipientData ->
                firstNameEditText.setText(giftingRecipientData.firstName)
                lastNameEditText.setText(giftingRecipientData.lastName)
                emailEditText.setText(giftingRecipientData.emailAddress)
                // Filling the confirm field with the same address lets an unchanged prefilled
                // recipient pass canSubmit without retyping.
                confirmEmailEditText.setText(giftingRecipientData.emailAddress)
                customMessageEditText.setText(giftingRecipientData.customMessage)
            } ?: run {
                // Gives submit's safe-call assignments a target when no data was passed in;
                // without it the entered values would be dropped and a null extra returned.
                giftingRecipientData = GiftingRecipientData()
            }
        }
    }

    private fun onIntentResult(data: Intent?) {
        data?.getParcelableExtra<Contact>("giftingContactKey")?.let { contact ->
            with(binding) {
                firstNameEditText.setText(contact.firstName)
                lastNameEditText.setText(contact.lastName)
                // An explicitly selected address wins; otherwise the contact's first address is
                // used, and if the list is empty the field gets null.
                emailEditText.setText(contact.selectedEmailAddress ?: contact.emailAddresses.firstOrNull())
                confirmEmailEditText.setText(contact.selectedEmailAddress ?: contact.emailAddresses.firstOrNull())
            }
        }
    }

    private fun submit() {
        with(binding) {
            if (canSubmit()) {
                // Only the email fields gate submission, so names and message may be empty.
                giftingRecipientData?.firstName = firstNameEditText.getString()
                giftingRecipientData?.lastName = lastNameEditText.getString()
                giftingRecipientData?.emailAddress = emailEditText.getString()
                giftingRecipientData?.customMessage = customMessageEditText.getString()

                val intent = Intent()
                intent.putExtra("giftingRecipientData", giftingRecipientData)
                setResult(Activity.RESULT_OK, intent)
                backPressed(true)
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
            } else {
                // Both fields are checked separately so each shows its own error; the confirm
                // check also fails on a mismatch with the first field.
                emailEditText.validate("Required") { it.isValidEmail() }
                confirmEmailEditText.validate("Required") {
                    it.isValidEmail() && it == emailEditText.getString()
                }
            }
        }
    }

    private fun canSubmit(): Boolean {
        with(binding) {
            return emailEditText.getString().isValidEmail() && confirmEmailEditText.getString()
                .isValidEmail() && confirmEmailEditText.getString() == emailEditText.getString()
        }
    }
}
