package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.HotelData3

/**
 * (HotelData3) -> Unit that forwards hotel clicks to onHotelItemClick.
 */
class HotelItemClickHandler(
    private val activity: PPNMainActivity
) : (HotelData3) -> Unit {
    /**
     * Each clicked hotel goes straight to onHotelItemClick with no filtering.
     */
    override fun invoke(hotel: HotelData3) = activity.onHotelItemClick(hotel)
}
