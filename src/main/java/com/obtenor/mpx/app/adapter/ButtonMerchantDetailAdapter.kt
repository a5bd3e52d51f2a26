/*
 * Supplies a two-page tab pager for one merchant. Position 0 holds the info fragment and any other
 * position holds the terms fragment, both built from the merchant passed to the constructor.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.model.ButtonMerchant
import com.obtenor.mpx.app.view.fragment.ButtonMerchantDetailInfoFragment
import com.obtenor.mpx.app.view.fragment.ButtonMerchantDetailTermsFragment

class ButtonMerchantDetailAdapter(fragmentManager: FragmentManager, val merchant: ButtonMerchant) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = if (position == 0) ButtonMerchantDetailInfoFragment.newInstance(merchant) else ButtonMerchantDetailTermsFragment.newInstance(merchant)

    /**
     * Titles come from string resources for positions 0 and 1, and any other position gets no
     * title.
     */
    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> getStringResource(R.string.button_merchant_detail_tab_1)
            1 -> getStringResource(R.string.button_merchant_detail_tab_2)
            else -> null
        }
    }

    /**
     * This count of 2 must match the two pages getItem can build and the two titles above.
     */
    override fun getCount() = 2
}
