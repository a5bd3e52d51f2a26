/*
 * Holds one day of hours: a day string, a nullable list of DiningMerchantDayHours entries and an
 * open-for-business flag, sent through an Android Parcel. writeToParcel writes the day string, a
 * presence flag, the list size and each entry, then the boolean as an int. The Parcel constructor
 * reads that same layout back and hands each entry to the nested CREATOR.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningMerchantHours(
    val dayOfWeek: String="",
    val dayHours: List<DiningMerchantDayHours>?= null,
    val openForBusiness: Boolean=false

): Parcelable {

    constructor(source: Parcel) : this(
        source.readString() as String,
        if (source.readInt() == 0) null else ArrayList<DiningMerchantDayHours>().apply {
            source.readInt().also { size ->
                for (i in 0 until size) {
                    add(DiningMerchantDayHours.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(dayOfWeek)
        // A null list writes only 0, with no size or entries after it; two entries write 1, 2,
        // entry, entry.
        if (dayHours == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dayHours.let {
                writeInt(it.size)
                it.forEach { dayHours ->
                    dayHours.writeToParcel(this, flags)
                }
            }
        }
        writeInt((if (openForBusiness) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningMerchantHours> = object : Parcelable.Creator<DiningMerchantHours> {
            override fun createFromParcel(source: Parcel): DiningMerchantHours = DiningMerchantHours(source)
            override fun newArray(size: Int): Array<DiningMerchantHours?> = arrayOfNulls(size)
        }
    }
}
