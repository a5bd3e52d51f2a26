/*
 * Sets up the Visa join screen's custom action bar and its two links: the terms open in a legal
 * web screen, and the add-card button replaces this screen with the card form.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityVisaJoinBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.helper.getProgramColor
import org.jetbrains.anko.startActivity

/**
 * The Visa offers join screen for a member not yet enrolled: the program's terms, and "add visa
 * card", which goes on to VisaAddCardActivity for the enrollment itself.
 */
class VisaJoinActivity : BaseActivity() {
    /**
     * NONE skips locking; these bindings are read only from the main thread, in onCreate and the
     * click handlers.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVisaJoinBinding.inflate(layoutInflater) }

    override val programColor = getProgramColor(ProgramTypeV3.Visa.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        supportActionBar?.run {
            // Showing only the custom view hides the default title, so the inflated bar is the
            // whole action bar.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_join_visa_offers)
        bindingActionBar.actionBarLeftButton.setOnClickListener { backPressed() }
        // The HTML u tag renders the label underlined, marking it as a link.
        binding.termsLabel.text = "<u>Program terms</u>".fromHtml()
        binding.termsLabel.setOnClickListener {
            startActivity<MPLegalActivity>(
                "legalUrl" to "https://assets.acme-rewards.example/v2/legals/vcn_termsandconditions.html",
                "title" to "Visa Offers Terms"
            )
        }
        binding.addVisaCardButton.setOnClickListener {
            // Finishing after starting the next screen removes this one from the back stack, so
            // back from the card form skips it.
            startActivity<VisaAddCardActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            finish()
        }
    }
}
