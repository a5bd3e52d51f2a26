/*
 * Gson model for a multi-contract reply, holding its results wrapper, or a failure set through the
 * second constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNMultiContractResultsWrapper

/**
 * The dotted key is matched as one literal JSON name, and the wrapper stays null when it is
 * missing.
 */
data class PPNMultiContractResponse(
    @SerializedName("getHotelExpress.MultiContract")
    var resultsWrapper: PPNMultiContractResultsWrapper? = null
) : MPAPIResponse() {
    /**
     * Error path that leaves the wrapper null and records the failure on the base response.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }

}
