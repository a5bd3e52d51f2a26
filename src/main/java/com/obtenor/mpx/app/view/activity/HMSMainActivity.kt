/*
 * Hosts a four-tab pager screen with a custom action bar. Tab buttons drive the pager and their
 * own highlight, and the action bar's right button toggles a list/map flag. A tap on a different
 * tab moves the pager, restyles the old and new tab buttons through setTabButtonUI, updates
 * selectedTab and posts OnTabClicked on the shared bus. The right button posts
 * OnActionBarRightButtonClicked before flipping isNearbyListView. Both bindings are inflated
 * lazily on first use, and onCreate triggers that before anything else touches them.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.HMSMainPagerAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarHmsBinding
import com.obtenor.mpx.app.databinding.ActivityHmsMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnActionBarRightButtonClicked
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.extension.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import kotlin.LazyThreadSafetyMode
import org.jetbrains.anko.setTextColorResource

class HMSMainActivity : BaseActivity() {
    /**
     * Index of the highlighted tab. It starts at 0, so tapping the first tab before any other does
     * nothing in onTabButtonTapped.
     */
    private var selectedTab = 0
    private var didAutoOverlayFromSpecialBanner = false
    override val programColor: String = getProgramColor(ProgramTypeV3.None.type)

    /**
     * Inflated without locking on first access, which is fine while only the main thread reads it;
     * onCreate installs its root as the action bar's custom view.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHmsBinding.inflate(layoutInflater) }
    /**
     * First read by setContentView, so every later access in this class works on the views
     * actually on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHmsMainBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()
        supportActionBar?.apply {
            // Custom-only display hides the default title and home views; the custom view is then
            // stretched to fill the whole bar.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.apply {
            // The event is posted before the flag flips. Starting from true, the first tap sets
            // the flag to false and shows list_icon, and the next tap shows map_icon again.
            actionBarRightButton.setOnClickListener {
                bus.post(OnActionBarRightButtonClicked())
                isNearbyListView = !isNearbyListView
                actionBarRightButton.setImageResource(if (isNearbyListView) R.drawable.map_icon else R.drawable.list_icon)
            }
            actionBarLeftButton.setOnClickListener {
                backPressed()
            }
            actionBarTitleLabel.text = getString(R.string.title_dining_main)
        }
        // Keeps 5 pages alive for enrolled users and 4 otherwise, using the enrollment flag as
        // stored when the activity is created.
        binding.hmsMainViewPager.offscreenPageLimit = if (Prefs.diningEnrolled) 5 else 4
        mplog("DiningEnrolled: ${Prefs.diningEnrolled}")
        binding.hmsMainViewPager.adapter = HMSMainPagerAdapter(supportFragmentManager)
        binding.apply {
            tabButtonNearby.text=getStr(R.string.hms_tab_nearby)
            tabButtonCurrentOrders.text=getStr(R.string.hms_tab_current_orders)
            tabButtonRewardHistory.text=getStr(R.string.hms_tab_reward_history)
            tabButtonContactUs.text=getStr(R.string.hms_tab_contact_us)
            // Each button passes a fixed index from 0 to 3, which must match both the pager
            // position and the branches in setTabButtonUI.
            tabButtonNearby.setOnClickListener {onTabButtonTapped(0)}
            tabButtonCurrentOrders.setOnClickListener {onTabButtonTapped(1)}
            tabButtonRewardHistory.setOnClickListener {onTabButtonTapped(2)}
            tabButtonContactUs.setOnClickListener {onTabButtonTapped(3)}
        }
    }

    private fun onTabButtonTapped(tabNum: Int) {
        // Repeat taps on the current tab are ignored, so no page change, restyle or OnTabClicked
        // event happens for them.
        if (tabNum != selectedTab) {
            binding.apply {
                mplog("onTabButtonTapped: setCurrentItem: $tabNum")
                // The list/map toggle is shown only while the first tab is selected.
                bindingActionBar.actionBarRightButton.setVisible(tabNum==0)
                hmsMainViewPager.setCurrentItem(tabNum, true)
                // The old tab must be cleared before selectedTab is overwritten. For example,
                // going from 0 to 2 turns tab 0 off, turns tab 2 on, then stores 2.
                setTabButtonUI(selectedTab, false)
                setTabButtonUI(tabNum, true)
                selectedTab = tabNum
                hideKeyboard()
                bus.post(OnTabClicked(tabNum))
            }
        }
    }

    /**
     * True means list mode. Only the action bar right button flips it, and it keeps its value
     * across tab switches.
     */
    private var isNearbyListView = true
    /**
     * A true state gives the "on" text color and shows the tab's arrow. A false state uses the
     * "off" color and GONE, so the arrow takes no space. Indices outside 0 to 3 match no branch
     * and change nothing.
     */
    private fun setTabButtonUI(tabNum: Int, state: Boolean) {
        when (tabNum) {
            0 -> {
                binding.apply {
                    tabButtonNearby.setTextColorResource(if (state) R.color.tab_button_text_on else R.color.tab_button_text_off)
                    tabButtonNearbyArrow.visibility = if (state) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                binding.apply {
                    tabButtonCurrentOrders.setTextColorResource(if (state) R.color.tab_button_text_on else R.color.tab_button_text_off)
                    tabButtonCurrentOrdersArrow.visibility = if (state) View.VISIBLE else View.GONE
                }
            }
            2 -> {
                binding.apply {
                    tabButtonRewardHistory.setTextColorResource(if (state) R.color.tab_button_text_on else R.color.tab_button_text_off)
                    tabButtonRewardHistoryArrow.visibility = if (state) View.VISIBLE else View.GONE
                }
            }
            3 -> {
                binding.apply {
                    tabButtonContactUs.setTextColorResource(if (state) R.color.tab_button_text_on else R.color.tab_button_text_off)
                    tabButtonContactUsArrow.visibility = if (state) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
