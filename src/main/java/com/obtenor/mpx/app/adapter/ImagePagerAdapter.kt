/*
 * Pages through a fixed list of images, each shown by an ImageFragment built from the item and an
 * optional scale type. FragmentPagerAdapter keeps pages it has created in the fragment manager.
 */
package com.obtenor.mpx.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obtenor.mpx.app.view.fragment.ImageFragment

class ImagePagerAdapter(fragmentManager: FragmentManager, private val imageList: List<Any>, private val scaleType: Int? = null) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment = ImageFragment.newInstance(imageList[position], scaleType)

    override fun getCount(): Int = imageList.size
}
