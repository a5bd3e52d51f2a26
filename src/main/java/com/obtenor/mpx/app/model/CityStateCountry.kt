/*
 * Carries an optional city, state and country and makes them Parcelable, writing and reading the
 * three strings in one fixed order.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

data class CityStateCountry(
    val city: String? = null,
    val state: String? = null,
    val country: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<CityStateCountry> {
        override fun createFromParcel(parcel: Parcel): CityStateCountry {
            // The arguments are positional (city, state, country), so they must match the write
            // order; swapping a write or a read would silently mix the fields.
            return CityStateCountry(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CityStateCountry?> {
            return arrayOfNulls(size)
        }
    }
}
