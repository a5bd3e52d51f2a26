/*
 * Sets the view model's sort type from a button index: 0 is Miles, 1 is StarRating, 2 is Name, and
 * any other index, negatives included, is Distance.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNHotelSortType

internal class SortTypeSelected(private val activity: PPNMainActivity): (Int) -> Unit {

    override fun invoke(idx: Int) {
        activity.viewModel.setSortType(
            when (idx) {
                0 -> PPNHotelSortType.Miles
                1 -> PPNHotelSortType.StarRating
                2 -> PPNHotelSortType.Name
                else -> PPNHotelSortType.Distance
            }
        )
    }

}
