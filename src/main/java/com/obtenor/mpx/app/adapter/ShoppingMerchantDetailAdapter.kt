/*
 * Builds the tabs of a merchant's detail screen, where the tab set depends on whether the merchant
 * has tiers. With a non-empty tiers list there are three tabs (earning categories, offers, terms);
 * otherwise there are two (offers, terms). getItem, getCount and getPageTitle each run the same
 * tiers check on their own, so they agree only while data.tiers stays unchanged.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant
import com.obtenor.mpx.app.view.fragment.ShoppingMerchantDetailEarningCategoriesFragment
import com.obtenor.mpx.app.view.fragment.ShoppingMerchantDetailOffersTabFragment
import com.obtenor.mpx.app.view.fragment.ShoppingMerchantDetailTermsTabFragment

class ShoppingMerchantDetailAdapter(
    fragmentManager: FragmentManager,
    val data: ShoppingMerchant
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * A null tiers list counts the same as an empty one, because the check compares against true.
     */
    override fun getItem(position: Int): Fragment {
        return if (data.tiers?.isNotEmpty() == true) {
            return when (position) {
                0 -> ShoppingMerchantDetailEarningCategoriesFragment.newInstance(data)
                1 -> ShoppingMerchantDetailOffersTabFragment.newInstance(data)
                else -> ShoppingMerchantDetailTermsTabFragment.newInstance(data.disclaimer ?: "")
            }
        } else {
            when (position) {
                0 -> ShoppingMerchantDetailOffersTabFragment.newInstance(data)
                else -> ShoppingMerchantDetailTermsTabFragment.newInstance(data.disclaimer ?: "")
            }
        }
    }

    override fun getCount(): Int {
        return if (data.tiers?.isNotEmpty() == true) 3 else 2
    }

    /**
     * Title resources are chosen by position within the active layout. With tiers, position 0 uses
     * tab_3, 1 uses tab_1 and 2 uses tab_2. Without tiers, 0 uses tab_1 and 1 uses tab_2.
     */
    override fun getPageTitle(position: Int): String? {
        return if (data.tiers?.isNotEmpty() == true) {
            when (position) {
                0 -> getStringResource(R.string.shopping_merchant_detail_tab_3)
                1 -> getStringResource(R.string.shopping_merchant_detail_tab_1)
                2 -> getStringResource(R.string.shopping_merchant_detail_tab_2)
                else -> null
            }
        } else {
            when (position) {
                0 -> getStringResource(R.string.shopping_merchant_detail_tab_1)
                // Position 2 only exists in the three-tab layout, but it is mapped here as well
                // and shares the terms title.
                1, 2 -> getStringResource(R.string.shopping_merchant_detail_tab_2)
                else -> null
            }
        }
    }

}
