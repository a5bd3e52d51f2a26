/*
 * Feeds a pager exactly one page: getCount returns 1 and getItem builds a fresh MPNearbyFragment
 * whatever position is asked for.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.MPNearbyFragment

class MPTestMainPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return MPNearbyFragment.newInstance()
    }

    override fun getCount(): Int {
        return 1
    }

}
