/*
 * Holds one hotel record whose fields Gson fills from JSON keys named by the SerializedName
 * annotations, and carries that record through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order, because the Parcel holds only
 * raw values with no field names. Nullable numbers and nested objects are preceded by an int
 * marker, 0 for null and 1 for present. The AmenityData and RoomData lists carry a marker, then a
 * size, then the items. Adding, removing or reordering a field means changing the constructor, the
 * writer and the reader together.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The constructor's parameter order matters beyond Gson, since createFromParcel passes its values
 * positionally; swapping two parameters of the same type would compile but silently mix up their
 * values.
 */
data class HotelData5(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("id_t")
    var idT: Int? = null,
    @SerializedName("property_type_id")
    var propertyTypeId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("hotel_description")
    var hotelDescription: String? = null,
    @SerializedName("star_rating")
    var starRating: Double? = null,
    @SerializedName("review_rating")
    var reviewRating: Double? = null,
    @SerializedName("review_rating_desc")
    var reviewRatingDesc: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("thumbnail_hq")
    var thumbnailHq: ThumbnailHq? = null,
    @SerializedName("city")
    var city: City? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("geo")
    var geo: Geo? = null,
    @SerializedName("neighborhood")
    var neighborhood: Neighborhood? = null,
    @SerializedName("hotel_chain")
    var hotelChain: HotelChain? = null,
    @SerializedName("hotel_score")
    var hotelScore: HotelScore? = null,
    @SerializedName("photo_data")
    var photoData: List<String>? = null,
    @SerializedName("amenity_data")
    var amenityData: List<AmenityData>? = null,
    @SerializedName("review_score_data")
    var reviewScoreData: ReviewScoreData? = null,
    @SerializedName("check_in_information")
    var checkInInformation: CheckInInformation? = null,
    @SerializedName("room_data")
    var roomData: List<RoomData>? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("check_in_time")
    var checkInTime: String? = null,
    @SerializedName("check_out_time")
    var checkOutTime: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelData5> = object : Parcelable.Creator<HotelData5> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param parcel The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(parcel: Parcel): HotelData5 {
                // Every argument consumes Parcel data in constructor order, mirroring
                // writeToParcel step by step. For example, with id = 42 the writer emits 1 then
                // 42, and this reader takes the marker and then the value. With id = null only a 0
                // is written, so the reader takes the marker and skips the second readInt. City
                // and Geo are rebuilt through kotlinx.parcelize's parcelableCreator instead of a
                // CREATOR field, yet they still read what their own writeToParcel produced.
                return HotelData5(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ThumbnailHq.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<City>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Geo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Neighborhood.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HotelChain.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HotelScore.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    // amenityData: size followed by the items, without per-item markers
                    if (parcel.readInt() == 0) null else {
                        // For example, the stream 1, 2, item, item yields a two-element list. The
                        // stream 1, 0 yields an empty list, which stays distinct from the null
                        // produced by a leading 0.
                        val size = parcel.readInt()
                        val list = ArrayList<AmenityData>(size)
                        for (i in 0 until size) {
                            list.add(AmenityData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else ReviewScoreData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CheckInInformation.CREATOR.createFromParcel(parcel),
                    // roomData: size followed by the items, without per-item markers
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<RoomData>(size)
                        for (i in 0 until size) {
                            list.add(RoomData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<HotelData5?> {
                // The framework uses this when it unparcels arrays of this type; the entries are
                // filled in afterwards.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [Parcelable.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // Zero tells the framework that none of the written fields, including the nested objects,
        // carry file descriptors.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 marker lets a null Int survive the round trip. Parcel has no nullable int, so
        // writing only the value would make null indistinguishable from a real number.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (idT == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idT!!)
        }
        if (propertyTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(propertyTypeId!!)
        }
        // writeString accepts null directly and readString gives it back as null, so strings need
        // no separate marker.
        parcel.writeString(name)
        parcel.writeString(hotelDescription)
        // Doubles use the same marker scheme as the Int fields, and the reader pairs the marker
        // with readDouble.
        if (starRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(starRating!!)
        }
        if (reviewRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(reviewRating!!)
        }
        parcel.writeString(reviewRatingDesc)
        parcel.writeString(thumbnail)
        // Each nested object writes its own fields inline into this same Parcel and receives the
        // caller's flags. The reader therefore has to call that type's creator at exactly this
        // position.
        if (thumbnailHq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailHq!!.writeToParcel(parcel, flags)
        }
        // City writes through its own writeToParcel, while the reader rebuilds it with
        // parcelableCreator<City>. Both sides must keep City's own field order in agreement.
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city!!.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
        if (geo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geo!!.writeToParcel(parcel, flags)
        }
        if (neighborhood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            neighborhood!!.writeToParcel(parcel, flags)
        }
        if (hotelChain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotelChain!!.writeToParcel(parcel, flags)
        }
        if (hotelScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotelScore!!.writeToParcel(parcel, flags)
        }
        // writeStringList records null and size itself, and createStringArrayList on the reading
        // side interprets that record. No marker is added here.
        parcel.writeStringList(photoData)
        // amenityData
        if (amenityData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the items so the reader knows how many AmenityData
            // blocks to consume. Without it, the reader could not tell where the list ends and
            // reviewScoreData begins.
            parcel.writeInt(amenityData!!.size)
            // Items are written in list order, and the reader appends them to an ArrayList in the
            // same order, so the list's order survives the round trip.
            for (i in amenityData!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (reviewScoreData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewScoreData!!.writeToParcel(parcel, flags)
        }
        if (checkInInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkInInformation!!.writeToParcel(parcel, flags)
        }
        // roomData
        if (roomData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The same marker, size and items layout as amenityData applies here, and the RoomData
            // reader loop depends on it.
            parcel.writeInt(roomData!!.size)
            for (i in roomData!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        // These three strings close the record and must stay in this order to match the last three
        // readString calls in createFromParcel.
        parcel.writeString(phone)
        parcel.writeString(checkInTime)
        parcel.writeString(checkOutTime)
    }
}
