/*
 * Carries one reward history entry that Gson fills from the JSON keys name, logo, miles, status
 * and date, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order. miles is written with an
 * int flag first, so a null value comes back as null.
 */
package com.obtenor.mpx.app.model.api.clo.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLORewardHistory(@SerializedName(value = "name") var name: String? = null,
@SerializedName(value = "logo") var logo: String? = null,
@SerializedName(value = "miles") var miles: Int? = null,
@SerializedName(value = "status") var status: String? = null,
@SerializedName(value = "date") var date: String? = null,
): Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them. For miles, a flag of 0 gives null
     * and any other flag means the next int is the value, so a 1 followed by 250 gives 250.
     */
    private constructor(parcel: Parcel): this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString())
    {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        // A presence flag precedes the nullable miles value
        if (miles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(miles!!)
        }
        parcel.writeString(status)
        parcel.writeString(date)
    }

    companion object CREATOR : Parcelable.Creator<CLORewardHistory> {
            override fun createFromParcel(parcel: Parcel): CLORewardHistory {
            return CLORewardHistory(parcel)
        }

        override fun newArray(size: Int): Array<CLORewardHistory?> {
            return arrayOfNulls(size)
           }

    }

}
