/*
 * Shows the member's non-expired payment methods and returns the choice to the caller as an
 * activity result: either a payment-method parcel under "FOP" or a "milesSelected" flag. onCreate
 * reads the caller's flags and preselected payment method, and wires up the list, the miles row
 * and the add button. It then starts a main-dispatcher coroutine that fills the balance and the
 * list from the cache and calls the API for whichever was missing. processFOPList and
 * processGetBalance put the fetched data into the views, and neither does anything once the
 * activity is finishing.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.FOPAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpFopBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.model.api.mpx.FOPList
import com.obtenor.mpx.app.model.api.mpx.response.GetBalance
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Activity that lists the member's non-expired payment methods and lets the user pick one,
 * pay with miles, or add a new payment method.
 */

class MPFOPActivity : BaseActivity(), OnItemClickListener {

    /**
     * Fixed to the EGiftCard program type, whatever the caller passes.
     */
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpFopBinding.inflate(layoutInflater) }
    /**
     * After processFOPList this holds only the non-expired entries, and onItemClicked indexes it
     * by row position, so it must match what the adapter shows.
     */
    var fopList = mutableListOf<com.obtenor.mpx.app.model.api.mpx.FOPList>()
    /**
     * Created on first access in onCreate, so it captures selected as it is at that moment; later
     * assignments to selected are not passed to it.
     */
    val adapter by lazy { FOPAdapter(fopList, selected) }
    private var getBalance: GetBalance? = null
    private var getFOPList: GetFOPList? = null
    private var selected: FOP? = null
    /**
     * Accrual controls whether a card can be picked; redemption controls whether the miles row
     * responds.
     */
    private var appAccrualEnabled : Boolean = true
    private var appRedemptionEnabled: Boolean = true

    /**
     * Registered as a field initializer so that it exists before the activity starts; only
     * RESULT_OK results are handled.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                onIntentResult(result.data)
            }
        }

    /**
     * Reload FOP list and update FOP list UI
     *
     * @param data Intent extra containing FOP ID
     */

    private fun onIntentResult(data: Intent?) {
        // The add screen reports the payment method's ID under "FOPID"; without that extra nothing
        // is reloaded.
        val fopId = data?.getStringExtra("FOPID")
        if (fopId != null) {
            mplog("RETURNED FROM FOP with fop ID: $fopId")

            GlobalScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Please wait")
                // If the response is null, the list and the selection stay unchanged, but the
                // progress dialog is still hidden below.
                MileagePlusAPIV3.getFOPList().await().response?.let { response ->
                    getFOPList = response

                    getFOPList?.fopList?.let {
                        // Example: if the returned ID is "42" and the entries have IDs "17" and
                        // "42", the second entry's fop becomes selected. If no entry matches, the
                        // earlier selection is kept.
                        if (it.filter { i -> i.fop.fopId == fopId }.isNotEmpty()) {
                            selected = it.find { i -> i.fop.fopId == fopId }?.fop
                        }
                    }

                    processFOPList()
                }
                dialogHelper.hideProgress()
            }
        }
    }

    /**
     * Load the balance and the FOP list, from the cache when available and otherwise from the API,
     * and update the UI with them.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()

        // Missing extras count as true, so a caller that passes nothing gets both card and miles
        // payment enabled.
        appAccrualEnabled = intent.getBooleanExtra(
                    "appAccrualEnabled",
                    true
                )
                appRedemptionEnabled = intent.getBooleanExtra(
                    "appRedemptionEnabled",
                    true
                )
        // The payment method the caller already chose, or null. It is read before the adapter is
        // created, so FOPAdapter receives it.
        selected = intent.getParcelableExtra("selectedFop")

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.actionBarTitleLabel.text = "Payment method"
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.recyclerView.addOnItemClickListener(this)


        // When redemption is off, the miles row gets no click listener, and processGetBalance dims
        // it.
        if (appRedemptionEnabled) {
            binding.milesContainer.setOnClickListener {
                val intent = Intent();
                intent.putExtra("milesSelected", true)
                setResult(RESULT_OK, intent)
                backPressed()
            }
        }

        // Opened through activityLauncher, so the returned "FOPID" reaches onIntentResult.
        binding.addFOPButton.setOnClickListener {
            val intent = Intent(this, MPAddEditFOPActivity::class.java)
            intent.putExtra("isEnrollmentProcess", false)
            activityLauncher.launch(intent)
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }


        // Cached data is applied first so the screen fills without waiting, and the network is
        // used only for what the cache lacked. onDestroy cancels this job.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            getCachedData(GetBalance::class.java)?.let {
                getBalance = it
                processGetBalance()
            }

            getCachedData(GetFOPList::class.java)?.let {
                getFOPList = it
                processFOPList()
            }

            // Runs only when no list was cached.
            getFOPList ?: run {
                dialogHelper.showProgress("Please wait...")
                getFOPList = MileagePlusAPIV3.getFOPList(true).await().response
                processFOPList()

                // Only hide the progress here when the balance is already known
                getBalance?.let {
                    dialogHelper.hideProgress()
                }
            }

            // Fetch the balance only when it wasn't cached
            if (getBalance == null) {
                // If the call returns no response, getBalance stays null and processGetBalance
                // hides the miles row.
                getBalance = MileagePlusAPIV3.getBalance().await().response
                dialogHelper.showProgress("Please wait...")

                processGetBalance()
                dialogHelper.hideProgress()
            }
        }
    }

    /**
     * Update FOP list UI
     */
    private fun processFOPList() {
        if (!isFinishing) {
            getFOPList?.fopList?.let {
                // Expired cards are dropped, and the field is replaced rather than changed in
                // place, so click positions refer to this filtered list.
                fopList = it.filter { fop -> fop.fop.isExpired == false }.toMutableList()
                adapter.load(fopList)
                // When accrual is off, the list is only dimmed, not disabled; onItemClicked then
                // shows a dialog instead of returning a card.
                binding.recyclerView.alpha = if (appAccrualEnabled) 1f else 0.3f
            }
        }
    }

    /**
     * Update miles balance UI
     */
    private fun processGetBalance() {
        if (!isFinishing) {
            with(binding) {
                getBalance?.let {
                    // The balance is shown as bold text by parsing the string as HTML through
                    // fromHtml.
                    milesDescriptionLabel.text = "You have <b>${it.balance.toString().formatNumberWithCommas()}</b> miles".fromHtml()
                }

                // Runs after the balance text is set, so the redemption-off message replaces it.
                if(!appRedemptionEnabled){
                    milesDescriptionLabel.text = getString(R.string.redemption_is_off)
                    textView21.setVisible(false)
                }

                // The row stays hidden until a balance exists, whatever the redemption flag is.
                milesContainer.setVisible(getBalance != null)
                binding.milesContainer.alpha = if (appRedemptionEnabled) 1f else 0.3f
            }
        } else {
            mplog("*** MPNearbyFragment is already DETACHED when getMerchantLocation came back so ignore ***")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    /**
     * position comes from the RecyclerView click and indexes fopList; an index out of range is
     * caught and its stack trace printed instead of crashing.
     */
    override fun onItemClicked(position: Int, view: View) {
        if (appAccrualEnabled) {
            try {
                fopList[position].let {
                    mplog("Clicked on ${it.fop.cardType}")
                    val intent = Intent()
                    // The whole FOP parcel is returned to the caller under "FOP".
                    intent.putExtra("FOP", it.fop)
                    setResult(RESULT_OK, intent)
                    backPressed()
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            dialogHelper.showOkDialog(message = "Credit card purchase is disabled for this merchant.")
        }
    }
}
