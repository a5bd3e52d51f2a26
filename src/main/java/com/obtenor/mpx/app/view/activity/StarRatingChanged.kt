/*
 * Sets the star rating filter from a button index: 0 is All, 1 is TwoStarsPlus, 2 is
 * ThreeStarsPlus, and every other index, including 3 or a negative one, is FourStarsPlus.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNHotelStarRatingType

internal class StarRatingChanged(private val activity: PPNMainActivity): (Int) -> Unit {

    override fun invoke(idx: Int) {
        activity.viewModel.setStarRatingFilter(
            when(idx) {
                0 -> PPNHotelStarRatingType.All
                1 -> PPNHotelStarRatingType.TwoStarsPlus
                2 -> PPNHotelStarRatingType.ThreeStarsPlus
                else -> PPNHotelStarRatingType.FourStarsPlus
            }
        )
    }

}
