/*
 * Builds one page fragment per merchant for a classic ViewPager through FragmentStatePagerAdapter,
 * holding its merchants in the list given to the constructor.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.view.fragment.DiningNearbyViewPagerFragment

class DiningNearbyViewPagerAdapter2(fragmentManager: FragmentManager, private val items: MutableList<DiningMerchant>) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return DiningNearbyViewPagerFragment.newInstance(items.get(position))
    }

    override fun getCount(): Int = items.size
    /**
     * Refills the constructor's list in place rather than replacing it.
     */
    fun load(newItems: MutableList<DiningMerchant>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged after load destroy and
     * rebuild all pages, so none keeps an old merchant.
     */
    override fun getItemPosition(obj: Any): Int {
        return  PagerAdapter.POSITION_NONE
    }
}
