/*
 * Holds two nullable action strings read from the JSON keys cancel and resend_itinerary, and
 * parcels them as two strings.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Actions(
    @SerializedName("cancel")
    var cancel: String? = null,
    @SerializedName("resend_itinerary")
    var resendItinerary: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel; swapping either side
        // would exchange the two values.
        dest.writeString(cancel)
        dest.writeString(resendItinerary)
    }

    companion object CREATOR : Parcelable.Creator<Actions> {
        override fun createFromParcel(parcel: Parcel): Actions {
            val cancel = parcel.readString()
            val resendItinerary = parcel.readString()
            return Actions(cancel, resendItinerary)
        }

        override fun newArray(size: Int): Array<Actions?> {
            return arrayOfNulls(size)
        }
    }
}
