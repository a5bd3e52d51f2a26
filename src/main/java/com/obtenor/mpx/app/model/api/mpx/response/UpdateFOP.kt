/*
 * Response to an FOP update; Gson maps the JSON key fopID onto fopId, which stays null when the
 * key is missing.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class UpdateFOP(
    @SerializedName("fopID")
    val fopId: String? = null
) : MPAPIResponse() {

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this() {
        // Leaves fopId null and keeps the error on the base response.
        setException(exception)
    }
}
