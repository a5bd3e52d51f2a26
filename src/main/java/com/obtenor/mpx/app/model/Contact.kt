/*
 * Describes a contact with a name, one chosen email and a mutable list of all its email addresses,
 * made Parcelable so it can pass between Android components, with the email list written and read
 * last.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    var firstName: String? = null,
    var lastName: String? = null,
    var selectedEmailAddress: String? = null,
    var emailAddresses: MutableList<String> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(selectedEmailAddress)
        parcel.writeStringList(emailAddresses)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                selectedEmailAddress = parcel.readString(),
                emailAddresses = parcel.createStringArrayList() ?: mutableListOf()
            )
        }

        override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
    }
}
