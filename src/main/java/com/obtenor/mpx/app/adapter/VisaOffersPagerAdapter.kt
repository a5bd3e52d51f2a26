/*
 * Supplies a fixed set of four Visa offer screens to a ViewPager through
 * FragmentStatePagerAdapter. The pager asks getCount for the page total, then calls getItem for
 * each page's fragment and getPageTitle for its tab label, using the same positions 0 to 3.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStringResource
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import com.obtenor.mpx.app.view.fragment.VisaCompletedOffersFragment
import com.obtenor.mpx.app.view.fragment.VisaContactUsFragment
import com.obtenor.mpx.app.view.fragment.VisaCurrentOffersFragment
import com.obtenor.mpx.app.view.fragment.VisaEnrolledCardsFragment

class VisaOffersPagerAdapter(fragmentManager: FragmentManager, val checkOffers: VCNCheckOffers? = null): FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Builds a new fragment on each call; position 3 and any other value fall through to the
     * contact-us page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 ->  VisaCurrentOffersFragment.newInstance()
            1 ->  VisaCompletedOffersFragment.newInstance()
            2 ->  VisaEnrolledCardsFragment.newInstance()
            else -> VisaContactUsFragment.newInstance()
        }
    }

    /**
     * Unlike getItem, only positions 0 to 3 get a label, and any other position yields null.
     */
    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 ->  getStringResource(R.string.tab_button_title_visa_current_offers)
            1 ->  getStringResource(R.string.tab_button_title_visa_completed_offers)
            2 ->  getStringResource(R.string.tab_button_title_visa_enrolled_cards)
            3 -> getStringResource(R.string.tab_button_title_visa_contact_us)
            else -> null
        }
    }

    /**
     * Must match the four positions that getItem and getPageTitle handle.
     */
    override fun getCount(): Int {
        return 4
    }
}
