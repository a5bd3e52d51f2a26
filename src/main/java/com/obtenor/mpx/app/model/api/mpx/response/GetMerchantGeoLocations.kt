/*
 * Parcelable response model that carries merchant location lists, or an error in their place.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary constructor's properties, so an exception set by the secondary
 * constructor does not go into the parcel.
 */
@Parcelize
data class GetMerchantGeoLocations(
    val merchantLocationList: List<MerchantLocationList>? = null
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
