/*
 * Carries the user-facing message that Gson reads from the UserFriendlyMessage key, and parcels it
 * as a single nullable string.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLOError(
        @SerializedName("UserFriendlyMessage") var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CLOError> {
            override fun createFromParcel(parcel: Parcel): CLOError {
                // This single read mirrors the single write above, so a null message comes back as
                // null.
                return CLOError(parcel.readString())
            }

            override fun newArray(size: Int): Array<CLOError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
