/*
 * Reply to storing a default FOP; the JSON key "fopid" maps to fopId, which stays null when the
 * key is absent.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class StoreAsDefaultFOP(
        @SerializedName("fopid") val fopId: String? = null
) : MPAPIResponse() {

    /**
     * Error form: fopId stays null and the exception is set on the inherited field.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
