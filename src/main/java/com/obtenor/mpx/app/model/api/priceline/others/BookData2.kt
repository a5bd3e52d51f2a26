/*
 * Holds a booking response parsed by Gson, binding each snake_case JSON key to a property through
 * @SerializedName; hotel, itinerary, room and insurance sections parse into their own model types.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys missing from the JSON stay null and
 * callers must null-check them.
 */
data class BookData2(
    @SerializedName("request_id")
    var requestId: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("baseline_est_commission")
    var baselineEstCommission: Double? = null,
    @SerializedName("est_commission")
    var estCommission: Double? = null,
    @SerializedName("hotel_data")
    var hotelData: HotelData5? = null,
    @SerializedName("itinerary")
    var itinerary: Itinerary? = null,
    @SerializedName("itinerary_details")
    var itineraryDetails: ItineraryDetails? = null,
    @SerializedName("room_data")
    var roomData: RoomData? = null,
    @SerializedName("tracking_id")
    var trackingId: String? = null,
    @SerializedName("insurance_details")
    var insuranceDetails: InsuranceDetails? = null,
    @SerializedName("guest_list")
    var guestList: List<String>? = null
)
