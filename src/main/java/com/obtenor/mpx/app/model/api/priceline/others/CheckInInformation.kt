/*
 * Wraps an optional standard check-in flag taken from JSON by Gson and parcelled for Android
 * components. writeToParcel and Creator.createFromParcel share one layout: a 0 alone stands for
 * null, and otherwise a 1 is followed by the value as 0 or 1.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckInInformation(
        @SerializedName("standard_check_in")
        var standardCheckIn: Boolean? = null
) : Parcelable {
    class Creator : Parcelable.Creator<CheckInInformation> {
        override fun createFromParcel(parcel: Parcel): CheckInInformation {
            // Presence flag followed by the value as 0/1
            return CheckInInformation(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CheckInInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInInformation> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val standardCheckIn = this.standardCheckIn
        // For null, i stays 0 and is the only int written; true writes 1 then 1, and false writes
        // 1 then 0.
        val i: Int
        if (standardCheckIn == null) {
            i = 0
        } else {
            parcel.writeInt(1)
            i = if (standardCheckIn) 1 else 0
        }
        parcel.writeInt(i)
    }

    override fun describeContents(): Int {
        return 0
    }
}
