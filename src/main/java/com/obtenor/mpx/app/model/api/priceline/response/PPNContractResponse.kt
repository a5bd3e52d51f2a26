/*
 * Gson target for a Contract reply that maps the getHotelExpress.Contract key to a multi-contract
 * results wrapper. The secondary constructor instead builds an empty response carrying a service
 * error.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNMultiContractResultsWrapper

data class PPNContractResponse(
        @SerializedName("getHotelExpress.Contract")
        var resultsWrapper: PPNMultiContractResultsWrapper? = null
) : MPAPIResponse() {

    // Exception
    constructor(exception: MPAPIServiceException): this() {
        setException(exception)
    }
}
