/*
 * Supplies a two-page pager: page 0 is the catalog list, and every other position is the catalog
 * merchants page, built from categoryMerchants as it stands when that page is created.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.model.api.mpx.Merchant
import com.obtenor.mpx.app.view.fragment.MPCatalogListFragment
import com.obtenor.mpx.app.view.fragment.MPCatalogMerchantsFragment

class MPCatalogPagerAdapter(
        fragmentManager: FragmentManager,
        var categoryMerchants: MutableList<Merchant>? = null,
) : FragmentStatePagerAdapter(fragmentManager) {
	/**
	 * Each holds the fragment that getItem most recently created for its page, and stays null
	 * until the pager first asks for that page.
	 */
	var catalogListFragment: MPCatalogListFragment? = null
	var catalogMerchantsFragment: MPCatalogMerchantsFragment? = null

	override fun getCount(): Int {
		return 2;
	}

	override fun getItem(position: Int): Fragment {
		return if (position == 0) {
			catalogListFragment = MPCatalogListFragment.newInstance()
			catalogListFragment!!
		} else {
			catalogMerchantsFragment = MPCatalogMerchantsFragment.newInstance(categoryMerchants)
			catalogMerchantsFragment!!
		}
	}
}
