/*
 * Gson model for a support ticket reply, holding the status and message strings, or a failure set
 * through the second constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Each field is null when its JSON key is missing.
 */
data class PPNSubmitSupportTicketATLResponse(
   @SerializedName("status")
   var status: String? = null,

   @SerializedName("msg")
   var message: String? = null
) : MPAPIResponse() {
    constructor(exception: MPAPIServiceException?): this() {
        setException(exception)
    }

}
