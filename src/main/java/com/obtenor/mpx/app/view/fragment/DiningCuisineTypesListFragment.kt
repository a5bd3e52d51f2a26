/*
 * Lists the cuisine type names and announces a tapped one as a DiningCuisineTypeClicked event on
 * the bus. data starts as the shared diningCuisineTypes list and is handed to the adapter when the
 * view is created, so a click position indexes the same list the user sees. The fragment does not
 * navigate by itself; a bus listener decides what to show next.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.DiningCuisineTypesListAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentDiningCuisineTypesListBinding
import com.obtenor.mpx.app.event.DiningCuisineTypeClicked
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.visible
import com.obtenor.mpx.app.interface_.OnItemClickListener
import unnamed.diningCuisineTypes

class DiningCuisineTypesListFragment : BaseFragment(), OnItemClickListener {

    /**
     * Read only when the view is created to build the adapter; a later assignment does not reach
     * the adapter already in place.
     */
    var data: List<String> = diningCuisineTypes

    // view binding definition - note the binding! and !!
    private var _binding: FragmentDiningCuisineTypesListBinding? = null

    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningCuisineTypesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity, none of the list setup runs and the spinner keeps its layout
        // state.
        activity?.let { activity ->
            binding.spinner?.visible = false
            // setup list view
            binding.recyclerView?.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = DiningCuisineTypesListAdapter(data)
                addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@DiningCuisineTypesListFragment)
            }
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // An out-of-range position is caught below and only printed, so no event is posted.
            val item = data[position]
            bus.post(DiningCuisineTypeClicked(cuisineType = item))
        } catch (oob: IndexOutOfBoundsException) {
            oob.printStackTrace()
        }
    }

    companion object {

        fun newInstance() = DiningCuisineTypesListFragment()

    }

}
