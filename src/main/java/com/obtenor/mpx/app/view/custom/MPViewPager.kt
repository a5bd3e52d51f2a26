package com.obtenor.mpx.app.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A Custom view pager that enables/disables swipe
 *
 */
class MPViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     *  Set if this view pager is enabled for swipe events
     */
    var swipeEnabled: Boolean = false

    /**
     * Returning false without calling super means no swipe can start. Swiping is off until
     * swipeEnabled is set to true.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(ev)
        } else false

    }

    /**
     * Never intercepting while disabled lets child views keep receiving their own touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false
    }
}
