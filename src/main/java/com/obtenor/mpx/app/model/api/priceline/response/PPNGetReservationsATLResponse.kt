/*
 * Gson target for a reservations-list reply with a reservations array of PPNReservation. The
 * exception constructor yields an empty response holding just the service error.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

data class PPNGetReservationsATLResponse(
        @SerializedName("reservations")
        var reservations: List<PPNReservation>? = null
) : MPAPIResponse() {

    // Exception
    constructor(exception: MPAPIServiceException): this() {
        setException(exception)
    }
}
