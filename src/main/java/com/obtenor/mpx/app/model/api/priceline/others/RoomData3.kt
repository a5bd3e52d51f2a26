/*
 * Has the same JSON keys and the same parcel layout as RoomData2, except that its policy list
 * holds PolicyData2 entries. The order is four strings, a flag and count followed by the policies,
 * then roomId. Gson fills the fields, and CREATOR rebuilds the object through the Parcel
 * constructor, which must read in the exact order writeToParcel writes.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomData3(
    @SerializedName("name"                       ) var name                       : String?           = null,
    @SerializedName("code"                       ) var code                       : String?           = null,
    @SerializedName("confirmation_code"          ) var confirmationCode           : String?           = null,
    @SerializedName("supplier_confirmation_code" ) var supplierConfirmationCode    : String?           = null,
    @SerializedName("policy_data"                ) var policyData                 : List<PolicyData2>? = null,
    @SerializedName("room_id"                    ) var roomId                     : String?           = null
) : Parcelable {
    // The policy list is preceded by an int flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ArrayList<PolicyData2>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // parcelableCreator finds the CREATOR of PolicyData2. Each entry must have been
                // written by its own writeToParcel in the matching layout.
                add(kotlinx.parcelize.parcelableCreator<PolicyData2>().createFromParcel(parcel))
            }
        } },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(confirmationCode)
        parcel.writeString(supplierConfirmationCode)
        parcel.writeInt(if (policyData == null) 0 else 1)
        if (policyData != null) {
            parcel.writeInt(policyData!!.size)
            // Example: two policies write 1, 2 and then both records, while a null list writes
            // only 0.
            policyData!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(roomId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RoomData3> {
        /**
         * This delegates to the Parcel constructor, so reading starts at the parcel's current
         * position.
         */
        override fun createFromParcel(parcel: Parcel): RoomData3 = RoomData3(parcel)

        override fun newArray(size: Int): Array<RoomData3?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomData3> = Creator()
    }
}
