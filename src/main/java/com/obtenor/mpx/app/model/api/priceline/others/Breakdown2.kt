/*
 * Describes one charge line, with its name, type, prepaid marker and totals in a source and a
 * display currency, read from JSON by Gson and carried across Android components as a Parcelable.
 * The write and read sides walk the eight fields in the same declared order. Strings are written
 * directly, while each nullable number gets an int presence flag first. Reordering or adding a
 * field on only one side shifts every later read.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Breakdown2(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("is_prepaid")
    var isPrepaid: Int? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("source_currency")
    var sourceCurrency: String? = null,
    @SerializedName("source_total")
    var sourceTotal: Double? = null,
    @SerializedName("display_currency")
    var displayCurrency: String? = null,
    @SerializedName("display_total")
    var displayTotal: Double? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Breakdown2> {
        override fun createFromParcel(parcel: Parcel): Breakdown2 {
            // Nullable numbers are preceded by a presence flag
            return Breakdown2(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Breakdown2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Breakdown2> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        // Copying the property to a local lets the compiler smart-cast the mutable var to a
        // non-null Int for writeInt.
        val isPrepaid = this.isPrepaid
        if (isPrepaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPrepaid)
        }
        parcel.writeString(description)
        parcel.writeString(sourceCurrency)
        val sourceTotal = this.sourceTotal
        if (sourceTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(sourceTotal)
        }
        parcel.writeString(displayCurrency)
        val displayTotal = this.displayTotal
        if (displayTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(displayTotal)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
