/*
 * Shows the description and category list of a merchant passed in through the fragment arguments.
 * newInstance parcels the merchant under "buttonMerchant", onCreate reads it back, and
 * onViewCreated fills the binding from its nested merchant object. For anything to display, the
 * fragment must be built through newInstance. The category list is set up only when there is more
 * than one category.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.ButtonMerchantCategoryAdapter
import com.obtenor.mpx.app.databinding.FragmentButtonMerchantDetailInfo2Binding
import com.obtenor.mpx.app.extension.isFeatured
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.ButtonMerchant

class ButtonMerchantDetailInfoFragment : BaseFragment() {

    private var _binding: FragmentButtonMerchantDetailInfo2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that range throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the arguments lack "buttonMerchant", and onViewCreated then leaves the views
     * unfilled.
     */
    private var merchant: ButtonMerchant? = null

    companion object {
        fun newInstance(merchant: ButtonMerchant): ButtonMerchantDetailInfoFragment {
            val fragment = ButtonMerchantDetailInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("buttonMerchant", merchant)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentButtonMerchantDetailInfo2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchant = arguments?.getParcelable("buttonMerchant")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The local shadows the field with the nested object, and the method returns before
        // touching any view if either level is null.
        val merchant = merchant?.merchant ?: return
        binding.categoryDescriptionLabel.text = merchant.description

        val categories = merchant.categories

        // A null, empty or single-entry list hides both the heading and the list. For example, a
        // merchant with exactly one category shows no list at all.
        if (categories != null && categories.size > 1) {
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // The adapter gets its own mutable copy of the categories along with the merchant's
            // featured flag.
            recyclerView.adapter = ButtonMerchantCategoryAdapter(categories.toMutableList(), merchant.isFeatured())
            recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        } else {
            binding.categoriesLabel.setVisible(false)
            binding.recyclerView.setVisible(false)
        }
    }

}
