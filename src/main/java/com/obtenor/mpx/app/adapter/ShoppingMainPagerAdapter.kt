/*
 * Drives the five fixed tabs of the shopping screen: extra miles, offers, stores, account and
 * contact us. getItem and getPageTitle use the same position order, and getCount fixes the range
 * to 0 through 4, so both methods stay aligned.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.view.fragment.ShoppingAccountFragment2
import com.obtenor.mpx.app.view.fragment.ShoppingContactUsFragment
import com.obtenor.mpx.app.view.fragment.ShoppingExtraMilesFragment
import com.obtenor.mpx.app.view.fragment.ShoppingOffersFragment
import com.obtenor.mpx.app.view.fragment.ShoppingStoresFragment

class ShoppingMainPagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Any position not matched, including 4, falls through to the contact-us fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ShoppingExtraMilesFragment.newInstance()
            1 -> ShoppingOffersFragment.newInstance()
            2 -> ShoppingStoresFragment.newInstance()
            3 -> ShoppingAccountFragment2.newInstance()
            else -> ShoppingContactUsFragment.newInstance()
        }
    }

    /**
     * Positions outside 0 to 4 get a null title; getCount keeps the pager from asking for them.
     */
    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> getStringResource(R.string.tab_button_title_shopping_extra_miles)
            1 -> getStringResource(R.string.tab_button_title_shopping_offers)
            2 -> getStringResource(R.string.tab_button_title_shopping_stores)
            3 -> getStringResource(R.string.tab_button_title_shopping_my_account)
            4 -> getStringResource(R.string.tab_button_title_shopping_contact_us)
            else -> null
        }
    }

    /**
     * Must match the number of branches in getItem and getPageTitle; raising it without new
     * branches would repeat the contact-us page with a null title.
     */
    override fun getCount(): Int {
        return 5
    }

}
