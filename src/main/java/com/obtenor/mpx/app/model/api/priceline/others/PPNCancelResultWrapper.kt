/*
 * Gson wrapper for the "results" object of a cancel response that can also be passed in a Parcel.
 * It writes an int flag before the optional nested object, 0 for null and 1 for present, followed
 * by that object's own parcel data.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PPNCancelResultWrapper(
    @SerializedName("results")
    var results: PPNCancelResults? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PPNCancelResultWrapper> {
        /**
         * The nested creator runs only when the flag is nonzero; otherwise nothing more is read.
         */
        override fun createFromParcel(parcel: Parcel): PPNCancelResultWrapper {
            return PPNCancelResultWrapper(
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PPNCancelResults>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PPNCancelResultWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is always written, even when results is null, so the reader stays in step.
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            results!!.writeToParcel(parcel, flags)
        }
    }
}
