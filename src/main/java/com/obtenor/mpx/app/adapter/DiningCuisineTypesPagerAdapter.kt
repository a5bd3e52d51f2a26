/*
 * Two-page adapter that creates the cuisine list fragment and the merchants fragment on demand and
 * keeps the latest of each in public fields.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.DiningCuisineTypeMerchantsFragment
import com.obtenor.mpx.app.view.fragment.DiningCuisineTypesListFragment

/** The cuisine types tab: page 0 lists the cuisine types, page 1 the restaurants of the one chosen. */
class DiningCuisineTypesPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    var diningCuisineTypesListFragment: DiningCuisineTypesListFragment? = null
    var diningCuisineTypeMerchantsFragment: DiningCuisineTypeMerchantsFragment? = null

    override fun getCount() = 2

    /**
     * Any position other than 0 gives the merchants page. Each field stays null until the pager
     * asks for its page and is replaced on every new creation.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) {
        DiningCuisineTypesListFragment.newInstance().also { diningCuisineTypesListFragment = it }
    } else {
        DiningCuisineTypeMerchantsFragment.newInstance().also { diningCuisineTypeMerchantsFragment = it }
    }
}
