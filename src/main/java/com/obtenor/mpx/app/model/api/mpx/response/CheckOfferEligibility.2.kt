package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * This class represents the response for the check offer eligibility request.
 *
 * @property isEligibile whether the member is eligible to get an offer.
 */
data class CheckOfferEligibility(
    val isEligibile: String = ""
) : MPAPIResponse() {

    /**
     * Secondary constructor to be called when an exception occurs.
     *
     * @param exception - MPAPIServiceException param
     */
    constructor(exception: MPAPIServiceException): this() {
        // isEligibile keeps its empty-string default here, so check exception before treating it
        // as an answer.
        this.exception = exception
    }
}
