/*
 * Models one hotel record as it comes in JSON, so that Gson can turn a response into a Kotlin
 * object. Each property is bound to its JSON key by @SerializedName. Nested objects and lists are
 * parsed into their own model types in turn, and the class holds data only.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so Kotlin emits a no-argument
 * constructor. A key missing from the JSON leaves its property null, so callers must null-check
 * each field. Data-class equality covers all properties, and lists are compared element by
 * element.
 */
data class HotelData4(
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
)
