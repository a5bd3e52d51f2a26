/*
 * Describes the context of an error as nullable strings that Gson maps from the named JSON keys,
 * plus a list of strings. Both are parcelled as five strings followed by the string list, and
 * CREATOR reads them back in the same order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorContext(
    @SerializedName("ID")
    val id: String?,
    @SerializedName("Action")
    val action: String?,
    @SerializedName("Label")
    val label: String?,
    @SerializedName("Reason")
    val reason: String?,
    @SerializedName("ActivityID")
    val activityID: String?,
    @SerializedName("NotableObjects")
    val notableObjects: List<String>?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(action)
        parcel.writeString(label)
        parcel.writeString(reason)
        parcel.writeString(activityID)
        // A null list is written as a length marker that createStringArrayList turns back into
        // null, so null survives the round trip, and an empty list comes back empty.
        parcel.writeStringList(notableObjects)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorContext> {
            override fun createFromParcel(parcel: Parcel): ErrorContext {
                return ErrorContext(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ErrorContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
