/*
 * Turns a sort-segment index into a hotel sort type and stores it in the view model: 0 Miles, 1
 * StarRating, 2 Name, and any other index Distance.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNHotelSortType

internal class SortTypeSelector(activity: PPNMainActivity) : (Int) -> Unit {
    val activity: PPNMainActivity
    init {
        this.activity = activity
    }
    override fun invoke(arg1: Int) {
        this.activity.viewModel.setSortType(when (arg1) {
            0    -> PPNHotelSortType.Miles
            1    -> PPNHotelSortType.StarRating
            2    -> PPNHotelSortType.Name
            else -> PPNHotelSortType.Distance
        })
    }
}
