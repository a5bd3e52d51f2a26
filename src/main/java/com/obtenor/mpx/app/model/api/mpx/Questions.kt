/*
 * Carries an optional list of security questions, a server name, an exception code and message,
 * and a required count, and moves them through a Parcel. Writing and reading follow one fixed
 * field order, and SecurityQuestion encodes and decodes each list item itself.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class Questions(val securityQuestions: List<SecurityQuestion>? = null,
                     val serverName: String? = null,
                     val exceptionCode: String? = null,
                     val exceptionMessage: String? = null,
                     val requiredQuestionsToSave: Int = 0): Parcelable {
    // The list is stored as a presence flag, then its size, then the items
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { SecurityQuestion.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
            ) {
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so the reader takes the flag, size,
     * items, three strings and the int in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (securityQuestions == null) {
            parcel.writeInt(0)
        } else {
            // A present but empty list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(securityQuestions.size)
            for (securityQuestion in securityQuestions) {
                securityQuestion.writeToParcel(parcel, flags)
            }
        }
        // Nullable strings are written as is; readString returns them as null.
        parcel.writeString(serverName)
        parcel.writeString(exceptionCode)
        parcel.writeString(exceptionMessage)
        parcel.writeInt(requiredQuestionsToSave)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Questions> {
        override fun createFromParcel(parcel: Parcel): Questions {
            return Questions(parcel)
        }

        override fun newArray(size: Int): Array<Questions?> {
            return arrayOfNulls(size)
        }
    }
}
