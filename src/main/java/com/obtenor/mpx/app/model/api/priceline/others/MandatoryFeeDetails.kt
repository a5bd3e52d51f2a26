/*
 * Holds one mandatory fee as read from JSON, where Gson maps the snake_case keys onto the fields,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order. Each nullable total and the
 * nested breakdown is written as an int presence flag, followed by the value only when the flag is
 * 1. The breakdown is written inline through its own writeToParcel and read back through
 * Breakdown.CREATOR.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MandatoryFeeDetails(
    @SerializedName("source_currency")
    var sourceCurrency: String? = null,
    @SerializedName("source_total")
    var sourceTotal: Double? = null,
    @SerializedName("display_currency")
    var displayCurrency: String? = null,
    @SerializedName("display_total")
    var displayTotal: Double? = null,
    @SerializedName("breakdown")
    var breakdown: Breakdown? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourceCurrency)
        // A total of 12.5 is written as 1 then 12.5, while a null total is written as just 0 with
        // no double after it, so the reader has to check the flag before reading a double.
        if (sourceTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(sourceTotal!!)
        }
        out.writeString(displayCurrency)
        if (displayTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(displayTotal!!)
        }
        // After the flag 1, the breakdown's own fields follow directly in this parcel, at the
        // position where createFromParcel hands the parcel to Breakdown.CREATOR.
        if (breakdown == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            breakdown!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MandatoryFeeDetails> {

            override fun createFromParcel(parcel: Parcel): MandatoryFeeDetails {
                // Kotlin evaluates named arguments in the order they are written, so these reads
                // run in write order; moving a line would misalign every read after it.
                return MandatoryFeeDetails(
                    sourceCurrency = parcel.readString(),
                    sourceTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    displayCurrency = parcel.readString(),
                    displayTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    breakdown = if (parcel.readInt() == 0) null else Breakdown.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MandatoryFeeDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
