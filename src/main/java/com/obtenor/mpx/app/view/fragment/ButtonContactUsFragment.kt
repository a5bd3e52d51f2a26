/*
 * Shows a form for raising a query about a merchant order: a message with a tappable "FAQs" link,
 * five required fields and a submit button. Each time the fragment starts, it sends an enrollment
 * request if needsNewButtonSSO allows it, and only logs the outcome. Submitting first checks every
 * field. It then runs on the main dispatcher: shows progress, posts the fields to buttonContactUs,
 * and on success records an event, confirms, disables the button and clears the form. The binding
 * and the submit coroutine exist only between onCreateView and onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentButtonContactUs2Binding
import com.obtenor.mpx.app.extension.disable
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isNotBlank
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.needsNewButtonSSO
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class ButtonContactUsFragment : BaseFragment() {
    private var _binding: FragmentButtonContactUs2Binding? = null
    private var submitJob: Job? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ButtonContactUsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentButtonContactUs2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The running submit coroutine holds the old binding's views and updates them after its
        // await, so it is cancelled here before the binding is dropped.
        submitJob?.cancel()
        submitJob = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips all view setup when there is no host activity or it is already finishing.
        if (activity == null || activity!!.isFinishing) {
            return
        }

        binding.apply {
            val text = getStr(R.string.button_contact_us_message_3)
            val span = SpannableString(text)

            // Only the "FAQs" part of the message becomes clickable. The tap opens MPLegalActivity
            // with a page address and title as extras, followed by a slide-in transition.
            span.withClickableSpan("FAQs") {
                this@ButtonContactUsFragment.requireActivity()
                        .startActivity<MPLegalActivity>(
                                "legalUrl" to "https://assets.rewards-app.example/v2/faqs.html",
                                "title" to "Featured Apps FAQs")

                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }

            // The span is wrapped in a SpannableStringBuilder and set as SPANNABLE so the
            // clickable span survives. LinkMovementMethod is what delivers taps to it. The
            // transparent highlight stops a tap from tinting the link background.
            contactUsHeaderLabel3.setText(SpannableStringBuilder(span), TextView.BufferType.SPANNABLE)
            contactUsHeaderLabel3.movementMethod = LinkMovementMethod.getInstance()
            contactUsHeaderLabel3.highlightColor = Color.TRANSPARENT

            submitButton.setOnClickListener { submit() }
        }
    }

    override fun onStart() {
        super.onStart()

        // Stored in the base class's job field. The result of the request is only logged, and
        // nothing is shown to the user.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            if (!needsNewButtonSSO()) return@launch

            MileagePlusAPIV3.buttonEnroll().await()
                .apply  {
                    if (this.exception == null) {
                        mplog("Successfully enrolled into Button")
                    } else {
                        mplog("ERROR: Could not enroll user into Button")
                    }
                }
        }
    }

    private fun submit() {
        hideKeyboard(requireActivity())

        // validate runs on all five fields rather than stopping at the first blank one, so every
        // empty field shows its own error at once.
        if (!binding.canSubmit()) {
            binding.apply {
                merchantNameEditText.validate("The merchant name is required") { it.isNotBlank() }
                orderDateEditText.validate("The order date is required.") { it.isNotBlank() }
                orderNumberEditText.validate("The order number is required.") { it.isNotBlank() }
                orderAmountEditText.validate("The order amount is required.") { it.isNotBlank() }
                messageEditText.validate("The message is required.") { it.isNotBlank() }
            }
            return
        }

        binding.apply {
            submitJob = GlobalScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Submitting")

                val vendorName = merchantNameEditText.getString()
                val date = orderDateEditText.getString()
                val orderId = orderNumberEditText.getString()
                // The typed amount gets a dollar prefix, so entering 12.50 sends "$12.50".
                val amount = "$${ orderAmountEditText.getString() }"
                val message = messageEditText.getString()

                // The arguments are passed in the order message, vendor, date, order id, amount,
                // which differs from the order the fields are read.
                val response = MileagePlusAPIV3.buttonContactUs(message, vendorName, date, orderId, amount).await()

                // Progress is hidden before the result is checked, so it is dismissed on both the
                // error and the success path.
                dialogHelper.hideProgress()

                val err = response.exception
                if (err != null) {
                    dialogHelper.showOkDialog("Error", err.error())
                    // On error the fields keep their values and the button stays enabled, so the
                    // user can retry.
                    return@launch
                }

                qmSendEvent(92)
                dialogHelper.showOkDialog("Message sent",
                        "Your inquiry will be forwarded to the merchant for investigation. It can take up to 15 business days for us to receive a response and another 5 business days to respond directly to you at the email on your MileagePlus profile.<br /><br />Delays may result from incorrect order details provided or multiple inquiries regarding the same order.")

                // The button is disabled and relabelled only after a successful send.
                submitButton.disable("Submitted")

                merchantNameEditText.setText("")
                orderDateEditText.setText("")
                orderAmountEditText.setText("")
                orderNumberEditText.setText("")
                messageEditText.setText("")
            }
        }
    }

    /**
     * Returns true only when all five fields are non-blank. It is the same isNotBlank test that
     * the error messages in submit use.
     */
    private fun FragmentButtonContactUs2Binding.canSubmit(): Boolean {
        return merchantNameEditText.isNotBlank() &&
                orderDateEditText.isNotBlank() &&
                orderNumberEditText.isNotBlank() &&
                orderAmountEditText.isNotBlank() &&
                messageEditText.isNotBlank()
    }
}
