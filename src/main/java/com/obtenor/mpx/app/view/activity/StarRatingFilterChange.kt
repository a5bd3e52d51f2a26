/*
 * Maps a selected index to a star-rating filter on the activity's view model: 0 is All, 1 is
 * TwoStarsPlus and 2 is ThreeStarsPlus. Any other index, including negatives, becomes
 * FourStarsPlus.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNHotelStarRatingType

internal class StarRatingFilterChange(
    private val activity: PPNMainActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.viewModel.setStarRatingFilter(
            when (index) {
                0 -> PPNHotelStarRatingType.All
                1 -> PPNHotelStarRatingType.TwoStarsPlus
                2 -> PPNHotelStarRatingType.ThreeStarsPlus
                else -> PPNHotelStarRatingType.FourStarsPlus
            },
        )
    }
}
