package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Used for adding an FOP to the Profile.
 */
data class AddFOP(
    val fopId: String? = null
) : MPAPIResponse() {
    /**
     * Error path: fopId stays null and only the exception is set.
     */
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }
}
