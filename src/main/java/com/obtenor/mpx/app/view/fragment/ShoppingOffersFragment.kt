/*
 * Builds a two-page ViewPager in code and turns it to its second page when the bus delivers
 * OnSeeAllOffersClicked.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.adapter.ShoppingOffersPagerAdapter
import com.obtenor.mpx.app.event.OnSeeAllOffersClicked

/**
 * The shopping Offers tab: featured offers, then all offers, in ShoppingOffersPagerAdapter's pager.
 * "See all offers" on the featured page turns to the all-offers page.
 */
class ShoppingOffersFragment : BaseFragment() {

    private var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager(inflater.context).apply {
            // A view built in code has no id, and a pager whose adapter holds child fragments
            // needs one to attach their views.
            id = View.generateViewId()
            adapter = ShoppingOffersPagerAdapter(childFragmentManager)
            pager = this
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is cleared so that an event arriving after the view is gone does nothing.
        pager = null
    }

    @Subscribe
    fun onSeeAllOffersClicked(event: OnSeeAllOffersClicked) {
        // Page 1 is the second page, all offers; true animates the turn.
        pager?.setCurrentItem(1, true)
    }

    companion object {
        fun newInstance() = ShoppingOffersFragment()
    }
}
