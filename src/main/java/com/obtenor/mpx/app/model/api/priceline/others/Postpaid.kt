/*
 * Carries a postpaid price block that Gson fills from JSON keys and that can be passed between
 * Android components as a Parcel. The parcel constructor reads values in exactly the order
 * writeToParcel writes them. Before each nullable number and before the list, an int flag is
 * written: 0 for null, 1 for present. The list also carries its size.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Postpaid  constructor(

    @SerializedName("source_currency")	var sourceCurrency		: String?	= null,
    @SerializedName("source_total")		var sourceTotal		    : Double?	= null,
    @SerializedName("display_currency")	var displayCurrency   : String?	= null,
    @SerializedName("display_total")	var displayTotal		: Double?	= null,
    @SerializedName("breakdown")		var breakdown		    : List<Breakdown2>? = null

):Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else mutableListOf<Breakdown2>().apply {
            // Each entry is rebuilt through the Breakdown2 creator, which must consume exactly
            // what Breakdown2 writes, or every later read shifts. An empty list arrives as flag 1
            // and size 0, not as null.
            repeat(parcel.readInt()) { add(Breakdown2.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceCurrency)
        // With sourceTotal 12.5 this writes 1 and then 12.5, while null writes only 0, so the
        // reader knows whether a double follows.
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

    companion object CREATOR : Parcelable.Creator<Postpaid> {
        override fun createFromParcel(parcel: Parcel): Postpaid {
            return Postpaid(parcel)
        }

        override fun newArray(size: Int): Array<Postpaid?> {
            return arrayOfNulls(size)
        }
    }

}
