/*
 * Holds one room's details, which Gson fills from the JSON keys in the SerializedName annotations,
 * and carries them between Android components in a Parcel. writeToParcel and the Parcel
 * constructor must match exactly. The order is three strings, then square footage, the rate list,
 * the photo list and bedding, each preceded by a flag. Android rebuilds the object through the
 * CREATOR field, which it finds by name.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomData(
    @SerializedName("id"                      ) var id                      : String?                 = null,
    @SerializedName("title"                   ) var title                   : String?                 = null,
    @SerializedName("description"             ) var description             : String?                 = null,
    @SerializedName("room_square_footage"     ) var roomSquareFootage       : Double?                 = null,
    @SerializedName("rate_data"               ) var rateData                : List<RateData>?         = null,
    @SerializedName("photos"                  ) var photos                  : List<Photos>?           = null,
    @SerializedName("bedding_data"            ) var beddingData             : BeddingData?            = null
) : Parcelable {
    // Nullable values are preceded by an int flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt().let { hasData ->
            if (hasData == 0) null else ArrayList<RateData>().apply {
                // This block runs only when the flag was 1. An empty list is written as flag 1 and
                // size 0, so it comes back as an empty list, not null.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(RateData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let { hasData ->
            if (hasData == 0) null else ArrayList<Photos>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // parcelableCreator finds the CREATOR of Photos. Each element reads its own
                    // fields before the next element starts.
                    add(kotlinx.parcelize.parcelableCreator<Photos>().createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<BeddingData>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Example: a null value writes only 0, while 120.0 writes 1 and then 120.0, so the reader
        // knows whether a double follows.
        parcel.writeInt(if (roomSquareFootage == null) 0 else 1)
        if (roomSquareFootage != null) {
            parcel.writeDouble(roomSquareFootage!!)
        }
        parcel.writeInt(if (rateData == null) 0 else 1)
        if (rateData != null) {
            // For two rates the parcel holds 1, 2 and then each rate's own fields. Reordering this
            // without changing the constructor shifts every later read.
            parcel.writeInt(rateData!!.size)
            rateData!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (photos == null) 0 else 1)
        if (photos != null) {
            parcel.writeInt(photos!!.size)
            photos!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (beddingData == null) 0 else 1)
        if (beddingData != null) {
            beddingData!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RoomData> {
        override fun createFromParcel(parcel: Parcel): RoomData = RoomData(parcel)

        override fun newArray(size: Int): Array<RoomData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's unparceling
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RoomData> = Creator()
    }
}
