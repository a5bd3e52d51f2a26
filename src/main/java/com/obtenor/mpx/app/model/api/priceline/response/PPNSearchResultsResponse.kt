/*
 * Gson model for a search results reply, holding its results wrapper, or a failure set through the
 * second constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.GetHotelExpressResultsWrapper

/**
 * The dotted key is read as one literal JSON name, and the wrapper stays null when it is absent.
 */
data class PPNSearchResultsResponse(
    @SerializedName("getHotelExpress.Results")
    var resultsWrapper: GetHotelExpressResultsWrapper? = null
) : MPAPIResponse() {

    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }

}
