/*
 * Supplies the five pages of the ViewPager2 on the member dining screen, building a new fragment
 * for each position and giving a tab title for it. createFragment, getPageTitle and getItemCount
 * share positions 0 to 4, so the three must keep the same order and count.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.view.fragment.DiningAccountFragment3
import com.obtenor.mpx.app.view.fragment.DiningContactUsFragment
import com.obtenor.mpx.app.view.fragment.DiningCuisineTypeFragment
import com.obtenor.mpx.app.view.fragment.DiningEnrolledCardsFragment
import com.obtenor.mpx.app.view.fragment.DiningNearbyFragment2

class DiningMemberMainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        // Position 4, like any position out of range, falls to the else branch and gets the
        // contact-us page.
        return when (position) {
            0 -> DiningNearbyFragment2.newInstance()
            1 -> DiningCuisineTypeFragment.newInstance()
            2 -> DiningEnrolledCardsFragment.newInstance()
            3 -> DiningAccountFragment3.newInstance()
            else -> DiningContactUsFragment.newInstance()
        }
    }

    /**
     * Changing this count needs matching branches in both when blocks.
     */
    override fun getItemCount(): Int = 5

    /**
     * Returns null for any position past 4.
     */
    fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> getStringResource(R.string.dining_tab_nearby)
            1 -> getStringResource(R.string.dining_tab_cuisine_types)
            2 -> getStringResource(R.string.dining_tab_enrolled_cards)
            3 -> getStringResource(R.string.dining_tab_my_account)
            4 -> getStringResource(R.string.dining_tab_contact_us)
            else -> null
        }
    }
}
