/*
 * Minimum star-rating filters for hotels; All carries 0 and the others carry their star floor.
 */
package com.obtenor.mpx.app.enum_

enum class PPNHotelStarRatingType constructor(val value: Int) {
    All(0),
    TwoStarsPlus(2),
    ThreeStarsPlus(3),
    FourStarsPlus(4)
}
