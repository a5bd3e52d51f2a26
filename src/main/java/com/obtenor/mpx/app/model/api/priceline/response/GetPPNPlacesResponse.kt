/*
 * Carries places and amenity lookups, or only the failure that replaced them, and can be passed as
 * a Parcelable.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNAmenities
import com.obtenor.mpx.app.model.api.priceline.others.PPNPlaces

import kotlinx.parcelize.Parcelize

@Parcelize
data class GetPPNPlacesResponse(val places: PPNPlaces? = null,
                                val lookups: PPNAmenities? = null): MPAPIResponse(), Parcelable {

    /**
     * Both fields stay null here; only the inherited exception is set.
     */
    constructor(exception: MPAPIServiceException): this() {
        this.exception = exception
    }
}
