/*
 * Runs the dining screen: a pager with tab buttons and a custom action bar. Prefs.diningEnrolled
 * chooses the pager adapter, the tab labels, whether tabButton4 shows and which tab owns the right
 * action bar button. A tab tap goes through onTabButtonTapped, which moves the pager, restyles the
 * old and new buttons, updates selectedTab and posts OnTabClicked on the shared bus. Bus
 * subscribers here can also toggle the right button and close the special banner overlay that
 * displaySpecialOverlayBanner adds to overlayContainer. The didAutoOverlayFromSpecialBanner flag
 * decides whether that close first asks about showing the banner again.
 */
package com.obtenor.mpx.app.view.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.DiningMemberMainPagerAdapter
import com.obtenor.mpx.app.adapter.DiningNonMemberMainPagerAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarDiningBinding
import com.obtenor.mpx.app.databinding.ActivityDiningMainBinding
import com.obtenor.mpx.app.enum_.OverlaySpecialBannerShowAgainAction
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.ChangeMapButtonVisibilityEvent
import com.obtenor.mpx.app.event.OnActionBarRightButtonClicked
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.event.OverlaySpecialBannerEvent
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.setProgramButtonAs
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.HeaderBanner
import com.obtenor.mpx.app.model.api.atl.DisableAutoOverLayResponse
import com.obtenor.mpx.app.model.api.atl.OverlayDisplayedResponse
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.view.fragment.OverlaySpecialBannerFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiningMainActivity: BaseActivity() {
    /**
     * Both bindings are inflated on first access without locking, so they must only be touched
     * from the main thread; setContentView and setCustomView are their first uses.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarDiningBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningMainBinding.inflate(layoutInflater) }
    /**
     * Index of the highlighted tab and the current pager page, starting at 0; onTabButtonTapped
     * compares against it to ignore repeat taps.
     */
    private var selectedTab = 0
    private var merchants: List<DiningMerchant> = mutableListOf()
    /**
     * Flipped on each right button tap after OnActionBarRightButtonClicked is posted; true pairs
     * with the map icon and false with the list icon.
     */
    private var isNearbyListView = true

    /**
     * Read by setProgramColor, where Color.parseColor throws IllegalArgumentException if this
     * string is not a parseable color.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.Dining.type)
    /**
     * Set true by displaySpecialOverlayBanner and never cleared here, so every later close event
     * goes through the show-again dialog.
     */
    private var didAutoOverlayFromSpecialBanner = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        qmSendEvent(77)

        // Events go out in a fixed order: enrolled users send 77 then 79, non-enrolled users send
        // 77, 139, then 78.
        qmSendEvent(if(Prefs.diningEnrolled) 79 else 139)

        if (!Prefs.diningEnrolled) {
            qmSendEvent(78)
        }

        setProgramColor()

        supportActionBar?.apply {
            // setDisplayOptions replaces all display flags, so only the custom view shows, filling
            // the bar.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT))
        }

        with (bindingActionBar) {
            actionBarRightButton.setOnClickListener {
                bus.post(OnActionBarRightButtonClicked())
                isNearbyListView = !isNearbyListView
                actionBarRightButton.setImageResource(if (isNearbyListView) R.drawable.map_icon else R.drawable.list_icon)
            }

            actionBarLeftButton.setOnClickListener {
                backPressed()
            }

            actionBarTitleLabel.text = getString(R.string.title_dining_main)

            // This is only the starting visibility; onTabButtonTapped and
            // ChangeMapButtonVisibilityEvent change it later.
            actionBarRightButton.setVisible(Prefs.diningEnrolled)
        }

        with (binding) {
            // Swiping is off, so pages change only through tab taps; the offscreen limit keeps
            // neighbouring pages alive, so their state survives tab switches.
            diningViewPager.isUserInputEnabled = false
            diningViewPager.offscreenPageLimit = if (Prefs.diningEnrolled) 5 else 4
            mplog("DiningEnrolled: ${Prefs.diningEnrolled}")
            diningViewPager.adapter = if (Prefs.diningEnrolled) DiningMemberMainPagerAdapter(this@DiningMainActivity) else DiningNonMemberMainPagerAdapter(this@DiningMainActivity)

            // Enrolled order is Nearby, Cuisine types, Enrolled cards, My account, Contact us;
            // non-enrolled order is Join now, Nearby, Cuisine types, Contact us, with tabButton4
            // hidden below.
            tabButton0.text = getStr(if (Prefs.diningEnrolled) R.string.dining_tab_nearby else R.string.dining_tab_join_now)
            tabButton1.text = getStr(if (Prefs.diningEnrolled) R.string.dining_tab_cuisine_types else R.string.dining_tab_nearby)
            tabButton2.text = getStr(if (Prefs.diningEnrolled) R.string.dining_tab_enrolled_cards else R.string.dining_tab_cuisine_types)
            tabButton3.text = getStr(if (Prefs.diningEnrolled) R.string.dining_tab_my_account else R.string.dining_tab_contact_us)
            tabButton4.text = getStr(if (Prefs.diningEnrolled) R.string.dining_tab_contact_us else R.string.dining_tab_contact_us)
            tabButton0.setOnClickListener { onTabButtonTapped(0) }
            tabButton1.setOnClickListener { onTabButtonTapped(1) }
            tabButton2.setOnClickListener { onTabButtonTapped(2) }
            tabButton3.setOnClickListener { onTabButtonTapped(3) }
            tabButton4.setOnClickListener { onTabButtonTapped(4) }

            // selectedTab is still 0 here, so tab 0 starts highlighted and the rest are styled
            // unselected.
            for (i in 0..4) {
                setTabButtonUI(i, selectedTab == i)
            }
            tabButton4.setVisible(Prefs.diningEnrolled)
        }
    }

    override fun setProgramColor() {
        super.setProgramColor()
        binding.horizontalScrollView.setBackgroundColor(Color.parseColor(programColor))
    }

    fun displaySpecialOverlayBanner(headerBanner: HeaderBanner) {
        // Does nothing unless isActive is true; the flag is set before the fragment is added, so a
        // close event always finds it set.
        if (this.isActive) {
            binding.overlayContainer.setVisible(true)
            didAutoOverlayFromSpecialBanner = true
            addFragment(OverlaySpecialBannerFragment.newInstance(headerBanner), R.id.overlayContainer)
        }
    }

    @Subscribe
    fun onOverlaySpecialBannerEvent(evt: OverlaySpecialBannerEvent) {
        mplog("onOverlaySpecialBannerEvent $evt")
        // Events that are not close events are only logged.
        if (evt.onClose) {
            if (didAutoOverlayFromSpecialBanner) {
                // Both non-cancel choices hide the overlay first and then, if the banner has an
                // id, report the choice; CANCEL keeps the overlay on screen.
                dialogHelper.showOverlaySpecialBannerShowAgainDialog {
                    when (it) {
                        OverlaySpecialBannerShowAgainAction.REMIND_ME_NEXT_TIME -> {
                            mplog("OverlaySpecialBannerShowAgainAction.REMIND_ME_NEXT_TIME")
                            removeAllFragments(R.id.overlayContainer)
                            binding.overlayContainer.setVisible(false)

                            evt.headerBanner?.bannerId?.let { bannerId ->
                                GlobalScope.launch {
                                    val res = MileagePlusAPIV3.overlayDisplayed(bannerId).await().response
                                    if (res is OverlayDisplayedResponse) {
                                        mplog("[OverlayDisplayed Response] timeLastDisplayed: ${res.timeLastDisplayed}")
                                    }
                                }
                            }
                        }
                        OverlaySpecialBannerShowAgainAction.DO_NOT_SHOW_AGAIN -> {
                            mplog("OverlaySpecialBannerShowAgainAction.DO_NOT_SHOW_AGAIN")
                            removeAllFragments(R.id.overlayContainer)
                            binding.overlayContainer.setVisible(false)

                            evt.headerBanner?.bannerId?.let { bannerId ->
                                GlobalScope.launch {
                                    val res = MileagePlusAPIV3.disableAutoOverlay(bannerId).await().response
                                    if (res is DisableAutoOverLayResponse) {
                                        mplog("[OverlayDisplayed Response] autoOverlay: ${res.autoOverlay}")
                                    }
                                }
                            }
                        }
                        OverlaySpecialBannerShowAgainAction.CANCEL -> {
                            mplog("OverlaySpecialBannerShowAgainAction.CANCEL")
                        }
                    }
                }
            } else {
                // An overlay not opened through displaySpecialOverlayBanner closes at once, with
                // no dialog and no request.
                removeAllFragments(R.id.overlayContainer)
                binding.overlayContainer.setVisible(false)
            }
        }
    }

    private fun onTabButtonTapped(index: Int) {
        // A repeat tap on the current tab sends no event, leaves the pager as it is and posts
        // nothing.
        if (index == selectedTab) return

        // The event id depends on index and enrollment; for example, tapping tab 2 sends 83 when
        // enrolled and 81 when not.
        when (index) {
            0 -> qmSendEvent(if (!Prefs.diningEnrolled) 139 else 79)
            1 -> qmSendEvent(if(Prefs.diningEnrolled) 81 else 79)
            2 -> qmSendEvent(if(Prefs.diningEnrolled) 83 else 81)
            3 -> qmSendEvent(if(Prefs.diningEnrolled) 84 else 85)
            else -> qmSendEvent(85)
        }

        with (bindingActionBar.actionBarRightButton) {
            // The right button shows only on the Nearby tab, which is index 0 when enrolled and 1
            // when not; for example, a non-enrolled user tapping tab 1 shows it and tapping tab 0
            // hides it.
            setVisible(index == if (Prefs.diningEnrolled) 0 else 1)
        }

        binding.diningViewPager.setCurrentItem(index, true)
        // The old tab must be unstyled before selectedTab is overwritten, since this call reads
        // its old value.
        setTabButtonUI(selectedTab, false)
        setTabButtonUI(index, true)
        selectedTab = index
        hideKeyboard(this)
        // Posted last, so subscribers receive it after the pager has already moved to the new
        // page.
        bus.post(OnTabClicked(index))
    }

    @Subscribe
    fun onChangeMapButtonVisibilityEvent(event: ChangeMapButtonVisibilityEvent) {
        // Lets other screens override the visibility that tab taps set, in either direction.
        with (bindingActionBar.actionBarRightButton) {
            setVisible(event.show)
        }
    }

    /**
     * Maps an index to its button; an index outside 0..4 changes nothing.
     */
    private fun setTabButtonUI(index: Int, selected: Boolean) = with(binding) {
        when (index) {
            0 -> tabButton0.setProgramButtonAs(selected, assets)
            1 -> tabButton1.setProgramButtonAs(selected, assets)
            2 -> tabButton2.setProgramButtonAs(selected, assets)
            3 -> tabButton3.setProgramButtonAs(selected, assets)
            4 -> tabButton4.setProgramButtonAs(selected, assets)
        }
    }
}
