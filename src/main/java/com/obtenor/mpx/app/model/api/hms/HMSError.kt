/*
 * Error payload that Gson maps from JSON through the SerializedName keys ID, Label and Reason. It
 * is passed between components as a Parcelable and written and read as three strings in the same
 * order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HMSError(
    @field:SerializedName("ID")
    val id: String,
    @field:SerializedName("Label")
    val label: String?,
    @field:SerializedName("Reason")
    val reason: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(label)
            writeString(reason)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HMSError> {
        override fun createFromParcel(parcel: Parcel): HMSError {
            return HMSError(parcel)
        }

        override fun newArray(size: Int): Array<HMSError?> {
            return arrayOfNulls(size)
        }
    }
}
