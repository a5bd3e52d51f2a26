/*
 * Backs a six-page pager and creates a new fragment each time FragmentStatePagerAdapter asks for a
 * page.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.MPCatalogFragment
import com.obtenor.mpx.app.view.fragment.MPContactUsFragment
import com.obtenor.mpx.app.view.fragment.MPCreditCardsFragment
import com.obtenor.mpx.app.view.fragment.MPNearbyFragment
import com.obtenor.mpx.app.view.fragment.MPPurchasesFragment
import com.obtenor.mpx.app.view.fragment.MPTransactionHistoryFragment

class MPMainPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
	override fun getCount(): Int {
		return 6;
	}

	/**
	 * The order is 0 nearby, 1 catalog, 2 purchases, 3 transaction history and 4 credit cards.
	 * Position 5 and any other value fall to the contact-us page, so adding a page needs a higher
	 * getCount and a new branch before else.
	 */
	override fun getItem(position: Int): Fragment {
		return when (position) {
			0 -> MPNearbyFragment.newInstance()
			1 -> MPCatalogFragment.newInstance()
			2 -> MPPurchasesFragment.newInstance()
			3 -> MPTransactionHistoryFragment.newInstance()
			4 -> MPCreditCardsFragment.newInstance()
			else -> MPContactUsFragment.newInstance()
		}
	}
}
