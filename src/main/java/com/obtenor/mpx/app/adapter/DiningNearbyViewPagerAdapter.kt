/*
 * Feeds ViewPager2 one page fragment per nearby merchant. Each page gets an id tied to the current
 * list generation, so a reload marks every old fragment as gone.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.view.fragment.DiningNearbyViewPagerFragment

class DiningNearbyViewPagerAdapter(activity: FragmentActivity, private val glide: RequestManager, val items: MutableList<DiningMerchant>) : FragmentStateAdapter(activity) {
    private var generation = 0L

    override fun getItemCount(): Int = items.size

    /**
     * The generation occupies the high 32 bits and the position the low 32; generation 2 at
     * position 3 gives (2 shl 32) or 3.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    /**
     * Ids from an earlier generation, or at a position past the list, are reported as absent, so
     * FragmentStateAdapter drops those fragments.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < items.size

    override fun createFragment(position: Int): Fragment {
        return DiningNearbyViewPagerFragment.newInstance(items.get(position))
    }

    fun load(newItems: MutableList<DiningMerchant>) {
        items.clear()
        items.addAll(newItems)
        // The generation is raised before notifying, so every id issued before the reload is
        // stale.
        generation++
        notifyDataSetChanged()
    }
}
