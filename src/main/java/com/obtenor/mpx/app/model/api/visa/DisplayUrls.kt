/*
 * Holds the entry read from the JSON key "terms_and_conditions" and carries it through a Parcel by
 * handing the work to TermsAndConditions, with no header of its own.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DisplayUrls(
    @SerializedName("terms_and_conditions")
    val termsAndConditions: TermsAndConditions,

    ) : Parcelable {
    /**
     * Reads the nested object from the current parcel position, so it matches writeToParcel only
     * while both stay field-for-field in the same order.
     */
    constructor(parcel: Parcel) : this(
        TermsAndConditions.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        termsAndConditions.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayUrls> {
        override fun createFromParcel(parcel: Parcel): DisplayUrls {
            return DisplayUrls(parcel)
        }

        override fun newArray(size: Int): Array<DisplayUrls?> {
            return arrayOfNulls(size)
        }
    }
}
