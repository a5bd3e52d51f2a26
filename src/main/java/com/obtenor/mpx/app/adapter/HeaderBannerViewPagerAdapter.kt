/*
 * Pages through header banners, one HeaderBannerFragment per item in the list passed in. load
 * replaces that list's contents and tells the pager to refresh.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.HeaderBanner
import com.obtenor.mpx.app.view.fragment.HeaderBannerFragment

class HeaderBannerViewPagerAdapter(fragmentManager: FragmentManager, private val items: MutableList<HeaderBanner>) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment = HeaderBannerFragment.newInstance(items[position])

    override fun getCount(): Int = items.size

    fun load(newItems: List<HeaderBanner>) {
        mplog("items after reload: ${items}  ${items.size}  $newItems")
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE marks every existing page as stale, so after load the pager rebuilds each
     * fragment from the new banners instead of reusing the old ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
