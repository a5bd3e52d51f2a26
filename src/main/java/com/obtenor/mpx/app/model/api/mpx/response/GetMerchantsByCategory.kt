/*
 * Parcelable response model that carries the merchants of a category, or an error in their place.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.Merchant
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetMerchantsByCategory(
    val merchants: List<Merchant>? = null
) : MPAPIResponse(), Parcelable {
    /**
     * In the error form merchants stays null and exception carries the failure.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
