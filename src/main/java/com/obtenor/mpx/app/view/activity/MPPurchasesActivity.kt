/*
 * Lists the user's active gift cards and opens a detail screen when one is tapped. onCreate lazily
 * inflates both bindings, installs a custom back-and-title action bar and wires the recycler view
 * to the shared adapter. Each onResume fetches the cards again, replaces data, reloads the adapter
 * and hides the spinner. Taps look up their card by position in data, so data and the adapter's
 * contents must stay in step.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPPurchasesAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.FragmentMpPurchasesBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.GiftCard
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class MPPurchasesActivity : BaseActivity(), OnItemClickListener {

    /**
     * Uses the EGiftCard program's color in place of the base one; onCreate applies it with
     * setProgramColor after setting the content view.
     */
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * NONE mode takes no lock, so the first access must come from the main thread, as it does in
     * onCreate.
     */
    private val bindingActionBar: ActionbarBackTitleBinding by lazy(LazyThreadSafetyMode.NONE, PurchasesActionBarInflater(this))

    private val binding: FragmentMpPurchasesBinding by lazy(LazyThreadSafetyMode.NONE, PurchasesBindingInflater(this))

    var data: List<GiftCard> = emptyList()

    /**
     * Built once from data as it stands at first access in onCreate, which is usually empty; later
     * loads go through adapter.load.
     */
    private val adapter: MPPurchasesAdapter by lazy { MPPurchasesAdapter(data.toMutableList()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        bindingActionBar.apply {
            // Shows the activity's title, or "Purchases" only when the title is null.
            actionBarTitleLabel.text = title ?: "Purchases"
            actionBarBackButton.setOnClickListener {
                backPressed()
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MPPurchasesActivity)
            adapter = this@MPPurchasesActivity.adapter
            addItemDecoration(DividerItemDecoration(this@MPPurchasesActivity, LinearLayoutManager.VERTICAL))
            addOnItemClickListener(this@MPPurchasesActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every return to the screen, so cards changed elsewhere show up.
        loadData()
    }

    private fun loadData() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Suspends until the request finishes; the main dispatcher runs the UI updates below
            // on the main thread.
            val result = MileagePlusAPIV3.getActiveGiftCards().await()

            // When isActive is false, all UI work is skipped, including hiding the spinner.
            if (isActive) {
                // An exception takes precedence. Otherwise the list loads only for a response with
                // non-null giftCards. Any other response changes only the spinner.
                result
                        .exception?.let {
                            onMPAPIServiceException(it)
                            toast("${it.message} 1")
                        }
                        ?: result.response?.giftCards?.let {
                            data = it
                            mplog("Purchases: ${data.size} purchases")
                            adapter.load(data)
                        }
                binding.spinner.setVisible(false)
            }
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        // position comes from the recycler view; if data is shorter than that position, the lookup
        // throws, the catch below handles it and the tap does nothing.
        try {
            data[position].giftCard.apply {
                mplog("Passing balance $balance")
                // Anko puts each pair into the intent extras under its key for MPGiftCardActivity.
                startActivity<MPGiftCardActivity>(
                        "merchantName" to merchantName,
                        "merchantID" to merchantID,
                        "merchantUniversalIdentifier" to merchantIdentifier,
                        "balance" to balance,
                        "giftCardID" to giftCardID,
                        "merchantTerms" to merchantTerms

                )
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
