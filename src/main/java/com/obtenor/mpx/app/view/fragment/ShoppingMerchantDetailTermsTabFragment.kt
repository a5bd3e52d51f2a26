/*
 * Shows a merchant's terms text in a single label. newInstance stores the string in the arguments
 * under SHOPPING_MERCHANT_TERMS, onCreate reads it back, and onViewCreated puts it on the label.
 * Unlike the two tab fragments above, this one extends Fragment directly rather than BaseFragment.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obtenor.mpx.app.databinding.FragmentShoppingMerchantDetailTermsTabBinding

class ShoppingMerchantDetailTermsTabFragment : Fragment() {

    private var _binding: FragmentShoppingMerchantDetailTermsTabBinding? = null
    private val binding get() = _binding!!

    /**
     * This stays null when the fragment was created without the argument, and null is then what
     * the label receives.
     */
    private var merchantTerms: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            merchantTerms = it.getString("SHOPPING_MERCHANT_TERMS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShoppingMerchantDetailTermsTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes binding throw until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.merchantTermsLabel.text = merchantTerms
    }

    companion object {
        fun newInstance(merchantTerms: String) =
            ShoppingMerchantDetailTermsTabFragment().apply {
                arguments = Bundle().apply {
                    putString("SHOPPING_MERCHANT_TERMS", merchantTerms)
                }
            }
    }
}
