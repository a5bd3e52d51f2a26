/*
 * Exercises the card-linked offers screens and the demo offers against the backend's clo, bank and
 * egift state. Each test first builds the sign-in state (auth codes in Prefs, then a fetched
 * profile), optionally seeds a linked bank and enrolments, and then drives the Compose or view
 * screens. Compose state reaches the layout only when settle pushes snapshot changes and idles.
 * Results from the bank-linking flow are handed back through the activity's result registry using
 * the request code the screen launched with. Some actions have no screen control, so those tests
 * call the screen's own view model.
 */
package com.obtenor.mpx.app.clo

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.CLOMainActivity
import com.obtenor.mpx.app.view.activity.CLOOfferDetailActivity
import com.obtenor.mpx.app.view.activity.CLOUALMainActivity
import com.obtenor.mpx.app.viewmodel.clo.CLOUALMainViewModel
import com.obtenor.mpx.stub.backend.array
import com.obtenor.mpx.stub.backend.jsonArray
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.section
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.robolectric.RobolectricTestRunner
import com.plaid.link.result.LinkAccount
import com.plaid.link.result.LinkAccountSubtype
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkInstitution
import com.plaid.link.result.LinkSuccess
import com.plaid.link.result.LinkSuccessMetadata
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The card-linked offers and the demo offers, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CloTest {
    /**
     * A getter, so each read looks the member up again in the backend state.
     */
    private val member: JsonObject get() = AppHost.backend.memberByNumber(Start.MEMBER)!!
    /**
     * Falls back to an empty object, so checks on a member with no clo section read as empty
     * instead of failing on null.
     */
    private fun clo() = member.getAsJsonObject("clo") ?: JsonObject()

    /** What sign-in stores: the member's auth codes, then the profile (customer id, user token). */
    private fun signedIn() {
        // The backend hands back an online and an offline code for the member, which Prefs keeps
        // the way sign-in does.
        val (online, offline) = AppHost.backend.issueAuthCodes(member)
        Prefs.onlineAuthCode = online
        Prefs.offlineAuthCode = offline
        // Blocks until the profile call completes, so its data is stored before any screen starts.
        runBlocking { MileagePlusAPIV3.getProfile().await() }
        // Reports portrait support to the package manager, which the More Offers screen uses to
        // treat the device as a phone.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true)
    }

    /** What CloUserToken keeps for a member who linked the bank's accounts, enrolled in [offers]. */
    private fun linked(vararg offers: String) {
        // Deep-copies the backend's first bank, so removing transactions below leaves the shared
        // bank data untouched.
        val bank = AppHost.backend.state.section("clo").array("bank")[0].asJsonObject.deepCopy()
        bank.array("Accounts").forEach { it.asJsonObject.remove("transactions") }
        // The member's clo section gets one linked institution, plus an enrolled object keyed by
        // offer id, each entry holding at = 0.
        member.add("clo", jsonOf("institutions" to jsonArray(listOf(bank)),
            "enrolled" to jsonOf(*offers.map { it to jsonOf("at" to 0L) }.toTypedArray())))
    }

    /** More Offers as MainActivityV3.goToMoreOffers starts it, on a phone (its screen has portrait mode), offers loaded. */
    private fun moreOffers(): Activity {
        signedIn()
        return AppHost.launch(CLOUALMainActivity::class.java).also { settle(it) }
    }

    /** Hands Compose the screen's state changes and lays them out (Robolectric draws no frames). */
    private fun settle(screen: Activity) = repeat(6) { Snapshot.sendApplyNotifications(); screen.window.decorView.requestLayout(); AppHost.idle(250) }

    /** The screen [screen] started for a result hands [result] back (the run plays the bank-linking service's). */
    private fun startedScreenReturns(screen: Activity, result: Any) {
        // Takes the launch intent off the shadow's queue and fails through !! if the screen
        // started nothing for a result.
        val launched = shadowOf(screen).nextStartedActivityForResult!!
        (screen as ComponentActivity).activityResultRegistry.dispatchResult(launched.requestCode, result)
        settle(screen)
    }

    @Test
    fun linkingAnAccountLetsTheMemberEnrollInAnOffer() {
        val screen = moreOffers()
        shows(screen, "Northside Books", "Harbor Coffee")
        // Offers whose text mentions another program's store must not be listed.
        assertFalse(AppHost.texts(screen).any { it.contains("Other Program Store") })

        // With no linked account, Enroll only raises the link prompt. Okay then starts the linking
        // flow.
        AppHost.tap(screen, "Enroll")
        AppHost.tap(screen, "Okay")
        val account = LinkAccount("acc-chk-0001", "Everyday Checking", "0001", LinkAccountSubtype.DEPOSITORY.CHECKING, null, null)
        val institution = LinkInstitution("ins_109508", "First Lakeshore Bank")
        startedScreenReturns(screen, LinkSuccess("public-sandbox-5c1e", LinkSuccessMetadata(institution, listOf(account), "session-1", "{}")))
        // A successful link result is confirmed by a toast and stored as the member's only
        // institution.
        assertEquals("Successfully linked account", ShadowToast.getTextOfLatestToast())
        val linked = clo().getAsJsonArray("institutions").single().asJsonObject
        assertEquals("ins_109508", linked.str("InstitutionId"))

        // With an account now linked, the same Enroll records CL-102 in the enrolled object.
        AppHost.tap(screen, "Enroll")
        assertTrue(clo().getAsJsonObject("enrolled").has("CL-102"))
        shows(screen, "Enrolled")
        AppHost.tap(screen, "My offers")
        shows(screen, "Northside Books", "1/3 goal")
    }

    @Test
    fun enrollingWithNoLinkedAccountOnlyAsksToLinkOne() {
        val screen = moreOffers()
        AppHost.tap(screen, "Enroll")
        shows(screen, "Link account")
        AppHost.tap(screen, "Okay")
        // LinkExit returns the flow with no account linked.
        startedScreenReturns(screen, LinkExit())

        // actions() lists the backend actions received. Neither the token call nor the offer
        // registration may be among them.
        assertFalse("CloUserToken" in actions())
        assertFalse("RegMpxOffer" in actions())
        // Treats a missing enrolled object as zero enrolments.
        assertEquals(0, clo().getAsJsonObject("enrolled")?.size() ?: 0)
    }

    @Test
    fun anOfferOpensFromTheListAndTheMemberCanLeaveIt() {
        // Seeds a linked bank with CL-101 already enrolled, so the detail opens in the enrolled
        // state.
        linked("CL-101")
        val list = moreOffers()
        AppHost.tap(list, "Harbor Coffee")
        val detail = AppHost.awaitNext(list)!!.also { settle(it) }
        shows(detail, "Harbor Coffee", "One award per member.", "Enrolled")

        AppHost.tap(detail, "Remove Offer")
        settle(detail)
        assertFalse(clo().getAsJsonObject("enrolled").has("CL-101"))
        assertEquals("You have un-enrolled from this offer", ShadowToast.getTextOfLatestToast())
        // Once un-enrolled, the Remove Offer button is gone from the detail.
        assertFalse(AppHost.texts(detail).any { it == "Remove Offer" })
    }

    /** No screen unlinks (an account's delete says it is not implemented): the screen's model does. */
    @Test
    fun unlinkingTheBankRemovesItsAccounts() {
        linked("CL-101")
        val screen = moreOffers()
        AppHost.tap(screen, "Reward history")
        shows(screen, "$27.50 of $25.00 goal")
        AppHost.tap(screen, "Linked accounts")
        shows(screen, "First Lakeshore Bank (Everyday Checking)", "First Lakeshore Bank (Rewards Credit)")
        AppHost.tap(screen, "Delete")
        shows(screen, "Delete First Lakeshore Bank (Everyday Checking) ending in 0001?")
        // Cancel closes the delete prompt without unlinking anything.
        AppHost.tap(screen, "Cancel")

        // ViewModelProvider keyed on the activity returns the same model instance the screen uses,
        // so the unlink's result reaches its UI.
        ViewModelProvider(screen as ComponentActivity)[CLOUALMainViewModel::class.java].unlinkBankInstitution("ins_109508")
        settle(screen)
        assertEquals("Successfully unlinked bank institution!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, clo().getAsJsonArray("institutions").size())
        assertFalse(AppHost.texts(screen).any { it.contains("Everyday Checking") })
    }

    /** No screen asks for an offer's details: the screen's model does. */
    @Test
    fun theScreensModelFetchesAnOffersDetails() {
        val screen = moreOffers()
        val model = ViewModelProvider(screen as ComponentActivity)[CLOUALMainViewModel::class.java]
        model.getOfferDetails("CL-101")
        settle(screen)
        // The model's offerDetails value is filled from the fetch once settle has run.
        assertEquals("Harbor Coffee", model.offerDetails.value?.name)
    }

    @Test
    fun theDemoOffersOpenAnOfferWithItsDetailsTripAndLocation() {
        signedIn()
        val main = AppHost.launch(CLOMainActivity::class.java).also { settle(it) }
        shows(main, "Union Bakery", "Link account")
        AppHost.tap(main, "Other offers")
        AppHost.tap(main, "Lakeside Grill")
        val screen = AppHost.awaitNext(main)!!
        shows(screen, "Lakeside Grill", "ORD", "SFO")

        AppHost.tap(screen, "Store location")
        shows(screen, "300 Lake St, Chicago, IL 60601")

        AppHost.tap(screen, "Enroll")
        AppHost.idle(1500)
        // Leaving through the action bar's left button sets the result intent the caller reads.
        screen.findViewById<View>(R.id.actionBarLeftButton)!!.performClick()
        // After an Enroll on the demo detail, the result reports CLODidEnrollInOffer as true.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("CLODidEnrollInOffer", false))
    }

    @Test
    fun contactUsSendsTheMembersMessage() {
        val screen = moreOffers()
        AppHost.tap(screen, "Contact us")
        settle(screen)
        AppHost.type(screen, "messageEditText", "My Harbor Coffee miles did not post")
        AppHost.tap(screen, "Submit")
        // The message lands as the only entry in the egift section's supportRequests.
        val request = AppHost.backend.state.section("egift").array("supportRequests").single().asJsonObject
        assertEquals("My Harbor Coffee miles did not post", request.str("comment"))
    }

    @Test
    fun anOfferDeepLinkOpensItsDetailFromHome() {
        val screen = Start.followLink("mpx://mof/offer/D-1")
        assertEquals(CLOOfferDetailActivity::class.java, screen.javaClass)
        shows(screen, "Lakeside Grill", "ORD")
    }
}
