/*
 * Holds one hotel record whose fields map to JSON keys through Gson, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order,
 * putting an int marker (0 for null, 1 for present) before each nullable number, each nested
 * object and the room list. createFromParcel reads back in the same order, so the two methods must
 * change together.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelData3(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("star_rating")
    var starRating: Double? = null,
    @SerializedName("review_rating")
    var reviewRating: Double? = null,
    @SerializedName("review_rating_desc")
    var reviewRatingDesc: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("city")
    var city: City? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("geo")
    var geo: Geo? = null,
    @SerializedName("room_data")
    var roomData: List<RoomData>? = null

): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            // A present rating writes 1 and then the double, so 4.5 becomes 1, 4.5. A null rating
            // writes only 0, so the reader must not read a double after a 0.
            if (starRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(starRating!!)
            }
            if (reviewRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(reviewRating!!)
            }
            writeString(reviewRatingDesc)
            writeString(thumbnail)
            if (city == null) {
                writeInt(0)
            } else {
                writeInt(1)
                city!!.writeToParcel(dest, flags)
            }
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address!!.writeToParcel(dest, flags)
            }
            if (geo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                geo!!.writeToParcel(dest, flags)
            }
            // A present list writes 1, then its size, then each room in order. Two rooms give 1,
            // 2, room0, room1, and an empty list gives 1, 0.
            if (roomData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(roomData!!.size)
                for (i in 0 until roomData!!.size)
                    roomData!![i].writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelData3> {
        override fun createFromParcel(parcel: Parcel): HotelData3 {
            // The constructor arguments are positional, so each read must line up with the
            // matching write and with the property order.
            return HotelData3(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<City>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Address.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Geo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<RoomData> ().apply {
                    // The count comes right after the presence marker, so an empty list returns as
                    // an empty, non-null list.
                    val roomSize = parcel.readInt()
                    for (i in 0 until roomSize)
                        this.add(RoomData.CREATOR.createFromParcel(parcel))
                }
            )
        }

        /**
         * Gives Parcel a null-filled array of the requested size when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<HotelData3?> {
            return arrayOfNulls(size)
        }
    }
}
