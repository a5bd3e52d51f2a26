/*
 * Gson maps the JSON key getHotelAutoSuggestV2 onto a results wrapper; a failed call instead
 * yields an instance holding only the exception.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNAutoSuggestV2ResultsWrapper

data class PPNAutoSuggestV2Response (
    @SerializedName("getHotelAutoSuggestV2")
    var resultsWrapper: PPNAutoSuggestV2ResultsWrapper? = null
): MPAPIResponse() {

    /**
     * resultsWrapper stays null here.
     */
    constructor(exception: MPAPIServiceException): this() {
        this.exception = exception
    }

}
