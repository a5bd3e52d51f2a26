/*
 * Shows a list of dining merchants in a RecyclerView and opens a merchant's detail screen when a
 * row is tapped. The list travels through the fragment arguments: newInstance parcels it under
 * "diningMerchants", and onCreate reads it back into `data`. The lazy adapter is then built over
 * that same list when onViewCreated first touches it, and onStart loads it. A tap indexes `data`
 * by row position, fetches that merchant's details from MileagePlusAPIV3 on the main dispatcher,
 * and then starts DiningMerchantDetailActivity or shows an error dialog.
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
import com.obtenor.mpx.app.adapter.DiningNearbyAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentDiningNearbyListViewBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class DiningNearbyListViewFragment : BaseFragment(), OnItemClickListener {
    companion object {
        /**
         * A null list leaves the key out of the bundle, so onCreate keeps the empty list. The cast
         * means a non-null list must really be an ArrayList, or a ClassCastException is thrown
         * here.
         */
        fun newInstance(data: List<DiningMerchant>?) = DiningNearbyListViewFragment().apply {
            arguments = Bundle().apply {
                data?.let {
                    putParcelableArrayList("diningMerchants", it as ArrayList<DiningMerchant>)
                }
            }
        }
    }

    // region Data

    private var data: MutableList<DiningMerchant> = ArrayList()

    // endregion

    // region View

    private var _binding: FragmentDiningNearbyListViewBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any other access throws a
     * NullPointerException through the `!!`.
     */
    private val binding get() = _binding!!

    // endregion

    // region Adapter

    private val adapter by lazy {
        // Built on first access in onViewCreated, which runs after onCreate, so it wraps the list
        // from the arguments rather than the initial empty one.
        DiningNearbyAdapter(
            glide = Glide.with(this),
            items = data
        )
    }

    // endregion

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("diningMerchants")) {
                // The containsKey check keeps the `!!` from throwing when newInstance was given
                // null.
                data = it.getParcelableArrayList<DiningMerchant>("diningMerchants")!!
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDiningNearbyListViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here so it does not keep
        // the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A vertical list with divider lines; row taps come back to onItemClicked with the adapter
        // position.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        binding.recyclerView.addOnItemClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The launched coroutine is kept in the inherited `job`. An empty list is never passed to
        // load, so the adapter keeps what it was built with.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            mplog("data: ${data.size}")
            if (isActive && data.isNotEmpty()) {
                adapter.load(data)
            }
        }
    }

    // endregion

    // region OnItemClickListener

    override fun onItemClicked(position: Int, view: View) {
        // `data` is the list the adapter shows, so row positions match indexes; an out-of-range
        // position lands in the catch below and only prints the stack trace, so nothing is
        // requested or opened.
        try {
            val merchant = data[position]
            GlobalScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Loading...")
                val response = MileagePlusAPIV3.diningGetMerchantDetail(merchant.id).await()
                if (isActive) {
                    dialogHelper.hideProgress()

                    // Open the detail screen, or show an error when no details came back or the activity is gone
                    response.response?.let { diningMerchant ->
                        activity?.startActivity<DiningMerchantDetailActivity>(
                            "diningMerchant" to diningMerchant
                        )
                        // Sets the slide-in animation for the activity that was just started.
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    } ?: dialogHelper.showOkDialog(
                        title = "Error",
                        message = "Could not load ${merchant.name} details. Please try again later."
                    )
                }
            }
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    // endregion
}
