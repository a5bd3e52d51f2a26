/*
 * Reads a booking result and its lookup from the sibling keys getHotelExpress.Book and
 * getHotelExpress.LookUp; a missing key leaves its field null.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNBookResultWrapper
import com.obtenor.mpx.app.model.api.priceline.others.PPNLookupResultsWrapper

import kotlinx.parcelize.Parcelize

/**
 * Parcelize and the data-class equals and copy use only these two properties, not the inherited
 * exception.
 */
@Parcelize
data class PPNBookResponse (@SerializedName("getHotelExpress.Book")
                            var resultsWrapper: PPNBookResultWrapper? = null,
                            @SerializedName("getHotelExpress.LookUp")
                            var lookupResultWrapper: PPNLookupResultsWrapper? = null): MPAPIResponse(), Parcelable {

    constructor(exception: MPAPIServiceException): this() {
        this.exception = exception
    }
}
