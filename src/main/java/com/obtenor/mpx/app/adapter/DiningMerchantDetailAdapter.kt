/*
 * Backs a classic ViewPager on the merchant detail screen with two pages, photos and map, both
 * built from the merchant given to the constructor. That merchant may be null and is passed as is
 * to each fragment's newInstance.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.view.fragment.DiningMerchantMapFragment
import com.obtenor.mpx.app.view.fragment.DiningMerchantPhotosFragment

class DiningMerchantDetailAdapter(
    fragmentManager: FragmentManager,
    val merchant: DiningMerchant? = null,
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // Any position other than 0 yields the map page, so with getCount of 2 only positions 0
        // and 1 occur.
        return if (position == 0) {
            DiningMerchantPhotosFragment.newInstance(merchant)
        } else {
            DiningMerchantMapFragment.newInstance(merchant)
        }
    }

    override fun getCount(): Int  = 2

    /**
     * Titles past position 1 are null.
     */
    override fun getPageTitle(position: Int): String? {
        return when(position) {
            0 -> getStringResource(R.string.dining_merchant_detail_tab_1)
            1 -> getStringResource(R.string.dining_merchant_detail_tab_2)
            else -> null
        }
    }
}
