/*
 * Holds a member's tier level as a parcelable API response, or an empty response that carries a
 * service exception instead.
 */
package com.obtenor.mpx.app.model.api.rewardnetwork

import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

import kotlinx.parcelize.Parcelize

@Parcelize
data class RNGetMemberTier(
        val tierLevel: String? = null
) : MPAPIResponse(), Parcelable {

    /**
     * Builds a response whose tierLevel is null and hands the exception to the inherited
     * setException.
     */
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

}
