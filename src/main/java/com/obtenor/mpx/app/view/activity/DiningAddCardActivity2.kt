/*
 * Start screen for joining Dining: it shows a banner, and its add-card button opens
 * MPAddEditFOPActivity through a result launcher. When that screen returns RESULT_OK with a
 * non-null "FOPID" extra, this screen opens DiningJoinFOPActivity and finishes. Any other result
 * leaves the user here.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningAddCard2Binding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.helper.getProgramColor

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class DiningAddCardActivity2 : BaseActivity() {

    override val programColor = getProgramColor(ProgramTypeV3.Dining.type)

    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningAddCard2Binding.inflate(layoutInflater) }
    /**
     * The launcher must be registered while the activity is being constructed. Cancelled results,
     * and RESULT_OK without data, are ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) it.data?.let { intent -> onIntentResult(intent) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()

        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        // Back goes to an existing MainActivityV3 and clears every activity above it, rather than
        // just popping this screen.
        bindingActionBar.actionBarBackButton.setOnClickListener { startActivity(intentFor<MainActivityV3>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out) }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_dining_join_now)

        binding.addCardButton.setOnClickListener {
            val intent = Intent(this, MPAddEditFOPActivity::class.java)
            intent.putExtra("isVisaEnrollmentProcess", false)
            activityLauncher.launch(intent)
            // The transition is overridden right after launch so that the payment form slides in
            // from the side.
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }

        binding.bannerImage.loadImage("https://assets.rewards-app.example/v2/mpd_start.jpg")
    }

    private fun onIntentResult(intent: Intent) {
        // Only the presence of the FOPID extra matters here; its value is not passed on to
        // DiningJoinFOPActivity.
        if (intent.getStringExtra("FOPID") != null) {
            startActivity<DiningJoinFOPActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            // Finishing means Back from the join screen skips this start page.
            finish()
        }
    }
}
