/*
 * Holds one hotel record parsed from a JSON response, with each property filled from the key named
 * in its SerializedName annotation, including nested objects and lists of photos, amenities and
 * rooms. Every property is a nullable var with a null default, so absent keys stay null and
 * callers must null-check before use.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code from the constructor properties, so every
 * nested type must be Parcelable as well for an instance to go into an Intent or Bundle.
 */
@Parcelize
data class HotelData6(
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
    var thumbnailHighQuality: ThumbnailHq? = null,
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
    @SerializedName("photo_data")
    var photoData: MutableList<String>? = null,
    @SerializedName("amenity_data")
    var amenityData: MutableList<AmenityData>? = null,
    @SerializedName("review_score_data")
    var reviewScoreData: ReviewScoreData? = null,
    @SerializedName("check_in_information")
    var checkInInformation: CheckInInformation? = null,
    @SerializedName("room_data")
    var roomData: MutableList<RoomData>? = null
) : Parcelable
