/*
 * Models an optional rebate amount with display prefix, suffix and currency names, plus an
 * original amount and currency, expiry and disclaimer text. It parcels every field in declaration
 * order.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class Rebate(
    val prefix: String? = null,
    val value: Double? = null,
    val currency: String? = null,
    val currencyLong: String? = null,
    val suffix: String? = null,
    val originalValue: Double? = null,
    val originalCurrency: String? = null,
    val originalCurrencyLong: String? = null,
    val expires: String? = null,
    val disclaimer: String? = null
) : Parcelable {
    /**
     * Each nullable Double comes after an int flag. A flag of 0 means null and no double follows,
     * while any other value means a double comes next. These reads must mirror writeToParcel field
     * for field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        // For example, value 12.5 writes 1 and then 12.5, while a null value writes only 0, so the
        // reader skips readDouble and stays aligned.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        parcel.writeString(currency)
        parcel.writeString(currencyLong)
        parcel.writeString(suffix)
        // Uses the same presence flag scheme as value, here for originalValue.
        if (originalValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(originalValue)
        }
        parcel.writeString(originalCurrency)
        parcel.writeString(originalCurrencyLong)
        parcel.writeString(expires)
        parcel.writeString(disclaimer)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rebate> {
            override fun createFromParcel(parcel: Parcel): Rebate = Rebate(parcel)
            override fun newArray(size: Int): Array<Rebate?> = arrayOfNulls(size)
        }
    }
}
