/*
 * Shows a disclaimer that the user must accept before continuing. The view binding is created and
 * released with the view. onViewCreated styles the label text, links two phrases in it to a
 * legal-document activity and ties the continue button's look to a checkbox. Continue and cancel
 * taps do not navigate on their own: they post OnContinueClick or OnGoBackClick on the shared bus.
 * Acceptance is written to Prefs only when continue is tapped with the box checked.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentButtonDisclaimerBinding
import com.obtenor.mpx.app.event.OnContinueClick
import com.obtenor.mpx.app.event.OnGoBackClick
import com.obtenor.mpx.app.extension.setBlueButtonStyle
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import org.jetbrains.anko.internals.AnkoInternals

class ButtonDisclaimerFragment : BaseFragment() {

    private var _binding: FragmentButtonDisclaimerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ButtonDisclaimerFragment {
            return ButtonDisclaimerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentButtonDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view hierarchy be collected while the fragment
        // instance itself is kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early when the fragment is not attached, because the click handlers below rely
        // on requireActivity.
        activity ?: return

        val disclaimerText = getStr(R.string.button_disclaimer_checkbox)
        val spannableString = SpannableString(disclaimerText)
        spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 0, disclaimerText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A tap starts MPLegalActivity through Anko's helper, which turns each pair into an intent
        // extra, here legalUrl and title.
        spannableString.withClickableSpan("Terms") {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                MPLegalActivity::class.java,
                arrayOf(
                    "legalUrl" to "https://assets.legal-docs.example/v2/legals/terms.html",
                    "title" to "MileagePlus terms & conditions"
                )
            )
            // This has to run right after the start call so that the slide animation applies to
            // that transition.
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }

        spannableString.withClickableSpan("Privacy Notice") {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                MPLegalActivity::class.java,
                arrayOf(
                    "legalUrl" to "https://assets.legal-docs.example/v2/legals/privacy.html",
                    "title" to "United MileagePlus Privacy Policy"
                )
            )
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }

        binding.termsLabel.setText(SpannableStringBuilder(spannableString), TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.termsLabel.movementMethod = LinkMovementMethod.getInstance()
        // Hides the background highlight that a tapped span would otherwise show.
        binding.termsLabel.highlightColor = Color.TRANSPARENT

        // Starts in the inactive style, and the checkbox listener below restyles the button on
        // every change.
        binding.continueButton.setBlueButtonStyle(false)

        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.setBlueButtonStyle(isChecked)
        }

        binding.cancelButton.setOnClickListener {
            bus.post(OnGoBackClick())
        }

        binding.continueButton.setOnClickListener {
            // The button can still be tapped when unchecked, so the state is checked again here
            // and a toast is shown instead of continuing.
            if(binding.checkbox.isChecked) {
                // This branch runs only when the box is checked, so the stored value is always
                // true.
                Prefs.buttonDisclaimerAccepted = binding.checkbox.isChecked
                bus.post(OnContinueClick())
            } else {
                Toast.makeText(requireActivity(), "Please accept the terms to continue", Toast.LENGTH_SHORT).show()
            }
        }


    }

}
