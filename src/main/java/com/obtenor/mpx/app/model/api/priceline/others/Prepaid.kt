/*
 * Carries a prepaid price block in the same field layout as Postpaid: Gson maps the JSON keys and
 * Parcelable moves it between Android components. Reading mirrors writing step for step. A 0 or 1
 * flag marks whether each total and the breakdown list are present, and a present list is followed
 * by its count and its entries.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Prepaid constructor(
    @SerializedName("source_currency")	var sourceCurrency	: String? = null,
    @SerializedName("source_total")		var sourceTotal		: Double? = null,
    @SerializedName("display_currency")	var displayCurrency	: String? = null,
    @SerializedName("display_total")	var displayTotal		: Double? = null,
    @SerializedName("breakdown")		var breakdown		: List<Breakdown2>? = null
):Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else mutableListOf<Breakdown2>().apply {
            // The count read here bounds the loop, so a list of three entries was written as 1, 3
            // and then three Breakdown2 records.
            repeat(parcel.readInt()) { add(Breakdown2.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceCurrency)
        if (sourceTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(sourceTotal!!)
        }
        parcel.writeString(displayCurrency)
        if (displayTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(displayTotal!!)
        }
        // A null breakdown writes only the 0 flag, so reading gives null back rather than an empty
        // list.
        if (breakdown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(breakdown!!.size)
            breakdown!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prepaid> {
        override fun createFromParcel(parcel: Parcel): Prepaid {
            return Prepaid(parcel)
        }

        override fun newArray(size: Int): Array<Prepaid?> {
            return arrayOfNulls(size)
        }
    }

}
