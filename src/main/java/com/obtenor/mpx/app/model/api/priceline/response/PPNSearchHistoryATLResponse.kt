/*
 * Gson model for a search history reply, holding a list of past hotel searches, or a failure set
 * through the second constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory

/**
 * The list is null when hotel_search_history is absent and empty when it arrives as an empty
 * array.
 */
data class PPNSearchHistoryATLResponse(
    @SerializedName("hotel_search_history")
    var hotelSearchHistory: List<HotelSearchHistory>? = null
) : MPAPIResponse() {

    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }

}
