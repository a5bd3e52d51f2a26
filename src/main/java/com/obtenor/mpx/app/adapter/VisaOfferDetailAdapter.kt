/*
 * Supplies a fixed three-page pager for one offer, where each page is a fragment created from that
 * same offer and titled from string resources.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.view.fragment.VisaOfferInfoFragment
import com.obtenor.mpx.app.view.fragment.VisaOfferLocationsFragment
import com.obtenor.mpx.app.view.fragment.VisaOfferOnlineFragment

class VisaOfferDetailAdapter(fragmentManager: FragmentManager, val offer: Offer) : FragmentStatePagerAdapter(fragmentManager) {
    
    /**
     * FragmentStatePagerAdapter calls this when a page is needed. Position 2 reaches the else
     * branch, which would also catch any position above 2.
     */
    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> VisaOfferInfoFragment.newInstance(offer)
            1 -> VisaOfferLocationsFragment.newInstance(offer)
            else -> VisaOfferOnlineFragment.newInstance(offer)
        }
    }
    
    
    override fun getPageTitle(position: Int): String? {
        
        return when(position){
            0 -> getStringResource(R.string.visa_offer_detail_tab_1)
            1 -> getStringResource(R.string.visa_offer_detail_tab_2)
            // Positions outside 0 to 2 get no title.
            2 -> getStringResource(R.string.visa_offer_detail_tab_3)
            else -> null
        }
    }
    
    override fun getCount(): Int {
        return 3
    }
}
