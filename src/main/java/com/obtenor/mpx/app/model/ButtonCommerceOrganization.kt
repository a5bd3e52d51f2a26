/*
 * Carries an organization record parsed from JSON and moves it across Parcel boundaries. Every
 * field is an optional string, so the Parcel constructor reads eight nullable strings in the order
 * writeToParcel writes them. Reordering either side swaps values between fields.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonCommerceOrganization(
        val description: String? = null,
        @SerializedName("earn_rates")
        val earnRates: String? = null,
        @SerializedName("earn_unit")
        val earnUnit: String? = null,
        val id: String? = null,
        val logourl: String? = null,
        val name: String? = null,
        val terms: String? = null,
        val url: String? = null
) : Parcelable {
    /**
     * No null checks are needed here because each parameter accepts null, and a null written by
     * writeString reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Write order is description, earnRates, earnUnit, id, logourl, name, terms, url, matching the
     * constructor's reads one for one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(earnRates)
        parcel.writeString(earnUnit)
        parcel.writeString(id)
        parcel.writeString(logourl)
        parcel.writeString(name)
        parcel.writeString(terms)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonCommerceOrganization> {
        override fun createFromParcel(parcel: Parcel): ButtonCommerceOrganization {
            return ButtonCommerceOrganization(parcel)
        }

        override fun newArray(size: Int): Array<ButtonCommerceOrganization?> {
            return arrayOfNulls(size)
        }
    }
}
