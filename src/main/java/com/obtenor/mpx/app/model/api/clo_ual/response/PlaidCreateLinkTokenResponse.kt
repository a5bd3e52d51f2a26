/*
 * Holds three nullable strings that Gson maps from the expiration, link_token and request_id keys,
 * and passes them between components as a Parcelable. The exception constructor leaves all three
 * strings null and only sets the inherited exception field.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class PlaidCreateLinkTokenResponse(

    @SerializedName("expiration")
    var expiration: String? = null,

    @SerializedName("link_token")
    var linkToken: String? = null,

    @SerializedName("request_id")
    var requestId: String? = null

): MPAPIResponse(), Parcelable {

    constructor(exception: MPAPIServiceException): this() {
        super.exception = exception
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiration)
        parcel.writeString(linkToken)
        parcel.writeString(requestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaidCreateLinkTokenResponse> {

        override fun createFromParcel(parcel: Parcel): PlaidCreateLinkTokenResponse {
            // The three reads are positional, so they must follow the write order, which is also
            // the constructor's parameter order: expiration, linkToken, requestId.
            return PlaidCreateLinkTokenResponse(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlaidCreateLinkTokenResponse?> {
            return arrayOfNulls(size)
        }
    }

}
