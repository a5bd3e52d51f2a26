/*
 * Holds one phone contact as strings, with the primary flag read from the JSON key isPrimary into
 * a private string and exposed as a Boolean. writeToParcel and CREATOR.createFromParcel move all
 * thirteen fields through a Parcel as strings in constructor order, so the two lists must be
 * changed together. equals compares the raw strings field by field.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContactPhone (
    val areaCode: String = "",
    val countryCode: String = "",
    val countryCodeNumber: String = "",
    val deviceType: String = "",
    val extension: String = "",
    @SerializedName("isPrimary")
    private val _isPrimary: String = "false",
    val isPrivate: String = "",
    val phoneNo: String = "",
    val phoneType: String = "",
    val remark: String = "",
    val sequenceNo: String = "",
    val effectiveDate: String = "",
    val languagecode: String = "")
    : Parcelable
{
    // True only when the stored string is "true" ignoring case; "TRUE" gives true, while "yes",
    // "1" or the empty string give false.
    val isPrimary: Boolean
        get() = _isPrimary.toBoolean()

    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the parcel format; createFromParcel reads positionally, so a reordered
    // or added field must be mirrored there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(areaCode)
        dest.writeString(countryCode)
        dest.writeString(countryCodeNumber)
        dest.writeString(deviceType)
        dest.writeString(extension)
        dest.writeString(_isPrimary)
        dest.writeString(isPrivate)
        dest.writeString(phoneNo)
        dest.writeString(phoneType)
        dest.writeString(remark)
        dest.writeString(sequenceNo)
        dest.writeString(effectiveDate)
        dest.writeString(languagecode)
    }

    override fun equals(other: Any?) : Boolean {
        if (null == other || other !is ContactPhone)
            return false
        // Compares _isPrimary as raw text, so records holding "true" and "TRUE" are unequal even
        // though isPrimary is true for both.
        return this.areaCode == other.areaCode &&
               this.countryCode == other.countryCode &&
               this.countryCodeNumber == other.countryCodeNumber &&
               this.deviceType == other.deviceType &&
               this.extension == other.extension &&
               this._isPrimary == other._isPrimary &&
               this.isPrivate == other.isPrivate &&
               this.phoneNo == other.phoneNo &&
               this.phoneType == other.phoneType &&
               this.remark == other.remark &&
               this.sequenceNo == other.sequenceNo &&
               this.effectiveDate == other.effectiveDate &&
               this.languagecode == other.languagecode
    }
    companion object CREATOR : Parcelable.Creator<ContactPhone> {
        /**
         * Arguments map to constructor parameters by position, matching the write order; each !!
         * throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ContactPhone {
            return ContactPhone(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactPhone?> {
            return arrayOfNulls(size)
        }
    }
}
