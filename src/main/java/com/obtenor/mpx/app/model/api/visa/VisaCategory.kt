/*
 * Carries an optional list of categories and flattens it into an Android Parcel so it can pass
 * between components. The private constructor reads back exactly what writeToParcel writes, and
 * hands each element to VisaCategory_'s CREATOR and writeToParcel.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class VisaCategory(val categories: List<VisaCategory_>? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VisaCategory> {
        override fun createFromParcel(parcel: Parcel): VisaCategory {
            return VisaCategory(parcel)
        }

        override fun newArray(size: Int): Array<VisaCategory?> {
            return arrayOfNulls(size)
        }
    }

    // A leading 0 marks a null list; otherwise the size and the elements follow
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<VisaCategory_>(size)
            for (i in 0 until size) {
                list.add(VisaCategory_.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val categories = this.categories
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            // An empty list still writes 1 then 0, so it comes back as an empty list rather than
            // null. A two-item list writes 1 and 2, then each item's fields in list order.
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
