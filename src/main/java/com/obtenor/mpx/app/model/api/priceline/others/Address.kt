/*
 * Holds a postal address that Gson fills from JSON, and lets Android pass it through a Parcel.
 * Every field is a nullable string written with writeString, except cityidPpn. Because writeInt
 * cannot carry null, that Int is preceded by a presence flag. createFromParcel reads the fields in
 * the same order that writeToParcel writes them.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("city_name")
    var cityName: String? = null,
    @SerializedName("cityid_ppn")
    var cityidPpn: Int? = null,
    @SerializedName("address_line_one")
    var addressLineOne: String? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("state_name")
    var stateName: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("country_name")
    var countryName: String? = null,
    @SerializedName("zip")
    var zip: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityName)
        // Presence flag followed by the value when set
        if (cityidPpn != null) {
            dest.writeInt(1)
            // The !! is needed because a mutable property does not smart-cast after the null
            // check; the value is read a second time here.
            dest.writeInt(cityidPpn!!)
        } else dest.writeInt(0)
        dest.writeString(addressLineOne)
        dest.writeString(stateCode)
        dest.writeString(stateName)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(zip)

    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            val cityName = parcel.readString()
            // For example, a cityidPpn of 42 is written as 1 then 42 and read back as 42, while
            // null is written as 0 and the second read is skipped.
            val cityidPpn: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val addressLineOne = parcel.readString()
            val stateCode = parcel.readString()
            val stateName = parcel.readString()
            val countryCode = parcel.readString()
            val countryName = parcel.readString()
            val zip = parcel.readString()
            // The arguments are positional, so their order must match the constructor's parameter
            // order; cityName and stateName are both Strings and would not raise a type error if
            // swapped.
            return Address(
                cityName,
                cityidPpn,
                addressLineOne,
                stateCode,
                stateName,
                countryCode,
                countryName,
                zip
            )
        }

        /**
         * Returns an array of nulls, which the Parcelable machinery fills with rebuilt elements.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }

    }
}
