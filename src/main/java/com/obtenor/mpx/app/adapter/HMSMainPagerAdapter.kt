/*
 * Supplies the four tabs of a pager: nearby, current orders, reward history and contact us. Each
 * getItem call builds a new fragment through newInstance, and FragmentStatePagerAdapter decides
 * when to call it and when to drop pages.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.view.fragment.HMSContactUsFragment
import com.obtenor.mpx.app.view.fragment.HMSCurrentOrdersFragment
import com.obtenor.mpx.app.view.fragment.HMSNearbyFragment
import com.obtenor.mpx.app.view.fragment.HMSRewardHistoryFragment

class HMSMainPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0, 1 or 2 yields the contact-us page, so only getCount's value
        // of 4 keeps positions in range.
        return if (position == 0) HMSNearbyFragment.newInstance() else if (position == 1) HMSCurrentOrdersFragment.newInstance() else if (position == 2) HMSRewardHistoryFragment.newInstance() else HMSContactUsFragment.newInstance()
    }

    override fun getPageTitle(position: Int): String? {
        // Titles follow the same order as getItem, and any position above 3 gives null.
        return if (position == 0) getStringResource(R.string.hms_tab_nearby) else if (position == 1) getStringResource(R.string.hms_tab_current_orders) else if (position == 2) getStringResource(R.string.hms_tab_reward_history) else if (position == 3) getStringResource(R.string.hms_tab_contact_us) else null
    }

    override fun getCount(): Int {
        return 4
    }
}
