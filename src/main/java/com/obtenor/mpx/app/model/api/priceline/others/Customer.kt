/*
 * Holds customer contact details and a card summary that Gson maps from JSON, and lets them be
 * passed as a Parcelable. The address is written behind a 0/1 presence flag and delegates to
 * Address2. The five strings follow in declaration order, and createFromParcel must read them in
 * that same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("address")
    var address: Address2?=null,
    @SerializedName("card_type")
    var cardType: String?=null,
    @SerializedName("card_last_four")
    var cardLastFour: String?=null,
    @SerializedName("email")
    var email: String?=null,
    @SerializedName("name")
    var name: String?=null,
    @SerializedName("phone_number")
    var phoneNumber: String?=null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Address2 is written through its own writeToParcel, so the flag is what marks a null
        // address.
        if (address == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        address!!.writeToParcel(parcel, flags) }
        // writeString encodes null itself, so the string fields need no flag, and readString
        // returns null for them.
        parcel.writeString(cardType)
        parcel.writeString(cardLastFour)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
    }
    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            // Argument order matches the write order, with the address flag first and then the
            // five strings.
            return Customer(
                address =  if (parcel.readInt() == 0) null else Address2.CREATOR.createFromParcel(parcel),
                cardType = parcel.readString(),
                cardLastFour = parcel.readString(),
                email = parcel.readString(),
                name = parcel.readString(),
                phoneNumber = parcel.readString(),
            )
        }
        override fun newArray(size: Int): Array<Customer?> {
            return Array(size) { null }
        }
    }
}
