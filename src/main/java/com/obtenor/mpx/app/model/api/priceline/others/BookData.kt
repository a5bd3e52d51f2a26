/*
 * Gson model for booking data that maps snake_case JSON keys to Kotlin properties, with nested
 * hotel, room, itinerary and insurance objects parsed into their own model types.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so callers must null-check each one; guest_list
 * is a plain list of strings.
 */
@Parcelize
data class BookData(
	    @SerializedName("request_id")
	    var requestId: String? = null,
	
	    @SerializedName("session_id")
	    var sessionId: String? = null,
	
	    @SerializedName("baseline_est_commission")
	    var baselineEstCommission: Double? = null,
	
	    @SerializedName("est_commission")
	    var estCommission: Double? = null,
	
	    @SerializedName("hotel_data")
	    var hotelData: HotelData7? = null,
	
	    @SerializedName("itinerary")
	    var itinerary: Itinerary? = null,
	
	    @SerializedName("itinerary_details")
	    var itineraryDetails: ItineraryDetails? = null,
	
	    @SerializedName("room_data")
	    var roomData: RoomData5? = null,
	
	    @SerializedName("tracking_id")
	    var trackingId: String? = null,
	    @SerializedName("insurance_details")
	    var insuranceDetails: InsuranceDetails? = null,

    @SerializedName("guest_list")
    var guestList: List<String>? = null): Parcelable
