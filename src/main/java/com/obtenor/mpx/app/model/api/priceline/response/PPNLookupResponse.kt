/*
 * Gson model for a lookup reply, holding its results wrapper, or a failure set through the second
 * constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNLookupResultsWrapper

/**
 * Gson treats the dotted name as one literal key, not a nested path, so the reply must contain
 * exactly that key.
 */
data class PPNLookupResponse(
    @SerializedName("getHotelExpress.LookUp")
    var resultWrapper: PPNLookupResultsWrapper? = null
) : MPAPIResponse() {

    constructor(exception: MPAPIServiceException?): this() {
        setException(exception)
    }

}
