/*
 * Two-page variant of the account pager with no favorites page.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.view.fragment.AccountAboutFragment
import com.obtenor.mpx.app.view.fragment.AccountContactFragment

class AccountAdapterV3(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Positions shift down by one from the three-page adapter, so position 0 is contact titled
        // with tab_2 and 1 is about titled with tab_3. Any other position also gives about.
        return when (position) {
            0 -> AccountContactFragment.newInstance()
            else -> AccountAboutFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> getStringResource(R.string.account_detail_tab_2)
            1 -> getStringResource(R.string.account_detail_tab_3)
            else -> null
        }
    }

    override fun getCount() = 2
}
