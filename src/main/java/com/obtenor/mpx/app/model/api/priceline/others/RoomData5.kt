/*
 * Carries a room's name, code, confirmation code and title, which Gson maps from snake_case keys.
 * It flattens them to a Parcel as four nullable strings.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomData5(
    @SerializedName("name") var name : String? = null,
    @SerializedName("code") var code : String? = null,
    @SerializedName("confirmation_code") var confirmationCode : String? = null,
    @SerializedName("title") var title : String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomData5> {
        /**
         * Strings are read in the exact order writeToParcel writes them. Swapping two writes would
         * silently put one field's value into another.
         */
        override fun createFromParcel(parcel: Parcel): RoomData5 {
            val name = parcel.readString()
            val code = parcel.readString()
            val confirmationCode = parcel.readString()
            val title = parcel.readString()
            return RoomData5(name, code, confirmationCode, title)
        }

        override fun newArray(size: Int): Array<RoomData5?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcel.writeString accepts null, so these fields need no separate presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(confirmationCode)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
