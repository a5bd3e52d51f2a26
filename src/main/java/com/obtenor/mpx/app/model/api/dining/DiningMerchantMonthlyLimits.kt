/*
 * Holds optional monthly spend and visit limits plus a benefit type as a Parcelable. Each nullable
 * Int is written as a flag, followed by its value only when it is present.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningMerchantMonthlyLimits(
    val maximumSpend: Int? = null,
    val maximumVisits: Int? = null,
    val benefitType: String? = null,
): Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each flag is read before its value. The
     * sequence 1, 300 gives maximumSpend 300, while 0 gives null and reads no value.
     */
    constructor(source: Parcel) : this(
    if (source.readInt() == 0) null else source.readInt(),
    if (source.readInt() == 0) null else source.readInt(),
    source.readString()
    )


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (maximumSpend == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maximumSpend)
        }
        if (maximumVisits == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maximumVisits)
        }
        writeString(benefitType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningMerchantMonthlyLimits> = object : Parcelable.Creator<DiningMerchantMonthlyLimits> {
            override fun createFromParcel(source: Parcel): DiningMerchantMonthlyLimits = DiningMerchantMonthlyLimits(source)
            override fun newArray(size: Int): Array<DiningMerchantMonthlyLimits?> = arrayOfNulls(size)
        }
    }
}
