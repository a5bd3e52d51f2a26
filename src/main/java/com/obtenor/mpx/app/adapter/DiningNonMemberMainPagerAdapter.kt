/*
 * Supplies the four pages of the ViewPager2 on the non-member dining screen, with a tab title for
 * each: join-now first, then nearby, cuisine types and contact-us. It has no enrolled-cards or
 * account pages and puts join-now in front.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.view.fragment.DiningContactUsFragment
import com.obtenor.mpx.app.view.fragment.DiningCuisineTypeFragment
import com.obtenor.mpx.app.view.fragment.DiningJoinNowFragment
import com.obtenor.mpx.app.view.fragment.DiningNearbyFragment2

class DiningNonMemberMainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        // Position 3, like any larger position, falls to the contact-us page.
        return when (position) {
            0 -> DiningJoinNowFragment.newInstance()
            1 -> DiningNearbyFragment2.newInstance()
            2 -> DiningCuisineTypeFragment.newInstance()
            else -> DiningContactUsFragment.newInstance()
        }
    }

    /**
     * Must match the four positions that have titles in getPageTitle.
     */
    override fun getItemCount(): Int = 4

    /**
     * Returns null for any position past 3.
     */
    fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> getStringResource(R.string.dining_tab_join_now)
            1 -> getStringResource(R.string.dining_tab_nearby)
            2 -> getStringResource(R.string.dining_tab_cuisine_types)
            3 -> getStringResource(R.string.dining_tab_contact_us)
            else -> null
        }
    }
}
