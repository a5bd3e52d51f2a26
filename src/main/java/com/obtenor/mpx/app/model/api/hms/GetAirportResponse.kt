/*
 * Carries one airport lookup reply between Android components as a Parcelable: an optional Airport
 * result, a transaction string and an optional ATLError. The secondary constructor and
 * writeToParcel must agree field by field, because a Parcel is read back in exactly the order it
 * was written.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class GetAirportResponse(val result: Airport?,
                              val transaction: String?,
                              val error: ATLError?) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Airport>().createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ATLError.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable nested object is preceded by an int flag, 0 for absent and 1 for present,
        // which the constructor checks before calling a creator.
        if (null == result) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
        parcel.writeString(transaction)
        if (null == error) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAirportResponse> {
        override fun createFromParcel(parcel: Parcel): GetAirportResponse {
            return GetAirportResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetAirportResponse?> {
            return arrayOfNulls(size)
        }
    }

}
