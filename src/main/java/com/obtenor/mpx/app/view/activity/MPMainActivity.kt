/*
 * Hosts a six-page pager driven by a row of tab buttons in a horizontal scroll view. onCreate logs
 * two events, tints the tab strip, installs a custom action bar, attaches the pager adapter and
 * wires buttons to indices 0–5. It then styles every button with tab 0 selected. A tap on a
 * different tab moves the pager with animation, restyles the old and new buttons, and stores the
 * new index in selectedTab. It also hides the keyboard and posts OnTabClicked on the shared bus.
 * In this class, selectedTab changes only through button taps.
 */
package com.obtenor.mpx.app.view.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPMainPagerAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.setProgramButtonAs
import com.obtenor.mpx.app.helper.getColorStr
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.qmSendEvent
import org.jetbrains.anko.backgroundColor

class MPMainActivity: BaseActivity() {
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpMainBinding.inflate(layoutInflater) }

    /**
     * Index of the highlighted tab, starting at 0 so the first button is styled as selected at
     * launch.
     */
    private var selectedTab = 0
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        qmSendEvent(66)
        qmSendEvent(49)

        setProgramColor()

        supportActionBar?.let { actionBar ->
            setActionBarBackgroundColor(getColorStr(R.color.hex_program_color_egift))

            // Set exclusive layout display mode, we will have our title as a custom view
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar.setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))

        }
        with (bindingActionBar) {
            actionBarLeftButton.setOnClickListener { backPressed() }
            actionBarTitleLabel.text = getString(R.string.title_mp_main)
        }

        with (binding) {
            with(mpViewPager) {
                // Six pages means the farthest page is five away, so a limit of 6 keeps every page
                // alive once created and tab switches do not rebuild fragments.
                offscreenPageLimit = 6
                adapter = MPMainPagerAdapter(supportFragmentManager)
            }

            // These indices must match the adapter's page order and the branches in
            // setTabButtonUI.
            tabButtonNearby.setOnClickListener { onTabButtonTapped(0) }
            tabButtonCatalog.setOnClickListener { onTabButtonTapped(1) }
            tabButtonPurchases.setOnClickListener { onTabButtonTapped(2) }
            tabButtonTransactions.setOnClickListener { onTabButtonTapped(3) }
            tabButtonCreditCards.setOnClickListener { onTabButtonTapped(4) }
            tabButtonContactUs.setOnClickListener { onTabButtonTapped(5) }

            // Styles all six buttons once; since selectedTab is 0, only the Nearby button is drawn
            // selected.
            for (i in 0..5) {
                setTabButtonUI(i, selectedTab == i)
            }
        }
    }

    /**
     * Tints the tab strip rather than the default target; Color.parseColor throws
     * IllegalArgumentException if programColor is not a parsable color string.
     */
    override fun setProgramColor() {
        binding.horizontalScrollView.backgroundColor = Color.parseColor(programColor)
    }

    /**
     * Defines behavior of tab button selection
     * @param index Tab index that was selected
     */
    private fun onTabButtonTapped(index: Int) {
        // Tapping the tab that is already selected does nothing: no event, no restyle, no bus
        // post.
        if (index != selectedTab) {

            // Each tab logs its own event; index 5 is handled by the else branch.
            when(index){
                (0) -> qmSendEvent(49)
                (1) -> qmSendEvent(50)
                (2) -> qmSendEvent(52)
                (3) -> qmSendEvent(53)
                (4) -> qmSendEvent(54)
                else -> { qmSendEvent(55) }
            }

            binding.mpViewPager.setCurrentItem(index, true)

            // The old tab is unstyled using selectedTab before it is overwritten below, so this
            // must stay ahead of the assignment.
            setTabButtonUI(selectedTab, false)
            setTabButtonUI(index, true)

            selectedTab = index

            hideKeyboard(this)

            // Posted after selectedTab is updated, so subscribers reacting to the event see the
            // new index already stored.
            with (bus) {
                this.post(OnTabClicked(index))
            }
        }
    }

    /**
     * Sets tab appropriate tab button UI based on if it is selected
     * @param index Index of the selected or unselected tab
     * @param selected Boolean value for if the current tab is selected.
     */
    private fun setTabButtonUI(index: Int, selected: Boolean) {
        with(binding) {
            // An index outside 0–5 matches no branch and leaves every button unchanged.
            when(index) {
                (0) -> tabButtonNearby.setProgramButtonAs(selected, assets)
                (1) -> tabButtonCatalog.setProgramButtonAs(selected, assets)
                (2) -> tabButtonPurchases.setProgramButtonAs(selected, assets)
                (3) -> tabButtonTransactions.setProgramButtonAs(selected, assets)
                (4) -> tabButtonCreditCards.setProgramButtonAs(selected, assets)
                (5) -> tabButtonContactUs.setProgramButtonAs(selected, assets)
            }
        }
    }
}
