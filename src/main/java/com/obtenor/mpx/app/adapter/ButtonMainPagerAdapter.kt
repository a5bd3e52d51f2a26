/*
 * Builds one fragment per tab for a three-page pager, passing the optional id only to the first
 * page.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.ButtonContactUsFragment
import com.obtenor.mpx.app.view.fragment.ButtonMerchantsFragment
import com.obtenor.mpx.app.view.fragment.ButtonRewardHistoryFragment

/**
 * Pager adapter for the Button tabs: merchants, reward history and contact us
 */
class ButtonMainPagerAdapter(
    fragmentManager: FragmentManager,
    val id: String? = null
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Positions 0 and 1 map to merchants and reward history. Any other position gives contact us;
     * with a count of 3 that is only position 2.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ButtonMerchantsFragment.newInstance(id)
        1 -> ButtonRewardHistoryFragment.newInstance()
        else -> ButtonContactUsFragment.newInstance()
    }

    override fun getCount(): Int = 3
}
