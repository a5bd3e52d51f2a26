/*
 * Holds a bonus description, percentage and miles as strings and sends them through a Parcel in
 * that order; ExtraBonuse reuses this same write and read pair for its own parceling.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class ExtraBonus(
    val description: String = "",
    val bonusPercentage: String = "",
    val bonusMiles: String = "")
    : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(bonusPercentage)
        dest.writeString(bonusMiles)
    }

    override fun equals(other: Any?) : Boolean {
        if (null == other || other !is ExtraBonus)
            return false
        // Equal only when all three strings match exactly, so "10" and "10.0" differ.
        var result = this.description == other.description &&
                this.bonusPercentage == other.bonusPercentage &&
                this.bonusMiles == other.bonusMiles
        return result
    }
    companion object CREATOR : Parcelable.Creator<ExtraBonus> {
        /**
         * Reads the three strings in write order; a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ExtraBonus {
            return ExtraBonus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExtraBonus?> {
            return arrayOfNulls(size)
        }
    }
}
