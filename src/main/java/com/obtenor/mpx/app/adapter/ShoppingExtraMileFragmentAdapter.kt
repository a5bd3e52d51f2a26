/*
 * Supplies a two-page pager in which page 0 builds a new offers fragment and every other position
 * builds a new stores fragment. Positions 0 and 1 get fixed titles, and any other position gets a
 * null title.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.ShoppingExtraMileOffersFragment
import com.obtenor.mpx.app.view.fragment.ShoppingExtraMileStoresFragment

class ShoppingExtraMileFragmentAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if(position == 0)  ShoppingExtraMileOffersFragment.newInstance() else ShoppingExtraMileStoresFragment.newInstance()
    }

    override fun getCount() = 2

    override fun getPageTitle(position: Int) = when (position) {
        0 -> "Extra mile offers"
        1 -> "Extra mile stores"
        else -> null
    }
}
