/*
 * Holds the editable state of a lodging search; every field is a var, so the form can change
 * values in place.
 */
package com.obtenor.mpx.app.model

import com.obtenor.mpx.app.helper.getTodayLocalYYYYMMDD
import com.obtenor.mpx.app.helper.getTomorrowLocalYYYYMMDD
import com.obtenor.mpx.app.model.api.priceline.others.Cities

/**
 * The defaults give a one-night stay starting today, for one room and one guest.
 */
data class PPNSearchViewUiState(
    var searchString: String? = null,
    var destination: Cities? = null,
    var checkInDate: String = getTodayLocalYYYYMMDD(),
    var checkOutDate: String = getTomorrowLocalYYYYMMDD(),
    var numberOfRooms: Int = 1,
    var numberOfGuests: Int = 1,
)
