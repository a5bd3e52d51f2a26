/*
 * Pages the offers screen between a featured-offers tab at position 0 and an all-offers tab
 * otherwise. Each getItem call creates a new fragment and records it in the matching public field.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.view.fragment.ShoppingAllOffersFragment
import com.obtenor.mpx.app.view.fragment.ShoppingFeaturedOffersFragment

class ShoppingOffersPagerAdapter(
        fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Null until getItem has built position 0. After that it holds the most recently created
     * featured fragment, not necessarily the one on screen.
     */
    var shoppingFeaturedOffersFragment: ShoppingFeaturedOffersFragment? = null
    var shoppingAllOffersFragment: ShoppingAllOffersFragment? = null

    /**
     * Any position other than 0 yields the all-offers fragment, so the count of 2 maps exactly to
     * the two fields.
     */
    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            shoppingFeaturedOffersFragment = ShoppingFeaturedOffersFragment.newInstance()
            return shoppingFeaturedOffersFragment!!
        } else {
            shoppingAllOffersFragment = ShoppingAllOffersFragment.newInstance()
            return shoppingAllOffersFragment!!
        }
    }

    override fun getCount(): Int {
        return 2
    }

}
