/*
 * Hosts a two-page pager for cuisine types and reacts to Otto bus events. Back presses and tab
 * changes reset the pager to page 0. A cuisine click fetches nearby merchants on the main
 * dispatcher, passes them to the merchants fragment the adapter holds, then moves to page 1.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.adapter.DiningCuisineTypesPagerAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentDiningCuisineTypeBinding
import com.obtenor.mpx.app.event.BackButtonClicked
import com.obtenor.mpx.app.event.DiningCuisineTypeClicked
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.qmSendEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiningCuisineTypeFragment : BaseFragment() {

    private var _binding: FragmentDiningCuisineTypeBinding? = null
    internal val binding get() = _binding!!

    companion object {

        fun newInstance() =
            DiningCuisineTypeFragment().apply {
            }
    }

    /**
     * Null until onViewCreated builds it with the child fragment manager.
     */
    var adapter: DiningCuisineTypesPagerAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDiningCuisineTypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            adapter = DiningCuisineTypesPagerAdapter(childFragmentManager)
            diningCuisineTypesViewPager.adapter = adapter
        }
    }


    @Subscribe
    fun onBackButtonClicked(evt: BackButtonClicked) {
        binding.diningCuisineTypesViewPager.currentItem = 0
    }

    @Subscribe
    fun OnTabSelected(event: OnTabClicked) {
        // Any tab other than index 1 resets the pager; for example index 0 or 2 goes to page 0,
        // while index 1 leaves the current page.
        if (event.index != 1) {
            binding.diningCuisineTypesViewPager.currentItem = 0
        }
    }

    @Subscribe
    fun onDiningCuisineTypeClicked(evt: DiningCuisineTypeClicked) {
        if (activity != null) {
            // Does nothing if the adapter has not yet created its merchants fragment.
            adapter?.diningCuisineTypeMerchantsFragment?.run {
                GlobalScope.launch(DISPATCHER_MAIN) {
                    qmSendEvent(82, evt.cuisineType)

                    val apiResponse = MileagePlusAPIV3.diningGetNearby(cuisineType = evt.cuisineType).await()
                    // The view may be destroyed while awaiting, and binding would then throw.
                    if (this@DiningCuisineTypeFragment._binding == null) return@launch
                    // A null merchant list shows the dialog; an empty list is still processed and
                    // shown.
                    apiResponse.response?.merchants?.let {
                        processData(evt.cuisineType, it)
                        this@DiningCuisineTypeFragment.binding.diningCuisineTypesViewPager.currentItem = 1
                    } ?: run {
                        this@DiningCuisineTypeFragment.dialogHelper.showOkDialog(message = "Could not load ${evt.cuisineType} merchants.")
                    }
                }
            }
        }
    }
}
