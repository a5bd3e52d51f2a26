/*
 * Hosts a three-page view pager with three tab buttons, keeping one selected index in step across
 * the pager, the button styling and the bus. onCreate shows the disclaimer overlay unless it was
 * accepted, sets up the custom action bar, and builds the pager adapter with the optional "id"
 * extra. Each tab tap goes through onTabButtonTapped, which scrolls the pager, restyles the old
 * and new buttons, stores the new index and posts OnTabClicked. OnContinueClick and OnGoBackClick
 * bus events close the disclaimer overlay or go back.
 */
package com.obtenor.mpx.app.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ButtonMainPagerAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityButtonMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnContinueClick
import com.obtenor.mpx.app.event.OnGoBackClick
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.extension.setProgramButtonAs
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.view.fragment.ButtonDisclaimerFragment
import org.jetbrains.anko.backgroundColor

class ButtonMainActivity : BaseActivity() {
    /**
     * Inflated on first access; LazyThreadSafetyMode.NONE skips locking, so first access must not
     * race between threads.
     */
    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }

    private val binding: ActivityButtonMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityButtonMainBinding.inflate(layoutInflater)
    }

    private val buttonDisclaimerFragment: ButtonDisclaimerFragment by lazy {
        ButtonDisclaimerFragment.newInstance()
    }

    private var id: String? = null
    private var selectedTab: Int = 0

    /**
     * Computed when the activity is constructed; setProgramColor feeds it to Color.parseColor,
     * which throws IllegalArgumentException on an unparseable string.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.Button.type)

    override fun setProgramColor() {
        super.setProgramColor()
        binding.horizontalScrollView.backgroundColor = Color.parseColor(this.programColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Until the featured-apps disclaimer is accepted, it covers the screen.
        if (!Prefs.buttonDisclaimerAccepted) addFragment(buttonDisclaimerFragment, R.id.disclaimerContainer)
        else binding.disclaimerContainer.visibility = View.GONE

        qmSendEvent(88)
        qmSendEvent(89)

        // Stays null when the extra is absent, and is handed unchanged to the pager adapter.
        id = intent?.getStringExtra("id")

        this.setProgramColor()

        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM

            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        bindingActionBar.actionBarLeftButton.setOnClickListener {
            backPressed()
        }

        bindingActionBar.actionBarTitleLabel.text = this.getString(R.string.title_button_main)

        // A limit of 3 keeps up to three pages on each side, so across these three tabs no created
        // page is destroyed.
        binding.mpViewPager.offscreenPageLimit = 3
        binding.mpViewPager.adapter = ButtonMainPagerAdapter(supportFragmentManager, id)

        binding.tabButton1.setOnClickListener(View.OnClickListener {
            onTabButtonTapped(0)
        })
        binding.tabButton2.setOnClickListener(View.OnClickListener {
            onTabButtonTapped(1)
        })
        binding.tabButton3.setOnClickListener(View.OnClickListener {
            onTabButtonTapped(2)
        })

        // selectedTab starts at 0, so tab 0 is styled selected and tabs 1 and 2 unselected.
        for (i in 0 until 3) {
            setTabButtonUI(i, selectedTab == i)
        }
    }

    private fun onTabButtonTapped(index: Int) {
        // Tapping the tab already selected does nothing: no event, no scroll and no bus post.
        if (index != selectedTab) {
            when (index) {
                0 -> qmSendEvent(89)
                // The else branch covers index 2 and any other index.
                1 -> qmSendEvent(90)
                else -> qmSendEvent(91)
            }

            binding.mpViewPager.setCurrentItem(index, true);
            // The old tab is unstyled before selectedTab is overwritten; moving from 0 to 2
            // unstyles 0, styles 2, then stores 2.
            setTabButtonUI(selectedTab, false)
            setTabButtonUI(index, true)
            selectedTab = index;
            hideKeyboard(this)
            // Posted after selectedTab is updated, so subscribers receive the new index.
            bus.post(OnTabClicked(selectedTab))
        }
    }

    /**
     * Indexes outside 0 to 2 are ignored.
     */
    private fun setTabButtonUI(index: Int, selected: Boolean) {
        when (index) {
            0 -> binding.tabButton1.setProgramButtonAs(selected, assets)
            1 -> binding.tabButton2.setProgramButtonAs(selected, assets)
            2 -> binding.tabButton3.setProgramButtonAs(selected, assets)
        }
    }

    @Subscribe
    fun onContinueClick(evt: OnContinueClick) {
        // Leaves the same state onCreate sets when the disclaimer was already accepted; Prefs is
        // not changed here.
        removeAllFragments(R.id.disclaimerContainer)
        binding.disclaimerContainer.visibility = View.GONE
    }

    @Subscribe
    fun onGoBackClick(evt: OnGoBackClick) {
        backPressed()
    }
}
