/*
 * Has the same two fields and keys as PPNBookV2Response but is a separate type, so each response
 * is decoded and parceled on its own.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNBookV2ResultViewedResponse (
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("bookV2TransactionID")
        var bookV2TransactionID: String? = null
): MPAPIResponse(), Parcelable {

    /**
     * Leaves status and bookV2TransactionID null.
     */
    constructor(exception: MPAPIServiceException): this() {
        this.exception = exception
    }

}
