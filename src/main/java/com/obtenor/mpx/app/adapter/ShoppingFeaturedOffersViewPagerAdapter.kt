/*
 * Pages featured offers with one ShoppingFeaturedHeaderOfferFragment per ShoppingResponse, so the
 * page count always equals offers.size.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse
import com.obtenor.mpx.app.view.fragment.ShoppingFeaturedHeaderOfferFragment

class ShoppingFeaturedOffersViewPagerAdapter(
        fragmentManager: FragmentManager,
        private val offers: List<ShoppingResponse>) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Builds a fresh fragment for the offer at this index, which must be in 0 until offers.size.
     */
    override fun getItem(position: Int): Fragment {
        return ShoppingFeaturedHeaderOfferFragment.newInstance(offers[position])
    }

    override fun getCount(): Int {
        return offers.size
    }

}
