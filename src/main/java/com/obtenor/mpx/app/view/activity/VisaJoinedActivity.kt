/*
 * Shows the confirmation screen after a Visa enrollment. It reads a `VCNEnroll` parcelable from
 * the intent extra "enrollVisa" and lists its enrolled cards in a RecyclerView. It records
 * `Prefs.joinedVisaOffers` and builds congratulation text that mentions bonus miles only when a
 * bonus is pending. The action bar's left button returns to `MainActivityV3`, and the add-card
 * button opens `VisaMainActivity` and closes this screen.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.VisaEnrolledFOPAdapter
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityVisaJoinedBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.api.visa.VisaFOP
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll
import org.jetbrains.anko.startActivity

class VisaJoinedActivity : BaseActivity() {
    /**
     * Inflated on first access without locking, which is fine because it is first touched from
     * `onCreate` on the main thread.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVisaJoinedBinding.inflate(layoutInflater)
    }

    /**
     * Stays null when the intent lacks the extra; the card list then gets no adapter and shows
     * nothing.
     */
    private var enrollVisaResponse: VCNEnroll? = null
    private var adapter: VisaEnrolledFOPAdapter? = null
    override val programColor: String = getProgramColor(ProgramTypeV3.Visa.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        enrollVisaResponse = intent.getParcelableExtra("enrollVisa")

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.actionBarLeftButton.setOnClickListener {
            val intent = Intent(this, MainActivityV3::class.java)
            // With `CLEAR_TOP`, if `MainActivityV3` is already in the task, every activity above
            // it (this one included) is removed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
        }
        bindingActionBar.actionBarTitleLabel.text =
            getString(R.string.title_joined_visa_offers)
        binding.addVisaCardButton.setOnClickListener {
            startActivity<VisaMainActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            // Finishing here means Back from `VisaMainActivity` does not return to this
            // confirmation screen.
            finish()
        }

        // Set on every creation of this screen, even when the enrollment response is missing.
        Prefs.joinedVisaOffers = true

        // If the response, `checkOffers` or `cardsEnrolled` is null, the RecyclerView gets neither
        // layout manager nor adapter. Otherwise each enrolled card is wrapped with the same card
        // drawable.
        enrollVisaResponse?.checkOffers?.cardsEnrolled?.let {
            adapter = VisaEnrolledFOPAdapter(
                it.map { item ->
                    VisaFOP(item, R.drawable.mpvisacard)
                }.toMutableList()
            )
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@VisaJoinedActivity)
                // The qualified `this` is required because inside `apply` a bare `adapter` would
                // name the RecyclerView's own property.
                adapter = this@VisaJoinedActivity.adapter
                addItemDecoration(
                    DividerItemDecoration(this@VisaJoinedActivity, DividerItemDecoration.VERTICAL)
                )
            }

        }

        // If `vcnGotBonus` is true or `visaBonusAmount` is 0 or less, the sentence just ends with
        // "!". With `vcnGotBonus` false and an amount of 5000, it continues "and earned" plus the
        // amount passed through `formatNumberWithCommas` plus "bonus miles!".
        binding.addCardBodyLabel.text =
            "Congratulations - You've enrolled in United Visa Rewards" +
                    if (Prefs.vcnGotBonus || Prefs.visaBonusAmount <= 0) "!"
                    else " and earned ${Prefs.visaBonusAmount.formatNumberWithCommas()} bonus miles!"

    }
}
