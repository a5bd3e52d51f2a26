/*
 * Walks the hotel flow from the home tile through search, details, reviews, booking, reservations,
 * cancellation and support against the backend's hotels state. Helpers read the requests the
 * backend received: each request's Payload carries an action name and a data object. That lets
 * tests check what the app sent as well as what it shows. Searches pass through the location
 * picker, whose result is handed back to the main screen by hand. Tests that set
 * Wallet.paymentToken clear it again at their end, so later tests start without a token.
 * Reservation tests seed the hotels state before opening the screens, so the app reads the seeded
 * reservations.
 */
package com.obtenor.mpx.app.hotels

import android.app.Activity
import com.google.android.gms.wallet.Wallet
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import com.obtenor.mpx.app.view.activity.PPNCompletedReservationDetailsActivity
import com.obtenor.mpx.app.view.activity.PPNHotelDetailsActivity
import com.obtenor.mpx.app.view.activity.PPNHotelReviewsActivity
import com.obtenor.mpx.app.view.activity.PPNMainActivity
import com.obtenor.mpx.app.view.activity.PPNReservationCompleteActivity
import com.obtenor.mpx.app.view.activity.PPNReservationDetailsActivity
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Hotels from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HotelsTest {
    /**
     * Every request the backend received, narrowed to those whose Payload has the given action.
     */
    private fun calls(action: String) = AppHost.backend.received.map { it.getAsJsonObject("Payload") }.filter { it.str("action") == action }

    /**
     * Reads a field from the data of the most recent such call. last() throws if the action was
     * never sent.
     */
    private fun sent(action: String, field: String) = calls(action).last().getAsJsonObject("data").str(field)

    private fun hotels() = AppHost.backend.state.getAsJsonObject("hotels")

    /** The text shown right after [label] on [screen]: the value of a labelled row. */
    private fun shownAfter(screen: Activity, label: String) = AppHost.texts(screen).let { it.getOrNull(it.indexOf(label) + 1) }

    /** Asserts that [screen] shows [text] followed by a date, such as "Mar 17, 2026". */
    private fun showsDate(screen: Activity, text: String) {
        shows(screen, text)
        // The pattern needs text, a space, three word characters, a space, one or two digits, a
        // comma, a space and four digits. text goes into the pattern unescaped.
        assertTrue(AppHost.describe(screen), AppHost.texts(screen).any { Regex("$text \\w{3} \\d{1,2}, \\d{4}").containsMatchIn(it) })
    }

    /**
     * Waits for the next started screen and asserts its class, failing through !! if none starts.
     */
    private fun next(from: Activity, type: Class<out Activity>) = AppHost.awaitNext(from)!!.also { assertEquals(type, it.javaClass) }

    /** The hotels screen opened from the signed-in member's home tile. */
    private fun main(): Activity {
        val home = Start.home()
        AppHost.tap(home, "Last-Minute Hotel Deals")
        return next(home, PPNMainActivity::class.java)
    }

    /** The hotels screen after a search for the destination [choose] picks in the location picker. */
    private fun search(choose: (Activity) -> Unit): Activity {
        val main = main()
        AppHost.tap(main, "Destination")
        val picker = AppHost.awaitNext(main)!!
        choose(picker)
        // Delivers the picker's result intent to the main screen as an OK result, which is how the
        // chosen destination reaches it.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        AppHost.idle()
        AppHost.tap(main, "Search Hotels")
        // Waits 3000 ms for the availability search to complete.
        AppHost.idle(3000)
        return main
    }

    private fun searchChicago() = search { picker ->
        AppHost.type(picker, "Enter your location", "chic")
        AppHost.tap(picker, "Chicago, IL")
    }

    private fun details(): Activity {
        val main = searchChicago()
        AppHost.tap(main, "Lakefront Grand Hotel")
        return next(main, PPNHotelDetailsActivity::class.java)
    }

    @Test
    fun searchForACityListsItsHotels() {
        val main = searchChicago()
        // The chosen city's latitude is sent as the string 41.8781.
        assertEquals("41.8781", sent("checkAvailability", "latitude"))
        shows(main, "Loop Budget Inn", "Lakefront Grand Hotel")
    }

    @Test
    fun searchNearTheCurrentLocationListsItsHotels() {
        val main = search { picker -> AppHost.tap(picker, "Use my current location") }
        // The current-location search sends its own latitude, 41.88.
        assertEquals("41.88", sent("checkAvailability", "latitude"))
        shows(main, "Loop Budget Inn")
    }

    @Test
    fun searchDeepLinkFillsInItsCity() {
        // The ppnSearch parameter holds a latitude and a longitude separated by a pipe, here
        // resolved to the city shown.
        val screen = Start.followLink("mpx://ppn?ppnSearch=41.8781|-87.6298")
        assertEquals(PPNMainActivity::class.java, screen.javaClass)
        shows(screen, "Chicago, IL")
        screen.finish()
        val home = Start.afterSplash()
        AppHost.tap(home, "Last-Minute Hotel Deals")
        // Opening hotels again from home must not keep the city from the link.
        assertTrue(AppHost.texts(next(home, PPNMainActivity::class.java)).none { it.contains("Chicago") })
    }

    @Test
    fun searchWithNoDestinationSendsNothing() {
        val main = main()
        AppHost.tap(main, "Search Hotels")
        AppHost.idle()
        // Without a destination the search sends no checkAvailability request at all.
        assertTrue(calls("checkAvailability").isEmpty())
        shows(main, "Destination")
    }

    @Test
    fun hotelDetailsShowTheRoomsPricedForTheStay() {
        val details = details()
        // Opening a hotel sends its id with getHotelDetails.
        assertEquals("700101", sent("getHotelDetails", "hotel_id"))
        shows(details, "King Room", "$189 / night", "Based on 4 guest reviews")
        AppHost.tap(details, "About")
        shows(details, "A lakeside hotel near the Magnificent Mile.")
    }

    @Test
    fun reviewsScreenPagesThroughTheReviews() {
        val details = details()
        AppHost.tap(details, "View more Reviews")
        val reviews = next(details, PPNHotelReviewsActivity::class.java)
        AppHost.idle(3000)
        // The reviews screen asks for its first page with offset 0.
        assertEquals("0", sent("getReviews", "offset"))
        shows(reviews, "Would stay again.")
    }

    @Test
    fun bookingPaysWithGooglePayAndShowsTheConfirmation() {
        val token = "{\"signature\":\"stand-in\"}"
        val details = details()
        AppHost.tap(details, "Book")
        // With no payment token the started screen is closed, and the app toasts that Google Pay
        // is unavailable.
        AppHost.awaitNext(details)!!.finish()
        assertEquals("Unfortunately, Google Pay is not available on this device", ShadowToast.getTextOfLatestToast())
        Wallet.paymentToken = token
        AppHost.tap(details, "Book")
        val booking = AppHost.awaitNext(details)!!
        showsDate(booking, "You will receive the miles by")
        AppHost.type(booking, "First Name", "Alex")
        AppHost.type(booking, "Last Name", "Rivera")
        AppHost.type(booking, "Phone", "3125550100")
        AppHost.tap(booking, "I understand that this booking is non-refundable and cannot be changed or canceled.")
        AppHost.tap(booking, "By checking this box, I agree to the booking conditions, terms and privacy policy.")
        // The total is the room price plus taxes and fees shown after booking: $189.00 + $32.13 =
        // $221.13.
        assertEquals(AppHost.describe(booking), "$221.13", shownAfter(booking, "Total stay price"))
        // Clearing the token makes the booking screen's Google Pay tap report not ready. Okay
        // dismisses that message.
        Wallet.paymentToken = null
        AppHost.tap(booking, "Google Pay")
        shows(booking, "Google Pay is not ready to pay")
        AppHost.tap(booking, "Okay")
        Wallet.paymentToken = token
        AppHost.tap(booking, "Google Pay")
        val complete = next(booking, PPNReservationCompleteActivity::class.java)
        // The completed booking is stored as the only reservation, under the typed guest name.
        val reservation = hotels().getAsJsonArray("reservations").single().asJsonObject
        assertEquals("Alex Rivera", reservation.str("guest_name"))
        shows(complete, "Confirmation number: " + reservation.str("booking_id"))
        assertEquals(AppHost.describe(complete), listOf("$189.00", "$32.13"),
            listOf("Price of room", "Prepaid taxes and hotel fees").map { shownAfter(complete, it) })
        showsDate(complete, "You will receive the reward miles on")
        Wallet.paymentToken = null
    }

    @Test
    fun reservationIsCancelledFromItsDetailsWithItsRefund() {
        // A cancellation window that has already opened and has not yet closed, refunding 442.26.
        val window = jsonOf("date_after" to "2026-01-01T00:00:00+0000", "date_before" to "2099-01-01T00:00:00+0000", "atl_refund_to_user" to 442.26)
        // Seeded for customer 100200 with check-in far ahead, so it is listed among current
        // reservations.
        hotels().getAsJsonArray("reservations").add(jsonOf("customerID" to "100200", "booking_id" to "880100", "status" to "Confirmed",
            "created" to "2026-12-01T10:00:00+0000", "check_in" to "2099-03-10", "check_out" to "2099-03-12", "confirmation_number" to "C880100",
            "hotel_name" to "Lakefront Grand Hotel", "hotel_id" to "700101", "num_rooms" to 1, "num_adults" to 2, "num_nights" to 2,
            "all_in_total_stay_price" to 442.26, "reward_miles" to 1890, "cancel" to "cancel|880100",
            "cancellation_details" to com.google.gson.JsonArray().apply { add(window) }))
        val main = main()
        AppHost.tap(main, "Reservations")
        AppHost.tap(main, "Lakefront Grand Hotel")
        val detail = next(main, PPNCompletedReservationDetailsActivity::class.java)
        // Opening the reservation asks for its details by booking id.
        assertEquals("880100", sent("getReservationsDetailATL", "booking_id"))
        AppHost.tap(detail, "Cancel hotel")
        AppHost.tap(detail, "Yes, I have read the policy and would like to cancel.")
        AppHost.tap(detail, "CANCEL RESERVATION")
        val stored = hotels().getAsJsonArray("reservations").single().asJsonObject
        assertEquals("Cancelled", stored.str("status"))
        // The cancellation stores Cancelled and a refund equal to the window's atl_refund_to_user,
        // 442.26.
        assertEquals(442.26, stored.get("refund_to_user").asDouble, 0.0)
        AppHost.tap(main, "Lakefront Grand Hotel")
        // Reopening the cancelled reservation shows when the refund was processed.
        showsDate(next(main, PPNCompletedReservationDetailsActivity::class.java), "Your refund was processed on")
    }

    @Test
    fun cancelledReservationWithoutRefundShowsNoRefund() {
        // Already cancelled with a refund of 0, so it sits under Past reservations and shows no
        // refund.
        hotels().getAsJsonArray("reservations").add(jsonOf("customerID" to "100200", "booking_id" to "880200", "status" to "Cancelled",
            "created" to "2026-12-01T10:00:00+0000", "check_in" to "2099-03-10", "check_out" to "2099-03-12", "confirmation_number" to "C880200",
            "hotel_name" to "Lakefront Grand Hotel", "hotel_id" to "700101", "num_rooms" to 1, "num_adults" to 2, "num_nights" to 2,
            "all_in_total_stay_price" to 442.26, "total_stay_price_before_refund" to 442.26, "refund_to_user" to 0.0,
            "reward_miles" to 1890, "reward_miles_before_refund" to 1890, "refund_miles" to 0))
        val main = main()
        AppHost.tap(main, "Reservations")
        AppHost.tap(main, "Past reservations")
        AppHost.tap(main, "Lakefront Grand Hotel")
        shows(next(main, PPNCompletedReservationDetailsActivity::class.java), "Receive no refund")
    }

    @Test
    fun contactUsSendsASupportTicket() {
        val main = main()
        AppHost.tap(main, "Contact Us")
        AppHost.type(main, "Type your message here", "Need a late check-out")
        AppHost.tap(main, "Submit")
        assertEquals("Need a late check-out", sent("submitSupportTicketATL", "comment"))
        // The first ticket in the backend state is answered as request number 1.
        shows(main, "Your request number is 1")
    }

    @Test
    fun reservationDetailsShowTheAllInTotalAndAWindowWithoutRefund() {
        // A postpaid fee of 25.0, paid at the hotel, added to the mandatory fees.
        val postpaid = jsonOf("display_total" to 25.0, "breakdown" to com.google.gson.JsonArray().apply {
            add(jsonOf("name" to "Resort fee", "description" to "paid at the hotel")) })
        // Two windows: the first, already open, carries a refund, while the second, running up to
        // check-in, carries none.
        val windows = com.google.gson.JsonArray().apply {
            add(jsonOf("date_after" to "2026-01-01T00:00:00+0000", "date_before" to "2099-01-01T00:00:00+0000", "atl_refund_to_user" to 1209.5))
            add(jsonOf("date_after" to "2099-01-01T00:00:00+0000", "date_before" to "2099-03-10T00:00:00+0000"))
        }
        hotels().getAsJsonArray("reservations").add(jsonOf("customerID" to "100200", "booking_id" to "880200", "status" to "Confirmed",
            "created" to "2026-12-01T10:00:00+0000", "check_in" to "2099-03-10", "check_out" to "2099-03-12", "confirmation_number" to "C880200",
            "hotel_name" to "Lakefront Grand Hotel", "hotel_id" to "700101", "num_rooms" to 1, "num_adults" to 2, "num_nights" to 2,
            "total_stay_price" to 1209.5, "all_in_total_stay_price" to 1234.5, "reward_miles" to 1890, "promo_error_message" to "Promo code expired",
            "mandatory_fee_details" to jsonOf("breakdown" to jsonOf("postpaid" to postpaid)), "cancellation_details" to windows))
        val main = main()
        AppHost.tap(main, "Reservations")
        AppHost.tap(main, "Lakefront Grand Hotel")
        val detail = next(main, PPNCompletedReservationDetailsActivity::class.java)
        shows(detail, "No refund")
        // The all-in total is the stay price plus the postpaid fee: 1209.5 + 25.0 = 1234.5, shown
        // as $1,234.50.
        assertEquals(AppHost.describe(detail), "$1,234.50", shownAfter(detail, "Total stay price"))
        assertTrue(AppHost.describe(detail), AppHost.texts(detail).none { it.contains("-1.00") || it.contains("HELLLO") })
    }

    @Test
    fun googlePayWithAFailedReservationLookupClearsTheSpinner() {
        Wallet.paymentToken = "{\"signature\":\"stand-in\"}"
        val details = details()
        AppHost.tap(details, "Book")
        val booking = next(details, PPNReservationDetailsActivity::class.java) as PPNReservationDetailsActivity
        AppHost.type(booking, "First Name", "Alex")
        AppHost.type(booking, "Last Name", "Rivera")
        AppHost.type(booking, "Phone", "3125550100")
        AppHost.tap(booking, "I understand that this booking is non-refundable and cannot be changed or canceled.")
        AppHost.tap(booking, "By checking this box, I agree to the booking conditions, terms and privacy policy.")
        // Clearing the user token makes the reservation lookup behind the Google Pay tap fail.
        Prefs.userToken = null
        AppHost.tap(booking, "Google Pay")
        // After that failure the booking screen's spinner must no longer be showing.
        assertFalse(booking.viewModel.showSpinner.value == true)
        Wallet.paymentToken = null
    }

    @Test
    fun privacyPolicyOnAReservationOpensOnePage() {
        hotels().getAsJsonArray("reservations").add(jsonOf("customerID" to "100200", "booking_id" to "880100", "status" to "Confirmed",
            "created" to "2026-12-01T10:00:00+0000", "check_in" to "2099-03-10", "check_out" to "2099-03-12", "confirmation_number" to "C880100",
            "hotel_name" to "Lakefront Grand Hotel", "hotel_id" to "700101", "num_rooms" to 1, "num_adults" to 2, "num_nights" to 2,
            "all_in_total_stay_price" to 442.26, "reward_miles" to 1890))
        val main = main()
        AppHost.tap(main, "Reservations")
        AppHost.tap(main, "Lakefront Grand Hotel")
        val detail = next(main, PPNCompletedReservationDetailsActivity::class.java)
        AppHost.tap(detail, "Privacy Policy")
        next(detail, MPLegalActivity::class.java)
        // The policy opens as its own screen, and the detail screen's content root still holds a
        // single child.
        assertEquals(1, detail.findViewById<android.view.ViewGroup>(android.R.id.content)!!.childCount)
    }
}
