/*
 * Shows the terms text of a merchant passed in through the fragment arguments. newInstance parcels
 * the merchant under "buttonMerchant", onCreate reads it back, and onViewCreated copies the nested
 * merchant's terms into the label.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.databinding.FragmentButtonMerchantDetailTermsBinding
import com.obtenor.mpx.app.model.ButtonMerchant

class ButtonMerchantDetailTermsFragment : BaseFragment() {

    private var _binding: FragmentButtonMerchantDetailTermsBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!


    companion object {
        fun newInstance(merchant: ButtonMerchant): ButtonMerchantDetailTermsFragment {
            val fragment = ButtonMerchantDetailTermsFragment()
            val bundle = Bundle()
            bundle.putParcelable("buttonMerchant", merchant)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when the fragment was not built through newInstance.
     */
    private  var  merchant: ButtonMerchant? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentButtonMerchantDetailTermsBinding.inflate(inflater, container, false)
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

        // If the argument or its nested merchant is missing, the label keeps whatever text the
        // layout gives it.
        merchant?.merchant?.let {
            binding.categoryDescriptionLabel.text = it.terms
        }

    }

}
