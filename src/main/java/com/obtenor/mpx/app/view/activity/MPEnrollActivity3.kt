/*
 * Final enrollment screen that shows the member id and name passed in its intent and offers to add
 * a form of payment. The add-payment screen is launched through activityLauncher, and an OK result
 * flows into onIntentResult, which changes the message and hides the add button. Both the Done
 * button and the start-using button go to MainActivityV3 through goToMain.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarTitleDoneBinding
import com.obtenor.mpx.app.databinding.ActivityMpEnroll3Binding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getProgramColor

import org.jetbrains.anko.internals.AnkoInternals

class MPEnrollActivity3 : BaseActivity() {
    /**
     * NONE skips synchronization because both bindings are touched only from main-thread lifecycle
     * and click code, and they are first inflated in onCreate.
     */
    private val bindingActionBar by lazy (LazyThreadSafetyMode.NONE) { ActionbarTitleDoneBinding.inflate(layoutInflater) }
    private val binding by lazy (LazyThreadSafetyMode.NONE) { ActivityMpEnroll3Binding.inflate(layoutInflater) }
    override val programColor = getProgramColor(ProgramTypeV3.None.type)
    override val blockBackPressed = true
    /**
     * Registration must happen before the activity is started, so it is done as a property
     * initializer; results other than RESULT_OK are dropped.
     */
    private val activityLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) this.onIntentResult(result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(binding.root)
        this.setProgramColor()

        // Either extra may be absent, and a null value simply leaves its label empty.
        val memberId = intent.getStringExtra("memberID")
        val name = intent.getStringExtra("memberName")

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        // The HTML-decoded fallback is used only when the activity title is null.
        bindingActionBar.actionBarTitleLabel.text = title ?: "Welcome to MileagePlus&reg;".fromHtml()
        bindingActionBar.actionBarRightButton.setOnClickListener { goToMain() }

        binding.memberIdLabel.text = memberId
        binding.nameLabel.text = name

        binding.addFopButton.setOnClickListener {
            val intent = Intent(this, MPAddEditFOPActivity::class.java)
            // Tells the add-payment screen that it is running inside enrollment.
            intent.putExtra("isEnrollmentProcess", true)
            this.activityLauncher.launch(intent)
            this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
        binding.startUsingMpxButton.setOnClickListener { this.goToMain() }
    }

    /**
     * With CLEAR_TOP, if MainActivityV3 is already in the task, the activities above it, including
     * this one, are finished.
     */
    private fun goToMain() = this.startActivity(AnkoInternals.createIntent(this, MainActivityV3::class.java, emptyArray()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

    // A returned card id means a form of payment was added, so the add-card prompt is no longer needed.
    private fun onIntentResult(data: Intent?) {
        val intentData = data?.getStringExtra("FOPID")
        // A result without a FOPID extra leaves the add-card prompt unchanged.
        if (intentData != null) {
            binding.enrollmentFopMessageLabel.text = "Hope you enjoy using MileagePlus X!"
            binding.addFopButton.setVisible(false)
        }
    }
}
