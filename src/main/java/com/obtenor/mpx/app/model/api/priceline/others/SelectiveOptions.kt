/*
 * Wraps one optional comments_allowed value from Gson-mapped JSON. It parcels the value as a
 * presence marker followed by the value, so null survives the round trip.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectiveOptions(
    @SerializedName("comments_allowed") var commentsAllowed: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SelectiveOptions> {
        override fun createFromParcel(parcel: Parcel): SelectiveOptions {
            // The first int is the marker. Writing 5 stores 1 then 5, which reads back as 5.
            // Writing null stores only 0, so the second readInt is skipped and the result is null.
            return SelectiveOptions(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectiveOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null marker, then the value if present
        val commentsAllowed = commentsAllowed
        if (commentsAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsAllowed)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
