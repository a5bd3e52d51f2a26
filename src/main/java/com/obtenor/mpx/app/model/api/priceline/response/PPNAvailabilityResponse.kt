/*
 * Gson reads the literal key getHotelExpress.Availability, dot included, into resultsWrapper,
 * since Gson does not treat dots as nested paths.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNAvailabilityResultsWrapper

data class PPNAvailabilityResponse (
    @SerializedName("getHotelExpress.Availability")
    var resultsWrapper: PPNAvailabilityResultsWrapper? = null
): MPAPIResponse() {

    /**
     * Sets only the inherited exception; resultsWrapper keeps its null default.
     */
    constructor(exception: MPAPIServiceException): this() {
        this.exception = exception
    }

}
