/*
 * Holds an opening and a closing time as strings and moves them through an Android Parcel;
 * writeToParcel writes open then close, and the Parcel constructor reads them back in that order.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningMerchantDayHours(
    val open: String = "",
    val close: String = ""
): Parcelable {

    /**
     * Both reads must return non-null strings, because the casts throw on null.
     */
    constructor(source: Parcel) : this(
        source.readString() as String,
        source.readString() as String
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(open)
        writeString(close)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningMerchantDayHours> = object : Parcelable.Creator<DiningMerchantDayHours> {
            override fun createFromParcel(source: Parcel): DiningMerchantDayHours = DiningMerchantDayHours(source)
            override fun newArray(size: Int): Array<DiningMerchantDayHours?> = arrayOfNulls(size)
        }
    }
}
