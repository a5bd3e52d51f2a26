/*
 * Gson model for a hotel details reply, holding its results wrapper, or a failure set through the
 * second constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.GetHotelDetailsResultsWrapper

/**
 * The wrapper comes from the JSON key getHotelHotelDetails and stays null when that key is absent.
 */
data class PPNHotelDetailsResponse(
    @SerializedName("getHotelHotelDetails")
    var resultsWrapper: GetHotelDetailsResultsWrapper? = null
) : MPAPIResponse() {

    /**
     * Error path that leaves the wrapper null and records the failure on the base response.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }

}
