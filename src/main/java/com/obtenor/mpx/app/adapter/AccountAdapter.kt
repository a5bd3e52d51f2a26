/*
 * Supplies the three pages of the account detail pager (favorites, contact and about), each titled
 * from a string resource.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.view.fragment.AccountAboutFragment
import com.obtenor.mpx.app.view.fragment.AccountContactFragment
import com.obtenor.mpx.app.view.fragment.AccountFavoritesFragment

class AccountAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Builds a fresh fragment each time the pager needs to create a page. Any position above 1
        // gives the about page, while getPageTitle returns null past 2.
        return when (position) {
            0 -> AccountFavoritesFragment.newInstance()
            1 -> AccountContactFragment.newInstance()
            else -> AccountAboutFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> getStringResource(R.string.account_detail_tab_1)
            1 -> getStringResource(R.string.account_detail_tab_2)
            2 -> getStringResource(R.string.account_detail_tab_3)
            else -> null
        }
    }

    /**
     * Must match the branches above; a count of 3 keeps positions within 0 to 2.
     */
    override fun getCount() = 3
}
