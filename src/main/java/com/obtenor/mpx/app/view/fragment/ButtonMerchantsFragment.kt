/*
 * Shows merchants from the offers API in a RecyclerView, with an alert banner that appears only
 * when Prefs holds a non-empty message. Each resume reloads the list, and after a visit to a
 * merchant's detail screen the reload shows a progress dialog and asks for new data. Tapping a
 * row, or passing an id to newInstance, fetches that merchant's offers and opens the detail
 * activity with the first match. An id passed in is used after the first successful load and then
 * cleared, so it opens the detail only once. The view binding is usable only between onCreateView
 * and onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ButtonMerchantsAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentButtonNearbyBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.ButtonMerchant
import com.obtenor.mpx.app.view.activity.ButtonMerchantDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class ButtonMerchantsFragment : BaseFragment(), OnItemClickListener {

    /**
     * Read from the arguments in onCreate and set to null in onResume once used, so later resumes
     * don't open the detail again.
     */
    private var id: String? = null
    /**
     * Set to true when a detail activity is started; the next onResume then shows progress and
     * passes true as fetchNewData.
     */
    var didGoToMerchantDetail = false

    private var merchants: MutableList<ButtonMerchant> = mutableListOf()
    /**
     * Built lazily with the empty starting list; each later load is handed over through
     * adapter.load.
     */
    private val adapter: ButtonMerchantsAdapter by lazy { ButtonMerchantsAdapter(Glide.with(this), merchants) }

    private var _binding: FragmentButtonNearbyBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = arguments?.getString("id")
        mplog("id: $id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentButtonNearbyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no activity, none of the list or banner setup runs.
        activity?.let {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(it)
                adapter = this@ButtonMerchantsFragment.adapter
                addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@ButtonMerchantsFragment)
            }
            val alertMessage = Prefs.alertMessageButton
            if (!alertMessage.isNullOrEmpty()) {
                binding.alertMessageContainer.visibility = View.VISIBLE
                binding.alertMessageText.text = alertMessage
            } else {
                binding.alertMessageContainer.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the main dispatcher, so the view updates after the await happen on the main
        // thread.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            if (didGoToMerchantDetail) {
                dialogHelper.showProgress(message = "Please wait...")
            }
            val result = MileagePlusAPIV3.buttonGetOffers(fetchNewData = didGoToMerchantDetail).await()
            // The fragment may be gone once the call returns; this guard stops before any view or
            // dialog is touched.
            if (!this@ButtonMerchantsFragment.isActive) return@launch
            dialogHelper.hideProgress()

            // When the response or its merchant list is null, nothing is updated and the spinner
            // stays visible.
            result.response?.buttonMerchants?.let {
                qmSendEvent(120, it.size.toString())
                // Replacing merchants keeps click positions in onItemClicked in line with the rows
                // the adapter shows.
                merchants = it.toMutableList()
                adapter.load(merchants)
                binding.spinner.setVisible(false)
                // When an id was passed in, the matching merchant's detail opens after the first
                // successful load.
                id?.let { id ->
                    this@ButtonMerchantsFragment.id = null
                    goToMerchantDetailByMerchantId(id)
                }
            }
        })
    }

    /**
     * The position indexes merchants; an out-of-range position only prints a stack trace and does
     * nothing else.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            goToMerchantDetail(merchants[position])
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun goToMerchantDetail(merchant: ButtonMerchant) {
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            // A merchant without an id is ignored before any progress dialog is shown.
            val merchantId = merchant.merchant?.id ?: return@launch
            dialogHelper.showProgress(message = "Please wait...")
            val result = MileagePlusAPIV3.buttonGetOffers(merchantId, true).await()
            if (!this@ButtonMerchantsFragment.isActive) return@launch
            dialogHelper.hideProgress()

            result.response?.buttonMerchants?.let {
                // The ids are compared case-insensitively, so "AbC" matches "abc"; the first match
                // is sent to the detail screen.
                val filteredMerchants = it.filter { it.merchant?.id?.toLowerCase() == merchantId.toLowerCase() }
                if (filteredMerchants.isNotEmpty()) {
                    didGoToMerchantDetail = true
                    activity?.startActivity<ButtonMerchantDetailActivity>(
                        "buttonMerchant" to filteredMerchants[0]
                    )
                    activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            }
        })
    }

    private fun goToMerchantDetailByMerchantId(id: String) {
        // Searches the list that is already loaded, so it gives a result only after onResume has
        // filled merchants; with no match it logs a count of 0 and stops.
        val filteredMerchants = merchants.filter { it.merchant?.id?.toLowerCase() == id.toLowerCase() }
        mplog("filtered by $id: ${filteredMerchants.size}")
        if (filteredMerchants.isNotEmpty()) {
            goToMerchantDetail(filteredMerchants[0])
        }
    }

    companion object {
        /**
         * With no id given, null is stored under "id" and no detail screen opens by itself.
         */
        fun newInstance(id: String? = null) = ButtonMerchantsFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }
}
