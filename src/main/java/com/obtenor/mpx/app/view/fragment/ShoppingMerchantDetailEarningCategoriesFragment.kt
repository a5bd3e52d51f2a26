/*
 * Shows a merchant's earning tiers in a vertical list with dividers. newInstance stores the
 * ShoppingMerchant in the arguments, and onCreate reads it back. onViewCreated connects the
 * RecyclerView to a lazily built adapter, and onStart copies the merchant's tiers and hands them
 * to that adapter. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.ShoppingMerchantDetailEarningCategoriesAdapter
import com.obtenor.mpx.app.databinding.FragmentShoppingMerchantDetailEarningCategoriesBinding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant
import com.obtenor.mpx.app.model.api.shopping.Tier

class ShoppingMerchantDetailEarningCategoriesFragment : BaseFragment() {

    private var _binding: FragmentShoppingMerchantDetailEarningCategoriesBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws NullPointerException, because
     * _binding is null then.
     */
    private val binding get() = _binding!!
    private var data: ShoppingMerchant? = null
    private var tiers = mutableListOf<Tier>()

    /**
     * The adapter is built on first use with whatever list tiers holds at that moment. Later
     * reassignments of tiers reach it only through load.
     */
    private val adapter: ShoppingMerchantDetailEarningCategoriesAdapter by lazy {
        ShoppingMerchantDetailEarningCategoriesAdapter(
            tiers
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            data = it.getParcelable("shoppingMerchant")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentShoppingMerchantDetailEarningCategoriesBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself stays
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isActive) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@ShoppingMerchantDetailEarningCategoriesFragment.adapter
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            }
        }
    }

    /**
     * This runs on every start, so the tiers are copied and reloaded each time the fragment starts
     * again. If data or its tiers are null, the adapter keeps whatever it last had.
     */
    override fun onStart() {
        super.onStart()
        if (data != null && data!!.tiers != null) {
            tiers = data!!.tiers!!.toMutableList()
            adapter.load(tiers)
        }
    }

    companion object {
        /**
         * The argument key must match the one onCreate reads.
         */
        fun newInstance(data: ShoppingMerchant) =
            ShoppingMerchantDetailEarningCategoriesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("shoppingMerchant", data)
                }
            }
    }
}
