package com.obtenor.mpx.app.hotels

import android.app.Activity
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.view.activity.PPNCompletedReservationDetailsActivity
import com.obtenor.mpx.app.view.activity.PPNMainActivity
import com.obtenor.mpx.app.view.activity.PPNSearchLocationActivity
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** G1, G6: hotel search and reservations from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HotelsTest {
    private fun calls(action: String) = AppHost.backend.received.map { it.getAsJsonObject("Payload") }.filter { it.str("action") == action }

    private fun shows(screen: Activity, vararg texts: String) =
        texts.forEach { assertTrue("$it on ${AppHost.describe(screen)}", AppHost.texts(screen).any { t -> t.contains(it) }) }

    /** The hotels screen opened from the signed-in member's home tile. */
    private fun hotels(): Activity {
        val home = Start.home()
        AppHost.tap(home, "Last-Minute Hotel Deals")
        return AppHost.awaitNext(home)!!.also { assertEquals(PPNMainActivity::class.java, it.javaClass) }
    }

    @Test
    fun searchAroundTheCurrentLocationListsNearbyHotels() {
        val main = hotels()
        AppHost.tap(main, "Destination")
        val picker = AppHost.awaitNext(main)!!
        assertEquals(PPNSearchLocationActivity::class.java, picker.javaClass)
        AppHost.tap(picker, "Use my current location")
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        AppHost.idle()
        AppHost.tap(main, "Search Hotels")
        AppHost.idle(3000)
        val search = calls("checkAvailability").single().getAsJsonObject("data")
        assertEquals("41.88", search.str("latitude"))
        shows(main, "Loop Budget Inn", "Lakefront Grand Hotel")
    }

    @Test
    fun searchWithNoDestinationSendsNothing() {
        val main = hotels()
        AppHost.tap(main, "Search Hotels")
        AppHost.idle()
        assertTrue(calls("checkAvailability").isEmpty())
        shows(main, "Destination")
    }

    @Test
    fun reservationsTabOpensAReservationsDetails() {
        val hotels = AppHost.backend.state.getAsJsonObject("hotels")
        hotels.getAsJsonArray("reservations").add(jsonOf("customerID" to "100200", "booking_id" to "880100", "status" to "Confirmed",
            "created" to "2026-12-01T10:00:00+0000", "check_in" to "2027-03-10", "check_out" to "2027-03-12", "confirmation_number" to "C880100",
            "hotel_name" to "Lakefront Grand Hotel", "hotel_id" to "700101", "num_rooms" to 1, "num_adults" to 2, "num_nights" to 2,
            "total_stay_price" to 378.0, "all_in_total_stay_price" to 442.26, "reward_miles" to 1890, "cancel" to "cancel|880100"))
        val main = hotels()
        AppHost.tap(main, "Reservations")
        AppHost.tap(main, "Lakefront Grand Hotel")
        val detail = AppHost.awaitNext(main)!!
        assertEquals(PPNCompletedReservationDetailsActivity::class.java, detail.javaClass)
        assertEquals("880100", calls("getReservationsDetailATL").last().getAsJsonObject("data").str("booking_id"))
        shows(detail, "Lakefront Grand Hotel")
    }
}
