/*
 * Carries four security-update settings, mapped from JSON keys by Gson annotations, and lets them
 * pass through an Android Parcel. createFromParcel reads the values in exactly the order
 * writeToParcel writes them, because the Parcel stores no field names.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecurityUpdateV2(
    @SerializedName("PasswordOnlyAllowed")
    val passwordOnlyAllowed: Boolean = true,
    @SerializedName("AccountItemsToUpdate")
    val accountItemsToUpdate: List<String>? = null,
    @SerializedName("UpdateLaterAllowed")
    val updateLaterAllowed: Boolean = false,
    @SerializedName("DaysToCompleteSecurityUpdate")
    val daysToCompleteSecurityUpdate: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false, and on reading any nonzero int
        // comes back as true.
        parcel.writeInt(if (passwordOnlyAllowed) 1 else 0)
        // A null list is written as a marker that createStringArrayList reads back as null.
        parcel.writeStringList(accountItemsToUpdate)
        parcel.writeInt(if (updateLaterAllowed) 1 else 0)
        parcel.writeInt(daysToCompleteSecurityUpdate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityUpdateV2> {
            override fun createFromParcel(parcel: Parcel): SecurityUpdateV2 {
                return SecurityUpdateV2(
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SecurityUpdateV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
