/*
 * Holds the member ID and the online and offline auth codes from a dining account response,
 * passable through a Parcel; the exception constructor sets all three to empty strings and stores
 * the error through setException.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningValidateAccountInfo(
    @SerializedName("memberID")
    val memberID: String = "",
    val onlineAuthCode: String = "",
    val offlineAuthCode: String = ""
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    /**
     * The three strings are read in the order writeToParcel writes them; each !! throws if a read
     * yields null, which writes from this class never produce because every field is non-null.
     */
    private constructor(parcel: Parcel) : this(
        memberID = parcel.readString()!!,
        onlineAuthCode = parcel.readString()!!,
        offlineAuthCode = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberID)
        parcel.writeString(onlineAuthCode)
        parcel.writeString(offlineAuthCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningValidateAccountInfo> {
        override fun createFromParcel(parcel: Parcel): DiningValidateAccountInfo {
            return DiningValidateAccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<DiningValidateAccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
