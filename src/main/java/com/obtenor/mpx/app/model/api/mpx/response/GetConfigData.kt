/*
 * Holds a versioned configuration entry with its type and nested MpxV2 data, or an exception, and
 * moves it through a Parcel. writeToParcel and createFromParcel must handle fields in the same
 * order: flag and version, then type, then flag and the nested object.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.MpxV2
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetConfigData(
    val version: Int? = null,
    val type: String? = null,
    @SerializedName("MPX2") val mpxV2: MpxV2? = null
) : MPAPIResponse(), Parcelable {

    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val version = this.version
        // Nullable values are written as a presence flag followed by the value
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        // type needs no presence flag because writeString and readString carry null themselves.
        parcel.writeString(type)
        val mpxV2 = this.mpxV2
        if (mpxV2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mpxV2.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetConfigData> {
        override fun createFromParcel(parcel: Parcel): GetConfigData {
            // Arguments are evaluated left to right, so the reads run in the order writeToParcel
            // wrote them; a version of 5 arrives as the int 1 followed by 5.
            return GetConfigData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) MpxV2.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<GetConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
