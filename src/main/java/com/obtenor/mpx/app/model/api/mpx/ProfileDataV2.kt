/*
 * Holds a member profile and copies it across an Android Parcel by hand. The parcel carries no
 * field names, so writeToParcel and the CREATOR companion must walk all sixteen properties in the
 * same order and with the same types. Adding or reordering a property means changing both. Two
 * helpers derive values: whether the card flag is set, and a postal code of at most five
 * characters.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileDataV2(
    val updatedMemberID: String,
    val memberLevel: Int,
    val memberStatusDesc: String,
    val enrollDate: String,
    val title: String,
    val firstName: String,
    val lastName: String,
    val middleInitial: String,
    val newBalance: Int = 0,
    @SerializedName("cardIndicator")
    val cardIndicator: String? = null,
    val currentBalanceExpiry: String,
    val emailAddress: String? = null,
    val customerID: Int = 0,
    val homeAddressPostalCode: String? = null,
    val businessAddressPostalCode: String? = null,
    val cardType: String? = null
    ) : Parcelable {

    /**
     * True only for an exact, case-sensitive "Y"; null, "y" and "N" all give false.
     */
    fun isChaseMember(): Boolean {
        return cardIndicator == "Y"
    }

    fun getZipCode(): String {
        return when {
            // The home code wins whenever it is non-null, even if it is empty. take(5) turns
            // "60601-1234" into "60601" and leaves shorter strings whole.
            homeAddressPostalCode != null -> homeAddressPostalCode.take(5)
            businessAddressPostalCode != null -> businessAddressPostalCode.take(5)
            else -> ""
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(updatedMemberID)
        out.writeInt(memberLevel)
        out.writeString(memberStatusDesc)
        out.writeString(enrollDate)
        out.writeString(title)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(middleInitial)
        out.writeInt(newBalance)
        out.writeString(cardIndicator)
        out.writeString(currentBalanceExpiry)
        out.writeString(emailAddress)
        out.writeInt(customerID)
        out.writeString(homeAddressPostalCode)
        out.writeString(businessAddressPostalCode)
        out.writeString(cardType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileDataV2> {
        /**
         * The !! reads line up with the non-null String properties, which writeToParcel always
         * wrote from non-null values; the nullable properties are read without !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProfileDataV2(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<ProfileDataV2?>(size)
    }
}
