/*
 * Holds one booking-history record as Gson decodes it from JSON, with each property bound to its
 * snake_case key by SerializedName. Every property has a null default, so Kotlin also generates a
 * no-argument constructor, and any key missing from the payload leaves its property null instead
 * of failing.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Dates such as created, check_in and check_out arrive as raw strings and are not parsed here, so
 * callers must handle their format. Money fields are Double and counts are Int, and every one is
 * nullable, so each read needs a null check. All properties are var and can be changed after
 * decoding.
 */
data class BookingHistory(

    @SerializedName("id"                   ) var id                  : Int?    = null,
    @SerializedName("booking_id"           ) var bookingId           : String? = null,
    @SerializedName("cid"                  ) var cid                 : String? = null,
    @SerializedName("request_id"           ) var requestId           : String? = null,
    @SerializedName("tracking_id"          ) var trackingId          : String? = null,
    @SerializedName("status"               ) var status              : String? = null,
    @SerializedName("status_code"          ) var statusCode          : Int?    = null,
    @SerializedName("created"              ) var created             : String? = null,
    @SerializedName("check_in"             ) var checkIn             : String? = null,
    @SerializedName("check_out"            ) var checkOut            : String? = null,
    @SerializedName("confirmation_number"  ) var confirmationNumber  : String? = null,
    @SerializedName("hotel_name"           ) var hotelName           : String? = null,
    @SerializedName("hotel_id"             ) var hotelId             : String? = null,
    @SerializedName("num_rooms"            ) var numRooms            : Int?    = null,
    @SerializedName("num_adults"           ) var numAdults           : Int?    = null,
    @SerializedName("num_children"         ) var numChildren         : Int?    = null,
    @SerializedName("num_nights"           ) var numNights           : Int?    = null,
    @SerializedName("guest_name"           ) var guestName           : String? = null,
    @SerializedName("total_stay_price"     ) var totalStayPrice      : Double? = null,
    @SerializedName("reward_miles"         ) var rewardMiles         : Int?    = null,
    @SerializedName("atl_total_stay_price" ) var atlTotalStayPrice   : Double? = null,
    @SerializedName("atl_cc_fee"           ) var atlCcFee            : Double? = null,
    @SerializedName("priceline_cc_fee"     ) var pricelineCcFee      : Double? = null,
    @SerializedName("atl_total_cost"       ) var atlTotalCost        : Double? = null,
    @SerializedName("atl_profit"           ) var atlProfit           : Double? = null,
    @SerializedName("reward_dollar"        ) var rewardDollar        : Double? = null,

    )
