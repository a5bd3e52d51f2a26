/*
 * Holds a postal address that Gson fills from JSON, mapping each property to its snake_case key,
 * and that can move between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: they write and read the six nullable strings in one fixed
 * order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address2(
    @SerializedName("city_name")
    var cityName: String? = null,
    @SerializedName("address_line_one")
    var addressLineOne: String? = null,
    @SerializedName("address_line_two")
    var addressLineTwo: String? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("zip")
    var zip: String? = null
) : Parcelable {
    /**
     * The write order must match the constructor argument order in createFromParcel, because the
     * strings are read back by position; swapping two writes would silently swap those fields on
     * the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        parcel.writeString(addressLineOne)
        parcel.writeString(addressLineTwo)
        parcel.writeString(stateCode)
        parcel.writeString(countryCode)
        parcel.writeString(zip)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Address2> = object : Parcelable.Creator<Address2> {
        override fun createFromParcel(parcel: Parcel): Address2 {
            return Address2(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Address2?> {
            return arrayOfNulls(size)
        }
    }
    }
}
