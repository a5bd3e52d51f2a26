/*
 * Describes one offer location, which Gson maps from JSON through the SerializedName keys and
 * which passes between components as a Parcel. The private constructor reads thirteen values by
 * position. Its read calls must follow the primary constructor's parameter order and the exact
 * sequence in writeToParcel, so adding, removing or reordering a field means changing both places
 * together.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VisaOfferLocation(@SerializedName("location_name") val locationName: String = "",
                             val longitude: Double = 0.0,
                             val latitude: Double = 0.0,
                             @SerializedName("address_line1") val addressLine1: String = "",
                             @SerializedName("address_line2") val addressLine2: String = "",
                             @SerializedName("address_line3") val city: String = "",
                             @SerializedName("state_prov") val state: String = "",
                             @SerializedName("postal_code") val postalCode: String = "",
                             val country: String = "",
                             @SerializedName("phone_number") val phoneNumber: String = "",
                             val website: String = "",
                             @SerializedName("pass_through_url") val passThroughUrl: String = "",
                             val distance: Double = 0.0) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VisaOfferLocation> {
        override fun createFromParcel(parcel: Parcel): VisaOfferLocation {
            return VisaOfferLocation(parcel)
        }

        override fun newArray(size: Int): Array<VisaOfferLocation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString()!! throws if it finds a null string at that position. These fields are
     * non-null Kotlin Strings, so the matching writes never put a null there.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationName)
        // Longitude is written before latitude, and the reader relies on that same order; swapping
        // either side would quietly exchange the coordinates.
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        parcel.writeString(country)
        parcel.writeString(phoneNumber)
        parcel.writeString(website)
        parcel.writeString(passThroughUrl)
        parcel.writeDouble(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

}
