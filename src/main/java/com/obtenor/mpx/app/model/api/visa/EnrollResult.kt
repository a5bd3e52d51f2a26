/*
 * Models an enrollment response that extends MPAPIResponse, with JSON keys mapped by
 * SerializedName and defaults filling absent fields. In a Parcel it is an Int, then five strings,
 * then an optional SignUpBonus preceded by a 1 or 0 flag. The parcel constructor must read in
 * exactly the order writeToParcel writes.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse

data class EnrollResult(
    @SerializedName("is_enrolled")
    val isEnrolled: Int = 0,
    val result: String = "none",
    val message: String = "",
    @SerializedName("card_last_four")
    val cardLastFour: String = "",
    @SerializedName("tp_sid")
    val tpSid: String = "",
    @SerializedName("card_id")
    val cardId: String = "",
    val signUpBonus:SignUpBonus? = null,

) : MPAPIResponse(), Parcelable {

    /**
     * Each string is non-null asserted, so a parcel with a null in those slots throws;
     * writeToParcel only ever writes these non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else SignUpBonus.CREATOR.createFromParcel(parcel),

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isEnrolled)
        parcel.writeString(result)
        parcel.writeString(message)
        parcel.writeString(cardLastFour)
        parcel.writeString(tpSid)
        parcel.writeString(cardId)
        // The flag tells the reader whether bonus data follows: a null bonus writes just 0, and
        // the reader returns null without consuming anything more.
        if (signUpBonus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signUpBonus!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrollResult> {
        override fun createFromParcel(parcel: Parcel): EnrollResult {
            return EnrollResult(parcel)
        }

        override fun newArray(size: Int): Array<EnrollResult?> {
            return arrayOfNulls(size)
        }
    }
}
