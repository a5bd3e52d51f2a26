/*
 * Shows the dining program's join screen. It inflates its layout, calls setProgramColor and puts a
 * custom title view in the action bar. From there the user either goes back to MainActivityV3,
 * dropping the screens stacked above it, or opens DiningAddCardActivity to add a card.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningJoinBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getProgramColor
import kotlin.LazyThreadSafetyMode
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class DiningJoinActivity : BaseActivity() {
    /**
     * Inflated on first access without locking. That is fine only because both bindings are
     * touched from onCreate and UI callbacks on the main thread.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningJoinBinding.inflate(layoutInflater) }

    /**
     * Evaluated once, when the activity object is constructed, from the Dining program type rather
     * than read from an intent.
     */
    override val programColor = getProgramColor(ProgramTypeV3.Dining.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setProgramColor()

        supportActionBar?.apply {
            // Assigning displayOptions replaces every flag, so the default title and home icon are
            // hidden and only the custom view is drawn.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        bindingActionBar.apply {
            actionBarLeftButton.setOnClickListener {
                // With CLEAR_TOP, an existing MainActivityV3 in the task is brought forward and
                // the activities above it, including this one, are finished.
                startActivity(intentFor<MainActivityV3>()
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                // Must follow startActivity so the slide animation applies to this transition.
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
            }

            actionBarTitleLabel.text = getString(R.string.title_dining_join_dining)
        }

        binding.apply {
            addVisaCardButton.setOnClickListener {
                startActivity<DiningAddCardActivity>()
            }
        }
    }
}
