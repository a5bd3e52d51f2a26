/*
 * Hosts the Visa offers screen: a ViewPager fed by `VisaOffersPagerAdapter` and driven by four
 * custom tab buttons, plus a first-run tutorial overlay. `selectedTab` remembers which button is
 * styled active. `onTabButtonTapped` moves the pager and then restyles the old and new buttons
 * through `setTabButtonUI`. The tutorial fragment is placed in `tutorialContainer` when
 * `Prefs.visaTutorialViewed` is false, and it is removed when an `OnCloseButtonClick` event
 * reaches the Otto subscriber. Leaving through `backPressed` sets `RESULT_OK` for the caller.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.VisaOffersPagerAdapter
import com.obtenor.mpx.app.databinding.ActionbarNearbyVisaOffersBinding
import com.obtenor.mpx.app.databinding.ActivityVisaMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnCloseButtonClick
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.view.fragment.TutorialFragment
import org.jetbrains.anko.textColorResource

class VisaMainActivity : BaseActivity() {
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarNearbyVisaOffersBinding.inflate(layoutInflater)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVisaMainBinding.inflate(layoutInflater)
    }

    /**
     * Index 0 to 3 of the tab currently styled as selected; it starts at 0, the pager's first
     * page.
     */
    private var selectedTab = 0
    override val programColor: String = getProgramColor(ProgramTypeV3.Visa.type)

    /**
     * Built only on first use, so the tutorial images are requested only when the tutorial is
     * actually shown.
     */
    private val tutorialFragment: TutorialFragment by lazy {
        TutorialFragment.newInstance(
            listOf(
                R.drawable.vnc_tutorial_0,
                R.drawable.vnc_tutorial_1,
                R.drawable.vnc_tutorial_2,
                R.drawable.vnc_tutorial_3
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        // Goes through the overridden `backPressed` so the `RESULT_OK` result is set the same way
        // as on any other exit through it.
        bindingActionBar.actionBarHomeButton.setOnClickListener {
            backPressed()
        }

        bindingActionBar.actionBarTitleLabel.text =
            getString(R.string.title_nearby_visa_offers)
        bindingActionBar.actionBarMapButton.setOnClickListener {
            toast("Clicked on map button")
        }

        bindingActionBar.actionBarSearchButton.setOnClickListener {
            toast("clicked on search button")
        }

        // Both buttons are hidden right after their listeners are attached, so their toasts cannot
        // be reached while they stay hidden.
        bindingActionBar.actionBarMapButton.setVisible(false)
        bindingActionBar.actionBarSearchButton.setVisible(false)


        // A limit of 4 keeps up to four pages alive on each side of the current one, so all four
        // tab pages stay loaded and switching tabs does not rebuild them.
        binding.featureOffersBannerViewPager.offscreenPageLimit = 4
        binding.featureOffersBannerViewPager.adapter =
            VisaOffersPagerAdapter(supportFragmentManager)

        with(binding) {
            // These indices must match the page order of `VisaOffersPagerAdapter` and the branches
            // in `setTabButtonUI`.
            tabButtonActiveOffers.setOnClickListener { onTabButtonTapped(0) }
            tabButtonCompletedOffers.setOnClickListener { onTabButtonTapped(1) }
            tabButtonEnrolledCards.setOnClickListener { onTabButtonTapped(2) }
            tabButtonContactUs.setOnClickListener { onTabButtonTapped(3) }
        }

        // This method only reads the flag; it does not set it here, so the tutorial is added on
        // every creation while the flag stays false.
        if (!Prefs.visaTutorialViewed) {
            addFragment(tutorialFragment, R.id.tutorialContainer)
            binding.tutorialContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The result is set before delegating to the base class, so it is already in place when the
     * activity finishes.
     */
    override fun backPressed(hideKeyboard: Boolean) {
        mplog("VisaMainActivity.onBackPressed")
        // Setting the result code
        setResult(RESULT_OK, Intent())
        super.backPressed(hideKeyboard)
    }


    private fun onTabButtonTapped(position: Int) {
        // Tapping the already active tab does nothing. Example: with `selectedTab` at 0, tapping
        // index 2 animates the pager to page 2, turns tab 0 to the off colour and hides its arrow,
        // turns tab 2 to the on colour and shows its arrow, and stores 2.
        if (position != selectedTab) {
            binding.featureOffersBannerViewPager.setCurrentItem(position, true)
            setTabButtonUI(selectedTab, false)
            setTabButtonUI(position, true)
            selectedTab = position
        }
    }

    /**
     * Any index outside 0 to 3 matches no branch and changes nothing.
     */
    private fun setTabButtonUI(tabButtonIndex: Int, selected: Boolean) {
        val colorOn = R.color.tab_button_text_on
        val colorOff = R.color.tab_button_text_off
        // Deselected arrows use `GONE`, so they also give up their layout space.
        val viewState = if (!selected) View.GONE else View.VISIBLE
        when (tabButtonIndex) {
            0 -> {
                binding.tabButtonActiveOffers.textColorResource = if (!selected) colorOff else colorOn
                binding.tabButtonActiveOffersArrow.visibility = viewState
            }
            1 -> {
                binding.tabButtonCompletedOffers.textColorResource = if (!selected) colorOff else colorOn
                binding.tabButtonCompletedOffersArrow.visibility = viewState
            }
            2 -> {
                binding.tabButtonEnrolledCards.textColorResource = if (!selected) colorOff else colorOn
                binding.tabButtonEnrolledCardsArrow.visibility = viewState
            }
            3 -> {
                binding.tabButtonContactUs.textColorResource = if (!selected) colorOff else colorOn
                binding.tabButtonContactUsArrow.visibility = viewState
            }
        }
    }

    /**
     * Runs when an `OnCloseButtonClick` is posted on the Otto bus. It empties and hides the
     * tutorial container but does not update `Prefs.visaTutorialViewed`.
     */
    @Subscribe
    fun onCloseButtonClick(evt: OnCloseButtonClick) {
        removeAllFragments(R.id.tutorialContainer)
        binding.tutorialContainer.visibility = View.GONE
    }

}
