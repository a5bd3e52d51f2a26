/*
 * Holds a feature category and its list of type strings as a Parcelable; writeToParcel writes the
 * category and then the list, and the Parcel constructor reads them back in the same order so each
 * field lines up.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningMerchantFeature(
    val category: String? = null,
    val types: List<String>? = null
): Parcelable {

    /**
     * Either value can come back null, because createStringArrayList returns null for a list that
     * writeStringList wrote as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(category)
        writeStringList(types)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningMerchantFeature> = object : Parcelable.Creator<DiningMerchantFeature> {
            override fun createFromParcel(source: Parcel): DiningMerchantFeature = DiningMerchantFeature(source)
            override fun newArray(size: Int): Array<DiningMerchantFeature?> = arrayOfNulls(size)
        }
    }
}
