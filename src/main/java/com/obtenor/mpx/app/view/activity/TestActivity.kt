/*
 * Shows a main screen with a view pager under a custom action bar whose left button opens
 * MainActivityV3. Both view bindings are inflated lazily on first use in onCreate. The pager's
 * pages come from MPTestMainPagerAdapter, backed by the support fragment manager.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPTestMainPagerAdapter
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpMainBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getProgramColor
import org.jetbrains.anko.startActivity

class TestActivity : BaseActivity() {
    //region Private properties
    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }
    private val binding: ActivityMpMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpMainBinding.inflate(layoutInflater)
    }
    private var selectedTab = 0
    //endregion

    //region BaseActivity methods
    /**
     * Resolved once when the activity is constructed; every later read returns the same value.
     */
    override val programColor = getProgramColor(ProgramTypeV3.None.type)
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        supportActionBar?.apply {
            // Assigning the flag, rather than OR-ing it in, clears the other display options, so
            // the default title and home button are hidden and only the custom view shows.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            // The custom view is stretched to fill the whole action bar in both directions.
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.apply {
            actionBarLeftButton.setOnClickListener {
                startActivity<MainActivityV3>()
            }
            actionBarTitleLabel.text = getString(R.string.title_mp_main)
        }

        binding.apply {
            // The adapter uses the activity's support fragment manager, so the pager's fragments
            // follow this activity's lifecycle.
            mpViewPager.adapter = MPTestMainPagerAdapter(supportFragmentManager)
        }
    }
}
