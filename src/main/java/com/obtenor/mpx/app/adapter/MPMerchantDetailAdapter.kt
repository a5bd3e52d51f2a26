/*
 * Feeds a three-tab pager for one merchant with the info, more-locations and purchases fragments.
 * Each fragment gets the same nullable location list and merchant details that the adapter holds,
 * so both values must be set when the adapter is built.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import com.obtenor.mpx.app.view.fragment.MPMerchantInfoFragment
import com.obtenor.mpx.app.view.fragment.MPMerchantMoreLocationsFragment
import com.obtenor.mpx.app.view.fragment.MPMerchantPurchasesFragment

class MPMerchantDetailAdapter(
        fragmentManager: FragmentManager,
        val merchantLocations: MutableList<MerchantLocationList>? = null,
        val getMerchantDetails: GetMerchantDetails? = null,
) : FragmentStatePagerAdapter(fragmentManager) {
	override fun getCount(): Int {
		return 3;
	}

	/**
	 * Titles come from string resources, and a position outside 0 to 2 has no title, so it returns
	 * null.
	 */
	override fun getPageTitle(position: Int): String? {
		return when (position) {
			0 -> getStringResource(R.string.mp_merchant_detail_tab_1)
			1 -> getStringResource(R.string.mp_merchant_detail_tab_2)
			2 -> getStringResource(R.string.mp_merchant_detail_tab_3)
			else -> null
		}
	}

	/**
	 * Position 2 and any higher value land on the purchases fragment, which matches the third
	 * title.
	 */
	override fun getItem(position: Int): Fragment {
		return when (position) {
			0 -> MPMerchantInfoFragment.newInstance(merchantLocations, getMerchantDetails)
			1 -> MPMerchantMoreLocationsFragment.newInstance(merchantLocations, getMerchantDetails)
			else -> MPMerchantPurchasesFragment.newInstance(merchantLocations, getMerchantDetails)
		}
	}
}
