/*
 * Exercises the Visa card-offer screens under Robolectric on a 900dp-high screen, checking the
 * screens as well as the member record in AppHost.backend. join() walks from the join screen
 * through adding a card and answers the card form's result by hand with FOPID FOP-1. offers()
 * continues from the joined screen to the offers list. Tests that need extra member state pass it
 * to offers() as before, which runs after joining but ahead of the offers screen's first load.
 * Robolectric shadows record the intents the screens start and feed their results back, so the
 * card form is never actually shown.
 */
package com.obtenor.mpx.app.visa

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.MPAddEditFOPActivity
import com.obtenor.mpx.app.view.activity.VisaAddCardActivity
import com.obtenor.mpx.app.view.activity.VisaJoinActivity
import com.obtenor.mpx.app.view.activity.VisaJoinedActivity
import com.obtenor.mpx.app.view.activity.VisaMainActivity
import com.obtenor.mpx.app.view.activity.VisaOfferDetailActivity
import com.obtenor.mpx.app.view.fragment.VisaCompletedOffersFragment
import com.obtenor.mpx.stub.backend.array
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.obj
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The Visa card offers, from the join screen the app starts, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class VisaTest {
    /**
     * Looked up on each access, so every read reflects the changes the screens' requests made to
     * the member.
     */
    private val member: JsonObject get() = AppHost.backend.memberByNumber(Start.MEMBER)!!

    /** Signs in, joins with the profile's card (the card screen answering with its id); the joined screen. */
    private fun join(): Activity {
        Start.home()
        val join = AppHost.launch(VisaJoinActivity::class.java)
        AppHost.tap(join, "Add visa card")
        val addCard = AppHost.awaitNext(join)!!
        assertEquals(VisaAddCardActivity::class.java, addCard.javaClass)
        AppHost.tap(addCard, "Add visa card")
        // Robolectric records the start of the form-of-payment screen instead of showing it. The
        // class name check confirms that "Add visa card" really asked for that form.
        val started = shadowOf(addCard).nextStartedActivity
        assertEquals(MPAddEditFOPActivity::class.java.name, started.component?.className)
        // Hands back RESULT_OK with FOPID FOP-1, as the form would. This lets the add-card screen
        // go on and open the joined screen.
        shadowOf(addCard).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("FOPID", "FOP-1"))
        return AppHost.awaitNext(addCard)!!.also { assertEquals(VisaJoinedActivity::class.java, it.javaClass) }
    }

    /** The Visa offers screen of a joined member, tutorial seen. */
    private fun offers(before: () -> Unit = {}): Activity {
        val joined = join()
        // Set before the tap, so the offers screen opens without its tutorial.
        Prefs.visaTutorialViewed = true
        // Runs after join but before the offers screen loads, so any member state it adds is seen
        // by that first load.
        before()
        AppHost.tap(joined, "Add visa card")
        // Idling 3000 ms lets the offers load before the test reads the screen.
        return AppHost.awaitNext(joined)!!.also { assertEquals(VisaMainActivity::class.java, it.javaClass); AppHost.idle(3000) }
    }

    @Test
    fun joiningEnrollsTheProfilesVisaCard() {
        val joined = join()
        shows(joined, "Congratulations")
        // After joining, the member's card list holds exactly one entry, 4242, the same number
        // shown masked on the enrolled-cards tab.
        assertEquals(listOf("4242"), member.getAsJsonObject("visa").getAsJsonArray("cards").map { it.asString })
        // The sid the backend stored for the member must be what the app saved as Prefs.mpIdVisa.
        assertEquals(member.getAsJsonObject("visa").str("sid"), Prefs.mpIdVisa)
    }

    @Test
    fun currentOffersAreListedAndActivated() {
        val main = offers()
        shows(main, "Corner Cafe")
        // The extra idle lets the activation request finish before actions() is read.
        AppHost.idle()
        assertTrue(actions().contains("vcnActivate"))
        // VO-1 is the id of the Corner Cafe offer, which is the backend's first offer (see
        // offerDetailShowsTheOfferAndSavesItAsFavorite).
        assertEquals("VO-1", member.getAsJsonObject("visa").getAsJsonArray("activated")[0].asJsonObject.str("oid"))
        shows(main, "Added on")
    }

    @Test
    fun completedOffersShowTheMembersCompletedOffers() {
        // Adds a completed activation for VO-2 before the screen loads, so the completed tab has
        // exactly one offer to list.
        val main = offers { member.obj("visa").array("activated").add(jsonOf("oid" to "VO-2", "at" to 1L, "completed" to true)) }
        Start.tab(main, R.id.tabButtonCompletedOffers)
        assertTrue(actions().contains("vcnCheckOffers"))
        // Counting the adapter's items checks the data the list was given, whether or not its rows
        // were laid out.
        val completed = (main as FragmentActivity).supportFragmentManager.fragments.first { it is VisaCompletedOffersFragment }
        assertEquals(1, completed.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun unenrollingACardTakesItOffTheOffers() {
        val main = offers()
        Start.tab(main, R.id.tabButtonEnrolledCards)
        // The card row's text is the masked number built from bullet characters, and the tap must
        // match that exact string.
        AppHost.tap(main, "\u2022 \u2022 \u2022 \u2022 - \u2022 \u2022 \u2022 \u2022 - \u2022 \u2022 \u2022 \u2022 - 4242")
        AppHost.tap(main, "Unenroll this card")
        // Okay confirms the dialog. Only then are vcnUnenroll sent and the member's card list
        // emptied.
        AppHost.tap(main, "Okay")
        assertTrue(actions().contains("vcnUnenroll"))
        assertEquals(0, member.getAsJsonObject("visa").getAsJsonArray("cards").size())
    }

    @Test
    fun contactRefusesAnEmptyMessageAndSendsAFilledOne() {
        val main = offers()
        Start.tab(main, R.id.tabButtonContactUs)
        // Submit with the message still empty must send nothing.
        AppHost.tap(main, "Submit")
        assertFalse(actions().contains("submitSupportRequest"))
        // setText fills the field directly, so only the second Submit reaches the backend.
        main.findViewById<EditText>(R.id.messageEditText)!!.setText("My offer did not post")
        AppHost.tap(main, "Submit")
        assertTrue(actions().contains("submitSupportRequest"))
    }

    @Test
    fun offerDetailShowsTheOfferAndSavesItAsFavorite() {
        Start.home()
        // Builds the Offer with Gson from the backend's first visa offer, so the detail screen
        // gets the same data the offers list would.
        val offer = Gson().fromJson(AppHost.backend.state.getAsJsonObject("visa").getAsJsonArray("offers")[0], Offer::class.java)
        // Launched directly with the offer in the VisaOffer extra, without going through join.
        val detail = AppHost.launch(VisaOfferDetailActivity::class.java, Intent().putExtra("VisaOffer", offer))
        shows(detail, "Corner Cafe")
        detail.findViewById<View>(R.id.actionBarFavoriteButton)!!.performClick()
        // Idling lets the favorite request finish before the member's favorites are read.
        AppHost.idle()
        assertTrue(member.getAsJsonArray("favorites").any { it.asJsonObject.str("id") == "VO-1" })
    }

    @Test
    fun enrollingANewCardListsItWithNoError() {
        val main = offers()
        Start.tab(main, R.id.tabButtonEnrolledCards)
        // The second card goes into the member's fops before the form result arrives, so the
        // backend already has FOP-2 when the screen enrolls it.
        member.array("fops").add(jsonOf("FOPID" to "FOP-2", "cardType" to "VI", "maskedCardNumber" to "XXXXXXXXXXXX1881"))
        main.findViewById<View>(R.id.moreOptionsButton)!!.performClick()
        AppHost.idle()
        AppHost.tap(main, "Enroll a new card")
        // nextStartedActivityForResult keeps the request code along with the intent, which
        // receiveResult needs to route the answer back to the screen.
        val form = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MPAddEditFOPActivity::class.java.name, form.component?.className)
        shadowOf(main).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("FOPID", "FOP-2"))
        shows(main, "1881")
        // The error text must appear nowhere on the screen, and describe(main) is printed as the
        // message if it does.
        assertFalse(AppHost.describe(main), AppHost.texts(main).any { it.contains("could not be enrolled") })
    }
}
