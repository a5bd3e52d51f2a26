/*
 * Carries a list of room entries and a customer parsed from JSON, and parcels both by delegating
 * to each element's own Parcelable code. Each nullable field is written as a 0/1 flag followed by
 * its data, and the private constructor reads the stream in that same order, so nested readers
 * must consume exactly what nested writers wrote.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItineraryDetails(
    @SerializedName("room_data")
    var roomData: List<RoomData4>? = null,
    @SerializedName("customer")
    var customer: Customer? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        // A presence flag precedes the element count
        parcel.readInt().let { flag ->
            if (flag == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<RoomData4>(size).apply {
                    repeat(size) {
                        // Elements sit back to back with no separators, so any mismatch between
                        // RoomData4's own read and write misaligns everything after it, including
                        // customer.
                        add(RoomData4.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else Customer.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        roomData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                // An empty list writes 1 then 0 and reads back as an empty list, while null writes
                // only 0 and reads back as null.
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { data ->
                    data.writeToParcel(parcel, flags)
                }
            }
        }
        customer.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItineraryDetails> {
        override fun createFromParcel(parcel: Parcel): ItineraryDetails {
            return ItineraryDetails(parcel)
        }

        override fun newArray(size: Int): Array<ItineraryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
