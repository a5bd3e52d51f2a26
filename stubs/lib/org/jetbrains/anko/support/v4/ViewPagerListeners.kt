// Stand-in for the Anko library (org.jetbrains.anko.support.v4), which no registry here serves:
// a page listener block for a ViewPager.
package org.jetbrains.anko.support.v4

import androidx.viewpager.widget.ViewPager

/** Runs [block] for the page shown now and again each time another page is selected. */
fun ViewPager.onPageChangeListener(block: () -> Unit) {
    block()
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        // Anko runs its block once, to set up listener callbacks; this stub instead reruns it on
        // every page selection.
        override fun onPageSelected(position: Int) = block()
    })
}
