/*
 * Holds an address-verification result (cleansed address, match status and match exception) and
 * flattens it to an Android Parcel and back. Each nullable nested object is written as an int
 * flag, 0 for absent and 1 for present, followed by the object's own fields. createFromParcel
 * reads the same sequence back.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.CleansedAddress
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.MatchException

data class VerifyAddress(
    val cleansedAddress: CleansedAddress? = null,
    val matchStatus: String? = null,
    val matchException: MatchException? = null
) : MPAPIResponse(), Parcelable {

    /**
     * Builds a result with all three fields null and records the failure in the exception property
     * inherited from MPAPIResponse.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match createFromParcel: flag, cleansed address, status, flag, match
        // exception.
        if (cleansedAddress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            cleansedAddress.writeToParcel(parcel, flags)
        }
        parcel.writeString(matchStatus)
        if (matchException == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            matchException.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VerifyAddress> {
        override fun createFromParcel(parcel: Parcel): VerifyAddress {
            return VerifyAddress(
                cleansedAddress = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<CleansedAddress>().createFromParcel(parcel),
                matchStatus = parcel.readString(),
                matchException = if (parcel.readInt() == 0) null else MatchException.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VerifyAddress?> {
            return arrayOfNulls(size)
        }
    }
}
