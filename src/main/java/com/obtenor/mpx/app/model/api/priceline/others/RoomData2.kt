/*
 * Carries a room's name, codes, confirmation codes and policy list, which Gson maps from the named
 * JSON keys, and packs them into a Parcel for passing between Android components. The Parcel
 * constructor reads four strings, then the policy list behind a flag, then roomId. This mirrors
 * writeToParcel field for field, so the two must always change together.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomData2(
    @SerializedName("name"                       ) var name                       : String?  = null,
    @SerializedName("code"                       ) var code                       : String?  = null,
    @SerializedName("confirmation_code"          ) var confirmationCode           : String?  = null,
    @SerializedName("supplier_confirmation_code" ) var supplierConfirmationCode    : String?  = null,
    @SerializedName("policy_data"                ) var policyData                 : List<PolicyData>? = null,
    @SerializedName("room_id"                    ) var roomId                     : String?  = null
) : Parcelable {
    // The policy list is preceded by an int flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ArrayList<PolicyData>().apply {
            // This runs only when the flag was 1. The count that follows says how many PolicyData
            // records come next.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(kotlinx.parcelize.parcelableCreator<PolicyData>().createFromParcel(parcel))
            }
        } },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(confirmationCode)
        parcel.writeString(supplierConfirmationCode)
        // A null list writes just 0, while an empty list writes 1 and then 0, so the reader
        // restores null and empty as different values.
        parcel.writeInt(if (policyData == null) 0 else 1)
        if (policyData != null) {
            parcel.writeInt(policyData!!.size)
            policyData!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // roomId is written after the list, so it is read only after every policy record has been
        // consumed.
        parcel.writeString(roomId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RoomData2> {
        override fun createFromParcel(parcel: Parcel): RoomData2 = RoomData2(parcel)

        override fun newArray(size: Int): Array<RoomData2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomData2> = Creator()
    }
}
