/*
 * Part of the stand-in backend (see StubBackend.kt): the hotel operations (mpx3Priceline, sent to
 * /lambda_ext1). Places, hotels, rooms and reviews come from the state's "hotels" section; a
 * search prices each room for the stay (nightly rate x nights x rooms, plus the taxes paid with
 * it; miles per dollar of the room price), a booking adds a reservation for the member, a
 * cancellation refunds what the reservation's cancellation window allows. A ppn_bundle is this
 * stand-in's own key of a priced stay: hotel|room|check-in|check-out|rooms|adults|children.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Every operation works on the state's "hotels" section, and several of them change it. A booking
 * takes rooms off the room's "available" count, advances "nextBookingId", stores the reservation,
 * and records the booking under the request's transaction id. That record is where bookV2Result
 * and bookV2ResultViewed look, so they fail with AT241 until bookV2 has run for that id.
 * bookV2Result prices the room again from the stored bundle and promo, so its cancellation windows
 * are worked out from the current time, not the time of booking. A cancel is accepted only when
 * its ppn_bundle equals the reservation's "cancel" value, cancel|bookingId, and not a bundle from
 * a search.
 */
val hotelOperations: Map<String, Operation> = mapOf(
    "mpx3Priceline/getPPNPlaceATL" to ::getPlaces,
    "mpx3Priceline/checkAvailability" to ::checkAvailability,
    "mpx3Priceline/getSearchHistoryATL" to ::getSearchHistory,
    "mpx3Priceline/getHotelDetails" to ::getHotelDetails,
    "mpx3Priceline/getReviews" to ::getReviews,
    "mpx3Priceline/multiContract" to { call -> contract(call, "getHotelExpress.MultiContract", allRooms = true) },
    "mpx3Priceline/contract" to { call -> contract(call, "getHotelExpress.Contract", allRooms = false) },
    "mpx3Priceline/contractWithPromo" to { call -> contract(call, "getHotelExpress.Contract", allRooms = false) },
    "mpx3Priceline/bookV2" to ::bookV2,
    "mpx3Priceline/bookV2Result" to ::bookV2Result,
    "mpx3Priceline/bookV2ResultViewed" to ::bookV2ResultViewed,
    "mpx3Priceline/getReservationsATL" to ::getReservations,
    "mpx3Priceline/getReservationsDetailATL" to ::getReservationDetail,
    "mpx3Priceline/cancel" to ::cancel,
    "mpx3Priceline/submitSupportTicketATL" to ::submitSupportTicket,
)

private fun Call.hotels() = state.section("hotels")

private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/** A moment in UTC, as the app parses a reservation's timestamps (2026-03-10T14:05:00.000Z). */
private fun timestamp(millis: Long, pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(millis)

/** The app reads a cancellation window's bounds with a zone offset (2026-03-10T14:05:00+0000). */
private const val WINDOW_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

private fun money(value: Double) = round(value * 100) / 100

private fun distanceMiles(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    fun rad(deg: Double) = Math.toRadians(deg)
    val a = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lon2 - lon1) / 2).pow(2)
    return 7917.5 * asin(sqrt(a))
}

/** A stay as searched or booked: dates, rooms and guests. */
private data class Stay(val checkIn: String, val checkOut: String, val rooms: Int, val adults: Int, val children: Int) {
    val nights: Int = try {
        TimeUnit.MILLISECONDS.toDays(day.parse(checkOut).time - day.parse(checkIn).time).toInt()
    } catch (e: Exception) {
        0
    }

    fun bundle(hotelId: String, roomId: String) = listOf(hotelId, roomId, checkIn, checkOut, rooms, adults, children).joinToString("|")

    fun inputData() = jsonOf("check_in" to checkIn, "check_out" to checkOut, "num_rooms" to rooms.toString(),
        "num_adults" to adults.toString(), "num_children" to children.toString(), "num_nights" to nights.toString())
}

private fun Call.stay(): Stay {
    val stay = Stay(required("check_in"), required("check_out"), data.get("rooms")?.asInt ?: 1,
        data.get("adults")?.asInt ?: 1, data.get("children")?.asInt ?: 0)
    if (stay.nights < 1) fail("AT", "295", "Check-out must be after check-in", "400")
    if (stay.rooms < 1 || stay.adults < 1) fail("AT", "295", "At least one room and one guest", "400")
    return stay
}

private fun Call.hotel(id: String?): JsonObject =
    hotels().array("properties").map { it.asJsonObject }.firstOrNull { it.str("id") == id }
        ?: fail("AT", "404", "Unknown hotel $id", "400")

/** The hotel, room and stay a ppn_bundle names. */
private fun Call.bundle(bundle: String = required("ppn_bundle")): Triple<JsonObject, JsonObject, Stay> {
    val parts = bundle.split('|')
    if (parts.size != 7) fail("AT", "290", "This rate is no longer available", "400")
    val hotel = hotel(parts[0])
    val room = hotel.array("rooms").map { it.asJsonObject }.firstOrNull { it.str("id") == parts[1] }
        ?: fail("AT", "290", "This rate is no longer available", "400")
    return Triple(hotel, room, Stay(parts[2], parts[3], parts[4].toInt(), parts[5].toInt(), parts[6].toInt()))
}

/** Cancellation windows: a full refund until two days before check-in for refundable rooms, none after. */
private fun cancellationDetails(room: JsonObject, stay: Stay, total: Double, miles: Int): JsonArray {
    val checkIn = day.parse(stay.checkIn).time
    val deadline = checkIn - TimeUnit.DAYS.toMillis(2)
    val details = JsonArray()
    fun window(from: Long, to: Long, refund: Double, description: String) = details.add(jsonOf(
        "description" to description, "date_after" to timestamp(from, WINDOW_PATTERN), "date_before" to timestamp(to, WINDOW_PATTERN),
        "penalty_nights" to if (refund > 0) 0 else stay.nights, "display_currency" to "USD",
        "display_refund" to refund, "source_total_charges" to total, "display_cancellation_fee" to money(total - refund),
        "display_processing_fee" to 0.0, "display_tax" to 0.0, "atl_refund_to_user" to refund,
        "atl_refund_miles" to if (refund > 0) miles else 0))
    val start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)
    if (room.str("refund_type") == "FULL" && deadline > System.currentTimeMillis()) {
        window(start, deadline, total, "Free cancellation")
        window(deadline, checkIn + TimeUnit.DAYS.toMillis(stay.nights.toLong()), 0.0, "No refund")
    } else {
        window(start, checkIn + TimeUnit.DAYS.toMillis(stay.nights.toLong()), 0.0, "No refund")
    }
    return details
}

/** A room as the app's RoomData, with one rate priced for the stay (its miles due a week after check-in). */
private fun Call.pricedRoom(hotel: JsonObject, room: JsonObject, stay: Stay, promoMiles: Int = 0): JsonObject {
    val perNight = room.get("price_per_night").asDouble
    val total = money(perNight * stay.nights * stay.rooms)
    val tax = money(total * hotels().get("taxRate").asDouble)
    val miles = (total * room.get("miles_per_dollar").asDouble).toInt() + promoMiles
    val allIn = money(total + tax)
    val rate = jsonOf(
        "ppn_bundle" to stay.bundle(hotel.str("id")!!, room.str("id")!!), "rate_plan_code" to room.str("id"),
        "price_per_night" to perNight, "tax" to tax, "property_fee" to 0.0, "hotel_prepaid_fee" to 0.0,
        "total_stay_price" to allIn, "all_in_total_stay_price" to allIn, "reward_miles" to miles,
        "reward_miles_on" to LocalDate.parse(stay.checkIn).plusDays(7).toString(),
        "available_rooms" to room.get("available").asInt, "refund_type" to room.str("refund_type"),
        "mandatory_fee_details" to jsonOf("source_total" to tax, "display_total" to tax, "breakdown" to jsonOf("prepaid" to jsonOf(
            "source_total" to tax, "display_total" to tax, "breakdown" to JsonArray().apply {
                add(jsonOf("name" to "Taxes", "description" to "state and city hotel taxes", "is_prepaid" to 1, "display_total" to tax))
            }))),
        "cancellation_details" to cancellationDetails(room, stay, allIn, miles),
        "policy_data" to JsonArray().apply {
            add(jsonOf("title" to "Cancellation", "paragraph_data" to JsonArray().apply { add(room.str("policy")) }))
        },
    )
    return jsonOf("id" to room.str("id"), "title" to room.str("title"), "description" to room.str("description"),
        "room_square_footage" to room.get("room_square_footage").asDouble, "rate_data" to JsonArray().apply { add(rate) })
}

/** The hotel's own fields (less rooms and reviews), as the app's hotel models read them. */
private fun hotelFields(hotel: JsonObject): JsonObject = hotel.deepCopy().apply {
    remove("rooms")
    remove("reviews")
    addProperty("review_count", hotel.array("reviews").size())
}

private fun getPlaces(call: Call): JsonObject {
    call.memberByCustomerId()
    val hotels = call.hotels()
    return jsonOf("places" to jsonOf("cities" to hotels.array("cities").deepCopy(), "airports" to hotels.array("airports").deepCopy()),
        "lookups" to jsonOf("amenities" to hotels.obj("amenities").deepCopy()))
}

/**
 * Hotels within the search radius of the point (latitude/longitude, else the city's centre),
 * nearest first, each with its rooms priced for the stay; AT260 when there are none.
 */
private fun checkAvailability(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val stay = call.stay()
    val hotels = call.hotels()
    val lat = call.data.str("latitude")?.toDoubleOrNull()
    val lon = call.data.str("longitude")?.toDoubleOrNull()
    val cityId = call.data.str("city_id")
    val city = cityId?.let { id -> hotels.array("cities").map { it.asJsonObject }.firstOrNull { it.str("i") == id } }
    val (pointLat, pointLon) = when {
        lat != null && lon != null -> lat to lon
        city != null -> city.str("t")!!.toDouble() to city.str("g")!!.toDouble()
        else -> fail("AT", "295", "Please choose a destination", "400")
    }
    val radius = hotels.get("searchRadiusMiles").asDouble
    val found = hotels.array("properties").map { it.asJsonObject }
        .map { it to distanceMiles(pointLat, pointLon, it.obj("geo").str("latitude")!!.toDouble(), it.obj("geo").str("longitude")!!.toDouble()) }
        .filter { it.second <= radius }
        .sortedBy { it.second }
    if (found.isEmpty()) fail("AT", "260", "No hotels were found for this search")
    if (call.data.get("saveHistory")?.asBoolean == true) {
        val params = jsonOf("check_in" to stay.checkIn, "check_out" to stay.checkOut, "sort_by" to call.data.str("sort_by"),
            "city_id" to cityId, "rooms" to stay.rooms, "children" to stay.children, "adults" to stay.adults,
            "latitude" to (call.data.str("latitude") ?: city?.str("t")), "longitude" to (call.data.str("longitude") ?: city?.str("g")))
        val hash = sha256(params.toString())
        val history = hotels.section("searchHistory").array(member.str("customerID")!!)
        history.removeAll { it.asJsonObject.str("hash") == hash }
        history.add(jsonOf("hash" to hash, "timeCreated" to System.currentTimeMillis(), "searchParams" to params))
    }
    val hotelData = JsonArray()
    found.forEach { (hotel, _) ->
        hotelData.add(hotelFields(hotel).apply {
            add("room_data", JsonArray().apply { hotel.array("rooms").forEach { add(call.pricedRoom(hotel, it.asJsonObject, stay)) } })
        })
    }
    return jsonOf("getHotelExpress.Availability" to jsonOf("results" to jsonOf("status" to "Success", "status_code" to 100,
        "hotel_data" to hotelData, "language" to "en")))
}

/** The member's saved searches, newest first. */
private fun getSearchHistory(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val history = call.hotels().section("searchHistory").array(member.str("customerID")!!)
    return jsonOf("hotel_search_history" to JsonArray().apply { history.reversed().forEach { add(it.deepCopy()) } })
}

private fun getHotelDetails(call: Call): JsonObject {
    call.memberByCustomerId()
    val hotel = call.hotel(call.required("hotel_id"))
    return jsonOf("getHotelHotelDetails" to jsonOf("results" to jsonOf("status" to "Success", "status_code" to 100,
        "hotel_data" to JsonArray().apply { add(hotelFields(hotel)) })))
}

/** One page of the hotel's reviews: limit reviews from offset. */
private fun getReviews(call: Call): JsonObject {
    call.memberByCustomerId()
    val hotel = call.hotel(call.required("hotel_id"))
    val limit = call.data.get("limit")?.asInt?.takeIf { it > 0 } ?: 10
    val offset = call.data.get("offset")?.asInt?.coerceAtLeast(0) ?: 0
    val reviews = hotel.array("reviews")
    val page = JsonArray().apply { reviews.drop(offset).take(limit).forEach { add(it.deepCopy()) } }
    return jsonOf("getHotelReviews" to jsonOf("results" to jsonOf("status" to "Success", "status_code" to 100,
        "hotel_name" to hotel.str("name"), "review_rating" to hotel.get("review_rating").asDouble,
        "review_count" to reviews.size(), "rating_count" to reviews.size(), "review_page" to offset / limit + 1,
        "review_page_total" to (reviews.size() + limit - 1) / limit, "review_count_per_page" to limit,
        "id" to hotel.str("id"), "review_data" to page)))
}

/** The bonus miles of a promo code; AT250 for a code that is not offered. */
private fun Call.promoMiles(code: String?): Int {
    if (code.isNullOrEmpty()) return 0
    return hotels().obj("promoCodes").get(code.uppercase())?.asInt ?: fail("AT", "250", "Promo code $code is not valid", "400")
}

/**
 * The hotel of the bundle with the bundle's room (contract) or all its rooms (multiContract)
 * priced for the bundle's stay; contractWithPromo adds the promo code's miles.
 */
private fun contract(call: Call, key: String, allRooms: Boolean): JsonObject {
    call.memberByCustomerId()
    val (hotel, room, stay) = call.bundle()
    val promo = call.promoMiles(call.data.str("promo_code"))
    val rooms = if (allRooms) hotel.array("rooms").map { it.asJsonObject } else listOf(room)
    val hotelData = hotelFields(hotel).apply {
        add("room_data", JsonArray().apply { rooms.forEach { add(call.pricedRoom(hotel, it, stay, promo)) } })
    }
    return jsonOf(key to jsonOf("results" to jsonOf("status" to "Success", "status_code" to 100, "input_data" to stay.inputData(),
        "hotel_data" to JsonArray().apply { add(hotelData) }, "language" to "en")))
}

/**
 * Books the bundle's room for the member: needs the guest's name and phone and a payment token;
 * the reservation is stored at once, its result kept under the request's transaction id.
 */
private fun bookV2(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val (hotel, room, stay) = call.bundle()
    val first = call.required("name_first")
    val last = call.required("name_last")
    val phone = call.required("phone_number")
    call.required("token")
    val transactionId = call.payload.str("transactionID")?.takeIf { it.isNotEmpty() } ?: fail("AT", "999", "Missing transaction", "400")
    val promoCode = call.data.str("promo_code")
    val promo = call.promoMiles(promoCode)
    val rate = call.pricedRoom(hotel, room, stay, promo).array("rate_data")[0].asJsonObject
    if (room.get("available").asInt < stay.rooms) fail("AT", "240", "This room is sold out")
    room.addProperty("available", room.get("available").asInt - stay.rooms)
    val hotels = call.hotels()
    val bookingId = (hotels.get("nextBookingId").asLong).also { hotels.addProperty("nextBookingId", it + 1) }.toString()
    val now = System.currentTimeMillis()
    val reservation = jsonOf(
        "customerID" to member.str("customerID"), "booking_id" to bookingId, "status" to "Confirmed", "created" to timestamp(now),
        "reservation_date_time" to timestamp(now), "check_in" to stay.checkIn, "check_out" to stay.checkOut,
        "confirmation_number" to "C$bookingId", "hotel_name" to hotel.str("name"), "hotel_id" to hotel.str("id"),
        "num_rooms" to stay.rooms, "num_adults" to stay.adults, "num_children" to stay.children, "num_nights" to stay.nights,
        "guest_name" to "$first $last", "phone_number" to phone, "price_per_night" to rate.get("price_per_night").asDouble,
        "baseline_taxes" to rate.get("tax").asDouble, "mandatory_fee_details" to rate.get("mandatory_fee_details").deepCopy(),
        "total_stay_price" to rate.get("total_stay_price").asDouble,
        "all_in_total_stay_price" to rate.get("all_in_total_stay_price").asDouble, "reward_miles" to rate.get("reward_miles").asInt,
        "reward_miles_on" to rate.str("reward_miles_on"),
        "reward_miles_before_promo" to rate.get("reward_miles").asInt - promo, "promo_code" to promoCode, "promo_miles" to promo,
        "hotel_address" to hotel.obj("address").deepCopy(), "hotel_star_rating" to hotel.get("star_rating").asDouble,
        "hotel_review_rating" to hotel.get("review_rating").asDouble, "hotel_thumbnail" to hotel.str("thumbnail"),
        "hotel_check_in_time" to hotel.str("check_in_time"), "hotel_check_out_time" to hotel.str("check_out_time"),
        "hotel_room_title" to room.str("title"), "hotel_room_description" to room.str("description"),
        "cancellation_details" to rate.get("cancellation_details").deepCopy(), "policy_data" to rate.get("policy_data").deepCopy(),
        "cc_type" to "VISA", "payment_type" to "GooglePay", "cancel" to "cancel|$bookingId",
    )
    hotels.array("reservations").add(reservation)
    hotels.section("bookings").add(transactionId, jsonOf("booking_id" to bookingId, "bundle" to rate.str("ppn_bundle"),
        "promo" to promo, "email" to member.obj("profile").str("emailAddress"), "viewed" to false))
    return jsonOf("status" to "pending", "bookV2TransactionID" to transactionId)
}

private fun Call.booking(): JsonObject {
    val id = required("bookV2TransactionID")
    return hotels().obj("bookings").get(id)?.asJsonObject ?: fail("AT", "241", "The booking is not complete yet")
}

/** The booking a transaction made, in the book-result form the app reads. */
private fun bookV2Result(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val booking = call.booking()
    val reservation = call.reservation(member, booking.str("booking_id"))
    val (hotel, room, stay) = call.bundle(booking.str("bundle")!!)
    val bookData = jsonOf(
        "itinerary" to jsonOf("id" to reservation.str("booking_id"), "check_in" to stay.checkIn, "check_out" to stay.checkOut,
            "confirmation_number" to reservation.str("confirmation_number"), "status" to reservation.str("status"),
            "reservation_date_time" to reservation.str("reservation_date_time")),
        "itinerary_details" to jsonOf("room_data" to JsonArray().apply { add(jsonOf("name" to reservation.str("guest_name"))) },
            "customer" to jsonOf("name" to reservation.str("guest_name"), "phone_number" to reservation.str("phone_number"),
                "email" to booking.str("email"), "card_type" to reservation.str("cc_type"))),
        "room_data" to jsonOf("title" to room.str("title"), "name" to reservation.str("guest_name")),
        "hotel_data" to jsonOf("hotelid_ppn" to hotel.str("id")),
    )
    val pricedHotel = hotelFields(hotel).apply {
        add("room_data", JsonArray().apply { add(call.pricedRoom(hotel, room, stay, booking.get("promo").asInt)) })
    }
    return jsonOf("getHotelExpress.Book" to jsonOf("results" to jsonOf("status" to "Success", "status_code" to 100, "book_data" to bookData,
        "contract_data" to jsonOf("input_data" to stay.inputData(), "hotel_data" to JsonArray().apply { add(pricedHotel) }))))
}

private fun bookV2ResultViewed(call: Call): JsonObject {
    call.memberByCustomerId()
    val booking = call.booking()
    booking.addProperty("viewed", true)
    return jsonOf("status" to "success", "bookV2TransactionID" to call.data.str("bookV2TransactionID"))
}

private fun Call.reservation(member: JsonObject, bookingId: String?): JsonObject =
    hotels().array("reservations").map { it.asJsonObject }
        .firstOrNull { it.str("booking_id") == bookingId && it.str("customerID") == member.str("customerID") }
        ?: fail("AT", "404", "Unknown reservation $bookingId", "400")

private fun asReservation(stored: JsonObject) = stored.deepCopy().apply { remove("customerID") }

/**
 * The member's reservations; with check_in and check_out, only the confirmed ones whose stay
 * overlaps those dates.
 */
private fun getReservations(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val checkIn = call.data.str("check_in")
    val checkOut = call.data.str("check_out")
    val list = call.hotels().array("reservations").map { it.asJsonObject }
        .filter { it.str("customerID") == member.str("customerID") }
        .filter { checkIn == null || checkOut == null || (it.str("status") == "Confirmed" && it.str("check_in")!! < checkOut && checkIn < it.str("check_out")!!) }
    return jsonOf("reservations" to JsonArray().apply { list.forEach { add(asReservation(it)) } })
}

private fun getReservationDetail(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val reservation = call.reservation(member, call.required("booking_id"))
    return jsonOf("reservations" to JsonArray().apply { add(asReservation(reservation)) })
}

/**
 * Cancels a confirmed reservation: the refund (money and miles taken back) is the one of the
 * cancellation window the current time falls in.
 */
private fun cancel(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val reservation = call.reservation(member, call.required("booking_id"))
    if (call.required("ppn_bundle") != reservation.str("cancel")) fail("AT", "280", "This reservation cannot be cancelled", "400")
    if (reservation.str("status") != "Confirmed") fail("AT", "281", "This reservation is already cancelled", "400")
    val now = System.currentTimeMillis()
    val window = reservation.array("cancellation_details").map { it.asJsonObject }.firstOrNull {
        val format = SimpleDateFormat(WINDOW_PATTERN, Locale.US)
        now > format.parse(it.str("date_after")).time && now < format.parse(it.str("date_before")).time
    }
    val refund = window?.get("atl_refund_to_user")?.asDouble ?: 0.0
    val cancellationId = newId()
    reservation.addProperty("status", "Cancelled")
    reservation.addProperty("cancellation_id", cancellationId)
    reservation.addProperty("refund_to_user", refund)
    reservation.addProperty("refund_miles", if (refund > 0) reservation.get("reward_miles").asInt else 0)
    reservation.addProperty("refund_timestamp", timestamp(now))
    reservation.addProperty("total_stay_price_before_refund", reservation.get("all_in_total_stay_price").asDouble)
    reservation.addProperty("reward_miles_before_refund", reservation.get("reward_miles").asInt)
    if (refund > 0) reservation.addProperty("reward_miles", 0)
    return jsonOf("getHotelExpress.Cancel" to jsonOf("results" to jsonOf("status" to "Success", "status_code" to 100,
        "result" to jsonOf("status" to "Cancelled", "tracking_id" to newId(), "cancellation_id" to cancellationId))))
}

/** A support ticket: a message, and optionally one of the member's own reservations. */
private fun submitSupportTicket(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val comment = call.required("comment")
    val bookingId = call.data.str("booking_id")?.takeIf { it.isNotEmpty() }
    bookingId?.let { call.reservation(member, it) }
    val tickets = call.hotels().array("supportTickets")
    tickets.add(jsonOf("customerID" to member.str("customerID"), "comment" to comment, "email" to call.data.str("email"),
        "type" to call.data.str("type"), "booking_id" to bookingId, "created" to timestamp(System.currentTimeMillis())))
    return jsonOf("status" to "success", "msg" to "Thank you. Your request number is ${tickets.size()}; we will answer by email.")
}
