/*
 * Shows the merchants that serve one cuisine type and opens a merchant's detail screen when one is
 * tapped. A caller passes the cuisine name and a full merchant list to processData, which filters
 * and sorts them into data and hands that same list to the adapter, so click positions index
 * straight into data. A tap fetches the merchant detail on the main dispatcher behind a progress
 * dialog, then starts the detail activity or shows an error dialog. The back button only posts an
 * event on the bus and leaves navigation to its listeners.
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
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentDiningCuisineTypeMerchantsBinding
import com.obtenor.mpx.app.event.BackButtonClicked
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.visible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class DiningCuisineTypeMerchantsFragment : BaseFragment(), OnItemClickListener {

    private var data: MutableList<DiningMerchant> = mutableListOf()
    /**
     * Lazy, so the adapter is built on first access and wraps whatever list data holds at that
     * moment; later lists reach it through load.
     */
    private val adapter by lazy { DiningNearbyAdapter(Glide.with(this), data) }

    // view binding definition - note the binding! and !!
    private var _binding: FragmentDiningCuisineTypeMerchantsBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, so every user of
     * binding, processData included, must run while the view exists.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = FragmentDiningCuisineTypeMerchantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from keeping the destroyed view's objects
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup list view
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@DiningCuisineTypeMerchantsFragment.adapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            addOnItemClickListener(this@DiningCuisineTypeMerchantsFragment)
        }

        binding.backButton.setOnClickListener {
            bus.post(BackButtonClicked())
        }
    }

    // show the merchants serving the given cuisine, nearest first
    fun processData(cuisineType: String, newData: List<DiningMerchant>) {
        binding.cuisineTypeLabel?.text = cuisineType
        // A merchant passes only if its cuisines exist and contain cuisineType as an exact
        // element, and null cuisines count as no match; kept merchants with distances 3.2, 0.5 and
        // 1.1 come out ordered 0.5, 1.1, 3.2.
        data = newData.asSequence().filter{ it.cuisines?.contains(cuisineType) ?: false} .sortedBy{ it.distance }.toMutableList()
        adapter.load(data)
        // The label text is set even when hidden, so it already matches the cuisine if a later
        // call empties the list.
        binding.errorLabel?.visible = data.isEmpty()
        binding.errorLabel?.text = "No $cuisineType cuisines nearby"
    }

    override fun onItemClicked(position: Int, view: View) {
        // A position outside data throws IndexOutOfBoundsException, which is caught below and only
        // printed, so the user sees nothing.
        try {
            data?.let { data ->
                val item = data[position]
                mplog("merchant: ${item.name}  ${item.id}")
                // The item is read before launching, so a processData call during the request does
                // not change which merchant is loaded.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    
                    dialogHelper.showProgress(message = "Loading ${item.name}...")

                    val response = MileagePlusAPIV3.diningGetMerchantDetail(item.id).await()
                    
                    dialogHelper.hideProgress()
                    // The fallback after ?: also runs when activity is null, because this block
                    // then ends with the null result of the safe call on
                    // overridePendingTransition.
                    response.response?.let { response ->
                        activity?.let {  activity ->
                            activity.startActivity<DiningMerchantDetailActivity>("diningMerchant" to response)
                        }
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    } ?: run {
                        // no merchant details, or no activity to show them in
                        dialogHelper.showOkDialog(title = "Error", message = "Could not load ${item.name} details. Please try again later.")
                    }
                }
            }
        } catch (oob: IndexOutOfBoundsException) {
            oob.printStackTrace()
        }
    }

    companion object {

        fun newInstance() = DiningCuisineTypeMerchantsFragment()

    }

}
