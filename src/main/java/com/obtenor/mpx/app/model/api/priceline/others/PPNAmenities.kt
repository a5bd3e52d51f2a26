package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

data class PPNAmenities(
    val amenities: PPNTopAmenities? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PPNAmenities> {

            override fun createFromParcel(parcel: Parcel): PPNAmenities {
                return PPNAmenities(
                    amenities = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PPNTopAmenities>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PPNAmenities?> {
                return arrayOfNulls(size)
            }
        }
    }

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
        // A 0/1 flag precedes the nested object, so the reader can return null without reading
        // further. Because amenities is a val, the smart cast allows the call without !!.
        if (amenities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            amenities.writeToParcel(out, flags)
        }
    }
}
