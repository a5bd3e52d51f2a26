/*
 * Maps an itinerary JSON object onto nullable properties through Gson's snake_case key
 * annotations, and lets the same object be passed between Android components as a Parcelable.
 * writeToParcel flattens the nine fields in declaration order, and the private constructor,
 * reached through CREATOR, reads them back in exactly that order, so adding, removing or
 * reordering a field must change both places together.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Itinerary(
    @SerializedName("check_in")
    var checkIn: String? = null,
    @SerializedName("check_out")
    var checkOut: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("confirmation_number")
    var confirmationNumber: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("occupancy_limit")
    var occupancyLimit: Int? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("customer_service_override")
    var customerServiceOverride: Boolean? = null,
    @SerializedName("reservation_date_time")
    var reservationDateTime: String? = null
) : Parcelable {
    /**
     * Nullable Int and Boolean fields carry a presence flag: an occupancyLimit of 4 is read as
     * flag 1 then 4, while null is a lone 0 with no value after it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkIn)
        parcel.writeString(checkOut)
        parcel.writeString(code)
        parcel.writeString(confirmationNumber)
        parcel.writeString(id)
        if (occupancyLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(occupancyLimit!!)
        }
        parcel.writeString(status)
        if (customerServiceOverride == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes flag 1 then 1 and false becomes 1
            // then 0, and the constructor turns it back with readInt() != 0.
            parcel.writeInt(if (customerServiceOverride!!) 1 else 0)
        }
        parcel.writeString(reservationDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Itinerary> {
        override fun createFromParcel(parcel: Parcel): Itinerary {
            return Itinerary(parcel)
        }

        override fun newArray(size: Int): Array<Itinerary?> {
            return arrayOfNulls(size)
        }
    }
}
