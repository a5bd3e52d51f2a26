/*
 * Hotel sort choices, each paired with a display-style label such as "Star rating".
 */
package com.obtenor.mpx.app.enum_

enum class PPNHotelSortType constructor(val value: String) {
    Miles("Miles"),
    StarRating("Star rating"),
    Name("Name"),
    Distance("Distance")
}
