/*
 * Holds a room's name, code, confirmation code and policy list, which Gson maps from snake_case
 * JSON keys, and lets the object travel in an Android Parcel. writeToParcel and createFromParcel
 * must keep the same field order: three strings, then the policy list.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomData4(
    @SerializedName("name") var name : String? = null,
    @SerializedName("code") var code : String? = null,
    @SerializedName("confirmation_code") var confirmationCode : String? = null,
    @SerializedName("policy_data") var policyData : List<PolicyData2>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomData4> {
        override fun createFromParcel(parcel: Parcel): RoomData4 {
            val name = parcel.readString()
            val code = parcel.readString()
            val confirmationCode = parcel.readString()
            // A leading 0 means the list was null, and no count follows it. Any other value is
            // followed by the entry count, so a list written empty reads back as an empty list,
            // not null.
            val policyData = if (parcel.readInt() == 0) null else ArrayList<PolicyData2>().apply {
                repeat(parcel.readInt()) {
                    // Each entry was written by its own writeToParcel with no class header. It
                    // must therefore be read back directly through PolicyData2's creator.
                    add(kotlinx.parcelize.parcelableCreator<PolicyData2>().createFromParcel(parcel))
                }
            }
            return RoomData4(name, code, confirmationCode, policyData)
        }

        override fun newArray(size: Int): Array<RoomData4?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(confirmationCode)
        // Null marker, then size and each entry
        val policyData = policyData
        if (policyData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(policyData.size)
            for (data in policyData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
