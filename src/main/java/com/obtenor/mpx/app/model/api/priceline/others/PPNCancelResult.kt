/*
 * Holds a cancellation response of three optional strings, filled by Gson and Parcelable. The
 * three strings are written and read in the same order: status, trackingId, cancellationId.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PPNCancelResult(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("tracking_id")
    var trackingId: String? = null,

    @SerializedName("cancellation_id")
    var cancellationId: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PPNCancelResult> {
        /**
         * No presence flags are needed because readString can return null for a string written as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): PPNCancelResult {
            return PPNCancelResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PPNCancelResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Swapping any two writes here would give createFromParcel mismatched fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(trackingId)
        parcel.writeString(cancellationId)
    }
}
