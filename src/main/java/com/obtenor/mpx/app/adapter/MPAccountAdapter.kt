/*
 * A two-page pager for the account screen: transaction history first, credit cards second, each
 * with a fixed English title.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.BaseFragment
import com.obtenor.mpx.app.view.fragment.MPCreditCardsFragment
import com.obtenor.mpx.app.view.fragment.MPTransactionHistoryFragment

class MPAccountAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): BaseFragment {
        // Every position except 0 gives the credit-cards page. getCount of 2 limits this to
        // positions 0 and 1.
        return if (position == 0) MPTransactionHistoryFragment.newInstance() else MPCreditCardsFragment.newInstance()
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): String? {
        // Titles match getItem's order, and positions other than 0 or 1 get null.
        return if (position == 0) "Transaction history" else if (position == 1) "Credit cards" else null
    }
}
