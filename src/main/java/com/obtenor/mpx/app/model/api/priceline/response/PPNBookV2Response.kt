/*
 * Holds a status string and a bookV2TransactionID, read by Gson from same-named keys, or just an
 * error through the secondary constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNBookV2Response (
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("bookV2TransactionID")
    var bookV2TransactionID: String? = null
): MPAPIResponse(), Parcelable {

    /**
     * Both strings stay null; only the exception is set.
     */
    constructor(exception: MPAPIServiceException): this() {
        this.exception = exception
    }

}
