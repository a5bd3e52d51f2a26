/*
 * Maps the same JSON fields as PPNBookResults, but for Gson deserialization only, since it does
 * not implement Parcelable.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class PPNBookingHistoryATLRawResults(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("status_code")
    var statusCode: Int? = null,

    @SerializedName("book_data")
    var bookData: BookData? = null,

    @SerializedName("contract_data")
    var contractData: ContractData? = null,

    @SerializedName("request_key")
    var requestKey: String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("time")
    var time: String? = null,
)
