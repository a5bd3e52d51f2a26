/*
 * Holds a category id and name and writes them to a Parcel as an int then a string, the order the
 * private constructor reads them in.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class VisaCategory_(val id : Int = 0, val name : String = "") : Parcelable {
    companion object CREATOR : Parcelable.Creator<VisaCategory_> {
        override fun createFromParcel(parcel: Parcel): VisaCategory_ {
            return VisaCategory_(parcel)
        }

        override fun newArray(size: Int): Array<VisaCategory_?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! throws if a null string sits at this position; writeToParcel never writes one because
     * name is non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
