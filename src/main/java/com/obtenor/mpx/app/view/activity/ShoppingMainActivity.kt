/*
 * Hosts the shopping section: a pager with five pages driven by a row of five tab buttons, a
 * container for an overlay that offers new-member and existing-user variants, and an email opt-in
 * check whose result is posted on the event bus. onCreate wires the pager and tabs, then either
 * shows the new-member overlay or runs the opt-in check. Closing the overlay, signalled by a
 * ShoppingOverlayEvent, also runs the check. selectedTab records which button is highlighted, and
 * each tab change is posted on the bus as OnTabClicked.
 */
package com.obtenor.mpx.app.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingMainPagerAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityShoppingMainBinding
import com.obtenor.mpx.app.enum_.CarteraEmailOptType
import com.obtenor.mpx.app.enum_.CarteraUserType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.DisplayNeverMissAMileBannerEvent
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.event.ShoppingOverlayEvent
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.setProgramButtonAs
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.extension.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.view.fragment.ShoppingOverlayFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor

class ShoppingMainActivity : BaseActivity() {

    override val programColor: String

    /**
     * An unsynchronized lazy: both bindings are first touched in onCreate on the main thread.
     */
    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding: ActivityShoppingMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityShoppingMainBinding.inflate(layoutInflater) }
    /**
     * Index of the highlighted tab; it starts at the first tab and must stay in step with the
     * pager's current item.
     */
    private var selectedTab = 0x00

    init {
        // programColor has no initializer, so it is set here at construction, before onCreate's
        // setProgramColor reads it.
        programColor = getProgramColor(ProgramTypeV3.Shopping.type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        qmSendEvent(67)
        qmSendEvent(69)

        setProgramColor()
        supportActionBar?.run {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.run {
            actionBarTitleLabel.text = getString(R.string.title_mp_shopping)
            actionBarLeftButton.setOnClickListener { backPressed() }
        }
        binding.run {
            featureOffersBannerViewPager.run {
                // A limit of 5 covers every page of the five tabs, so switching tabs keeps the
                // other pages alive.
                offscreenPageLimit = 5
                adapter = ShoppingMainPagerAdapter(supportFragmentManager)
            }
            // Order of the buttons below is same order as the fragments in the ShoppingMainPagerAdapter
            tabButton0.setOnClickListener { onTabButtonTapped(0) }
            tabButton1.setOnClickListener { onTabButtonTapped(1) }
            tabButton2.setOnClickListener { onTabButtonTapped(2) }
            tabButton3.setOnClickListener { onTabButtonTapped(3) }
            tabButton4.setOnClickListener { onTabButtonTapped(4) }
        }

        // On start, index 0 is shown selected with its arrow visible, and indexes 1 to 4 are
        // deselected with their arrows gone.
        for (index in 0 until 5) setTabButtonUI(index, index == selectedTab)

        // Check if new carter member.  If yes, display the overlay
        if (Prefs.isNewCarteraMember) {
            // A new member gets the NewUser overlay, and the opt-in check waits until that overlay
            // is closed in onOverlayEvent.
            displayOverlay(true)
            qmSendEvent(68)
        }
        // Else check the email opt-in status
        else checkEmailOptStatus()
    }

    override fun setProgramColor() {
        super.setProgramColor()
        binding.horizontalScrollView.backgroundColor = Color.parseColor(programColor)
    }

    private fun onTabButtonTapped(tab: Int) {
        // A repeated tap on the current tab does nothing: no event is logged and nothing is
        // posted.
        if (tab == selectedTab) return
        when (tab) {
            0 ->qmSendEvent(69)
            1 ->qmSendEvent(70)
            2 ->qmSendEvent(71)
            3 -> qmSendEvent(72)
            else -> qmSendEvent(73)
        }
        binding.featureOffersBannerViewPager.setCurrentItem(tab, true)
        // The old tab is cleared before selectedTab is overwritten; otherwise the previous index
        // would be lost and its highlight would stay.
        setTabButtonUI(selectedTab, false)
        setTabButtonUI(tab, true)
        selectedTab = tab
        hideKeyboard()
        bus.post(OnTabClicked(tab))
    }

    /**
     * Any tabID outside 0..4 matches no branch and changes nothing.
     */
    private fun setTabButtonUI(tabID: Int, selected: Boolean) {
        binding.run {
            when (tabID) {
                0 -> {
                    tabButton0.setProgramButtonAs(selected, assets)
                    tabButton0Arrow.visibility = if (!selected) View.GONE else View.VISIBLE
                }
                1 -> {
                    tabButton1.setProgramButtonAs(selected, assets)
                    tabButton1Arrow.visibility = if (!selected) View.GONE else View.VISIBLE
                }
                2 -> {
                    tabButton2.setProgramButtonAs(selected, assets)
                    tabButton2Arrow.visibility = if (!selected) View.GONE else View.VISIBLE
                }
                3 -> {
                    tabButton3.setProgramButtonAs(selected, assets)
                    tabButton3Arrow.visibility = if (!selected) View.GONE else View.VISIBLE
                }
                4 -> {
                    tabButton4.setProgramButtonAs(selected, assets)
                    tabButton4Arrow.visibility = if (!selected) View.GONE else View.VISIBLE
                }
            }
        }
    }

    @Subscribe
    fun onOverlayEvent(evt: ShoppingOverlayEvent) {
        mplog("ShoppingOverlayEvent $evt")
        // On close, the overlay is cleared and favorites and the opt-in status are fetched again.
        // Any other event shows the overlay in its existing-user form.
        if (evt.onClose) {
            removeAllFragments(R.id.overlayContainer)
            binding.overlayContainer.setVisible(false)
            getUserFavorites()
            checkEmailOptStatus()
        }
        else displayOverlay(false)
    }

    private fun displayOverlay(newUser: Boolean) {
        // When the activity is not active, no fragment is added and the container is left as it
        // was.
        if (isActive) {
            binding.overlayContainer.setVisible(true)
            addFragment(ShoppingOverlayFragment.newInstance(if (newUser) CarteraUserType.NewUser.value else CarteraUserType.ExistingUser.value), R.id.overlayContainer)
        }
    }

    private fun removeOverlay() {
        removeAllFragments(R.id.overlayContainer)
        binding.overlayContainer.setVisible(false)
    }

    fun getUserFavorites() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            MileagePlusAPIV3.getUserDataFavorites()
        }
    }

    fun checkEmailOptStatus() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress(message = "Please wait...")
            val response = MileagePlusAPIV3.getProperties().await()
            // The progress dialog is hidden as soon as the await returns, before the isActive
            // check.
            dialogHelper.hideProgress()

            if (this@ShoppingMainActivity.isActive) {
                // A missing properties list ends the coroutine without posting any banner event.
                val carteraEmailOptinProperties = response.response?.response ?: return@launch
                var hasAllOptStatuses = 0
                var hasGlobalOptOut = false
                carteraEmailOptinProperties.forEach {
                    // The global opt-out entry only sets the flag, and every other entry whose
                    // value is "1" is counted.
                    if (it.name == CarteraEmailOptType.EmailGlobalOptOut.value) hasGlobalOptOut = it.value == "1"
                    else if (it.value == "1") hasAllOptStatuses++
                }
                // Show the banner when opted out globally or opted in to nothing; hide it when opted in to all three
                if (hasGlobalOptOut || hasAllOptStatuses == 0) bus.post(DisplayNeverMissAMileBannerEvent(true))
                // Example: a global value of "0" with two of the other entries at "1" gives a
                // count of 2, so neither branch runs and the banner is left as it is.
                if (!hasGlobalOptOut && hasAllOptStatuses == 3) bus.post(DisplayNeverMissAMileBannerEvent(false))
            }
        }
    }
}
