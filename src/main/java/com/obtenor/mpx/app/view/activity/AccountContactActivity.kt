/*
 * Shows a contact screen whose title, action bar tint and contact fragment depend on the launching
 * intent's "programType" extra. onCreate reads the extra once, swaps the action bar for a custom
 * back-and-title view, then adds the matching fragment to the contact container. onPostResume
 * posts a bus event for the Shopping type.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityAccountContactBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.toHex
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.view.fragment.ButtonContactUsFragment
import com.obtenor.mpx.app.view.fragment.DiningContactUsFragment
import com.obtenor.mpx.app.view.fragment.MPContactUsFragment
import com.obtenor.mpx.app.view.fragment.ShoppingContactUsFragment
import com.obtenor.mpx.app.view.fragment.VisaContactUsFragment
import kotlin.LazyThreadSafetyMode

class AccountContactActivity : BaseActivity() {
    /**
     * Created on first access without synchronization, so these bindings must only be touched from
     * the main thread, as onCreate and the click listener do.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountContactBinding.inflate(layoutInflater)
    }

    /**
     * Fixed to the eGift card program whatever the extra says; only the action bar tint below
     * follows the extra.
     */
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * Null when the intent has no "programType" extra, so each when below then takes its else
     * branch.
     */
    private var programType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        programType = intent.getStringExtra("programType")

            supportActionBar?.apply {
                // A missing extra is looked up as an empty string; if fromType finds no match, the
                // action bar keeps its existing background.
                ProgramTypeV3.fromType(programType ?: "")?.apply {
                    this@AccountContactActivity.setActionBarBackgroundColor(color.toHex())
                }
                // Showing only the custom view drops the default title and home button, and
                // MATCH_PARENT lets the inflated bar fill the whole action bar.
                displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
                setCustomView(bindingActionBar.root,
                    ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

        bindingActionBar.actionBarTitleLabel.text = when (programType) {
            ProgramType.EGiftCard.type -> "Contact MileagePlus eGift cards"
            ProgramType.Button.type -> "Question about Featured Apps"
            ProgramType.Shopping.type -> "Contact MileagePlus Shopping"
            ProgramType.Dining.type -> "Contact MileagePlus Dining"
            ProgramType.Visa.type -> "Contact United Visa Rewards"
            else -> "Contact us"
        }
        bindingActionBar.actionBarBackButton.setOnClickListener {
            backPressed()
        }

        // No branch exists for eGift cards, so that type, like a missing or unknown one, gets
        // MPContactUsFragment despite having its own title.
        val fragment = when (programType) {
            ProgramType.Shopping.type -> ShoppingContactUsFragment.newInstance()
            ProgramType.Dining.type -> DiningContactUsFragment.newInstance()
            ProgramType.Button.type -> ButtonContactUsFragment.newInstance()
            ProgramType.Visa.type -> VisaContactUsFragment.newInstance()
            else -> MPContactUsFragment.newInstance()
        }

        addFragment(fragment, R.id.contactContainer)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, not just the first, so returning to a Shopping contact screen
        // posts OnTabClicked(4) again.
        if (programType == ProgramType.Shopping.type) {
            bus.post(OnTabClicked(4))
        }
    }
}
