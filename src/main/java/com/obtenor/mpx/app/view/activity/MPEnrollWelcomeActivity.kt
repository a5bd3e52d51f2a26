/*
 * Entry screen for MileagePlus enrollment, with a custom action bar whose back button calls
 * backPressed. One button starts MPEnrollActivity1, and three others open MPLegalActivity with a
 * fixed page address and title for the FAQs, the program rules and the privacy policy. Every
 * navigation applies the same left-slide transition right after starting the next activity.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityMpEnrollWelcomeBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.helper.getProgramColor

import org.jetbrains.anko.internals.AnkoInternals

class MPEnrollWelcomeActivity : BaseActivity() {
    /**
     * Lazy with NONE is enough because both bindings are inflated on first use in onCreate on the
     * main thread.
     */
    private val bindingActionBar by lazy (LazyThreadSafetyMode.NONE) { ActionbarBackTitleFavoriteBinding.inflate(layoutInflater) }
    private val binding by lazy (LazyThreadSafetyMode.NONE) { ActivityMpEnrollWelcomeBinding.inflate(layoutInflater) }
    override val programColor = getProgramColor(ProgramTypeV3.None.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(binding.root)
        this.setProgramColor()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        // The HTML-decoded fallback applies only when the activity title is null.
        bindingActionBar.actionBarTitleLabel.text = title ?: "Enroll in MileagePlus&reg;".fromHtml()
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }

        binding.addVisaCardButton.setOnClickListener {
            // Enrollment starts without extras, and unlike the add-payment screen no result is
            // awaited.
            AnkoInternals.internalStartActivity(this, MPEnrollActivity1::class.java, emptyArray())
            // The transition must be set right after startActivity so that it applies to that
            // launch.
            this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
        binding.faqButton.setOnClickListener {
            // MPLegalActivity receives the page address under legalUrl and its action bar text
            // under title; the rules and privacy buttons reuse these keys.
            AnkoInternals.internalStartActivity(this, MPLegalActivity::class.java, arrayOf("legalUrl" to "https://assets.rewards-app.example/v2/legals/mpgc_faqs.html", "title" to "MileagePlus FAQs"))
            this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
        binding.programRulesButton.setOnClickListener {
            AnkoInternals.internalStartActivity(this, MPLegalActivity::class.java, arrayOf("legalUrl" to "https://assets.rewards-app.example/v2/legals/mp_programrules.html", "title" to "MileagePlus Rules"))
            this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
        binding.privacyPolicyButton.setOnClickListener {
            AnkoInternals.internalStartActivity(this, MPLegalActivity::class.java, arrayOf("legalUrl" to "https://assets.rewards-app.example/v2/legals/mpx_privacypolicy.html", "title" to "Privacy Policy"))
            this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
}
