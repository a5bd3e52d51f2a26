/*
 * Holds one hotel record read from JSON by Gson. Each property is bound to its snake_case key
 * through SerializedName, and nested objects are parsed into their own model types. Every property
 * is a nullable var that defaults to null, so a key missing from the JSON leaves that property
 * null, and callers must null-check everything they read.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson can call before writing the fields found in the JSON. The declared types
 * decide how each value is read: starRating and roomCount are kept as String, semiOpqEnabled and
 * cugEnabled as Int rather than Boolean. A JSON value of an incompatible shape, such as an object
 * where a String is expected, makes parsing fail. As a data class, its equals and hashCode compare
 * all these properties.
 */
data class HotelData2(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("id_a")
    var idA: String? = null,
    @SerializedName("id_b")
    var idB: String? = null,
    @SerializedName("id_t")
    var idT: String? = null,
    @SerializedName("id_r")
    var idR: String? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("inventory")
    var inventory: List<String>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("property_type")
    var propertyType: String? = null,
    @SerializedName("semi_opq_enabled")
    var semiOpqEnabled: Int? = null,
    @SerializedName("star_rating")
    var starRating: String? = null,
    @SerializedName("review_rating")
    var reviewRating: Double? = null,
    @SerializedName("review_rating_desc")
    var reviewRatingDesc: String? = null,
    @SerializedName("review_count")
    var reviewCount: Int? = null,
    @SerializedName("rating_count")
    var ratingCount: Int? = null,
    @SerializedName("review_source")
    var reviewSource: String? = null,
    @SerializedName("booking_review_url")
    var bookingReviewUrl: String? = null,
    @SerializedName("agoda_review_url")
    var agodaReviewUrl: String? = null,
    @SerializedName("agoda_url")
    var agodaUrl: String? = null,
    @SerializedName("booking_url")
    var bookingUrl: String? = null,
    @SerializedName("static_low_rate")
    var staticLowRate: StaticLowRate? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("thumbnail_hq")
    var thumbnailHq: ThumbnailHq? = null,
    @SerializedName("city")
    var city: City? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("geo")
    var geo: GeoDouble? = null,
    @SerializedName("hotel_chain")
    var hotelChain: HotelChain? = null,
    @SerializedName("check_in_time")
    var checkInTime: String? = null,
    @SerializedName("check_out_time")
    var checkOutTime: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("hotel_description")
    var hotelDescription: String? = null,
    @SerializedName("room_count")
    var roomCount: String? = null,
    @SerializedName("hotel_rank")
    var hotelRank: HotelRank? = null,
    @SerializedName("rank_data")
    var rankData: RankData? = null,
    @SerializedName("amenity_data")
    var amenityData: List<AmenityData2>? = null,
    @SerializedName("review_score_data")
    var reviewScoreData: ReviewScoreData? = null,
    @SerializedName("neighborhood")
    var neighborhood: Neighborhood? = null,
    @SerializedName("cug_enabled")
    var cugEnabled: Int? = null,
    @SerializedName("check_in_information")
    var checkInInformation: CheckInInformation? = null
)
