/*
 * Describes one hotel as it arrives in JSON, mapping each snake_case key onto a nullable property,
 * and lets the whole object, including nested objects and lists, be flattened into an Android
 * Parcel and rebuilt from it. writeToParcel emits the fields in declaration order, and
 * createFromParcel reads them back in that same order. The two methods share no state; the only
 * link between them is that byte layout. A field added, removed or reordered in one method must be
 * mirrored in the other, or every later read picks up the wrong bytes.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key simply stays null. The constructor's
 * parameter order matters because createFromParcel passes its values positionally.
 */
data class HotelData (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("id_t")
    var idT: String? = null,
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
    @SerializedName("amenity_data")
    var amenityData: List<AmenityData>? = null,
    @SerializedName("review_score_data")
    var reviewScoreData: ReviewScoreData? = null,
    @SerializedName("check_in_information")
    var checkInInformation: CheckInInformation? = null,
    @SerializedName("room_data")
    var roomData: List<RoomData>? = null,
    @SerializedName("photo_data")
    var photoData: List<String>? = null
    ): Parcelable {

    // Nullable values are written with a leading 0/1 presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no marker, because Parcel.writeString accepts null and readString gives it
        // back.
        parcel.writeString(id)
        parcel.writeString(idT)
        // The property is copied to a local so the smart cast to non-null holds across the branch.
        // For example, a null value writes the single int 0, while 5 writes 1 then 5.
        val propertyTypeId = this.propertyTypeId
        if (propertyTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(propertyTypeId)
        }
        parcel.writeString(name)
        parcel.writeString(hotelDescription)
        // Both ratings use the same marker-then-double layout, so a null rating costs one int and
        // a present one costs an int plus a double.
        val starRating = this.starRating
        if (starRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(starRating)
        }
        val reviewRating = this.reviewRating
        if (reviewRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(reviewRating)
        }
        parcel.writeString(reviewRatingDesc)
        parcel.writeString(thumbnail)
        // Nested objects write their own fields right after the marker, inline in this parcel, so
        // their layout must match what the matching creator reads at that position.
        val thumbnailHq = this.thumbnailHq
        if (thumbnailHq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailHq.writeToParcel(parcel, flags)
        }
        val city = this.city
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        val address = this.address
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        val geo = this.geo
        if (geo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geo.writeToParcel(parcel, flags)
        }
        val neighborhood = this.neighborhood
        if (neighborhood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            neighborhood.writeToParcel(parcel, flags)
        }
        val hotelChain = this.hotelChain
        if (hotelChain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotelChain.writeToParcel(parcel, flags)
        }
        // The layout is marker 1, then the element count, then each element in list order. An
        // empty list writes 1 and 0 and is read back as an empty list, which keeps it distinct
        // from null.
        val amenityData = this.amenityData
        if (amenityData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amenityData.size)
            for (data in amenityData) {
                data.writeToParcel(parcel, flags)
            }
        }
        val reviewScoreData = this.reviewScoreData
        if (reviewScoreData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewScoreData.writeToParcel(parcel, flags)
        }
        val checkInInformation = this.checkInInformation
        if (checkInInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkInInformation.writeToParcel(parcel, flags)
        }
        // This uses the same count-prefixed layout as the amenity list. The reader's List(size)
        // builder consumes exactly that many RoomData records.
        val roomData = this.roomData
        if (roomData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roomData.size)
            for (data in roomData) {
                data.writeToParcel(parcel, flags)
            }
        }
        // No presence marker is needed here, since writeStringList handles null itself and
        // createStringArrayList reads that back as null.
        parcel.writeStringList(photoData)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is the static field the Android Parcelable machinery
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HotelData> {
        override fun createFromParcel(parcel: Parcel): HotelData {
            // Each `if (parcel.readInt() == 0)` consumes the presence marker before deciding
            // whether to read the value. Kotlin evaluates arguments left to right, so the reads
            // follow the write order. City and Geo are rebuilt through parcelableCreator, and the
            // other nested types through their CREATOR fields.
            return HotelData(
                parcel.readString(),
                parcel.readString(),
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
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { AmenityData.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else ReviewScoreData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CheckInInformation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { RoomData.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcel expects when it
         * unpacks arrays of this type.
         */
        override fun newArray(size: Int): Array<HotelData?> {
            return arrayOfNulls(size)
        }
    }

}
