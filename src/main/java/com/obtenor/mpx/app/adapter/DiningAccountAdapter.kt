/*
 * Provides a two-tab pager for the dining account. Position 0 is the account info fragment and any
 * other position is the rewards history fragment. Titles are fixed strings for positions 0 and 1
 * and null otherwise.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.BaseFragment
import com.obtenor.mpx.app.view.fragment.DiningAccountInfoFragment
import com.obtenor.mpx.app.view.fragment.DiningAccountRewardsHistoryFragment

class DiningAccountAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): BaseFragment = if (position == 0) DiningAccountInfoFragment.newInstance() else DiningAccountRewardsHistoryFragment.newInstance()

    override fun getCount() = 2

    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> "Account info"
            1 -> "Rewards history"
            else -> null
        }
    }
}
