/*
 * Shows a vertical list of contact entries, separated by dividers, with one entry for each program
 * whose Prefs state equals ProgramState.ON, and opens a contact screen when an entry is tapped.
 * The entry list is built once, while the fragment object is constructed, so later Prefs changes
 * appear only in a new fragment instance. The adapter wraps that same list, so a click position
 * indexes straight into items.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.AccountContactAdapter
import com.obtenor.mpx.app.databinding.FragmentAccountContactBinding
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.AccountContactItem
import com.obtenor.mpx.app.view.activity.AccountContactActivity
import com.obtenor.mpx.app.view.activity.PPNContactUsActivity
import org.jetbrains.anko.startActivity

class AccountContactFragment : BaseFragment(), OnItemClickListener {

    private var _binding: FragmentAccountContactBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Must stay the same list the adapter holds, because onItemClicked reads items by adapter
     * position.
     */
    private var items = getItems()
    /**
     * Lazy, so the adapter is created on first use in onViewCreated and is reused, with the same
     * items, each time the view is recreated.
     */
    private val adapter: AccountContactAdapter by lazy { AccountContactAdapter(items) }

    companion object {
        fun newInstance() = AccountContactFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccountContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@AccountContactFragment.adapter
                addItemDecoration(
                    DividerItemDecoration(
                        activity,
                        DividerItemDecoration.VERTICAL
                    )
                )

                addOnItemClickListener(this@AccountContactFragment)
            }
        }
    }

    /**
     * Entries follow a fixed order: eGift, Dining, Shopping, Button, then Hotels for the PPN
     * state. If no state is ON, the list is empty and nothing is shown.
     */
    private fun getItems(): ArrayList<AccountContactItem> {
        val list = arrayListOf<AccountContactItem>()

        if (Prefs.programStateEGift == ProgramState.ON.value)
            list.add(AccountContactItem(ProgramType.EGiftCard))
        if (Prefs.programStateDining == ProgramState.ON.value)
            list.add(AccountContactItem(ProgramType.Dining))
        if (Prefs.programStateShopping == ProgramState.ON.value)
            list.add(AccountContactItem(ProgramType.Shopping))
        if (Prefs.programStateButton == ProgramState.ON.value)
            list.add(AccountContactItem(ProgramType.Button))
        if (Prefs.programStatePPN == ProgramState.ON.value)
            list.add(AccountContactItem(ProgramType.Hotels))

        return list
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            val item = items[position]
            if (activity != null) {
                // Hotels entries open PPNContactUsActivity with no extras. Every other type opens
                // AccountContactActivity, with the type under the key programType.
                if (item.programType == ProgramType.Hotels) {
                    activity?.startActivity<PPNContactUsActivity>()
                } else {
                    activity?.startActivity<AccountContactActivity>(
                        "programType" to item.programType.type
                    )
                }
                // Applies the slide-in animation to whichever activity was just started.
                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
