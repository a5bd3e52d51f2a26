/*
 * Response model that carries a list of merchant categories, or an error in place of data.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.MerchantCategory

data class GetMerchantCategories(
    val merchantCategories: List<MerchantCategory>? = null
) : MPAPIResponse() {
    /**
     * In the error form the list stays null and only exception is set.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
