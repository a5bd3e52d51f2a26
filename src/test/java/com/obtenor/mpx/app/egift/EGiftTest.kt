/*
 * Runs the eGift screens under Robolectric against the backend kept in AppHost, checking both what
 * the screens show and what the backend records. Every test first calls eGift(), which stores the
 * member's auth codes and a location in Prefs, runs the profile, card and merchant calls, and only
 * then launches the main screen. The open helper finds a visible text anywhere under a root view,
 * taps its nearest clickable ancestor and returns the screen that tap starts. Tests then read the
 * member's JSON record from the backend to see which purchases, charges, redemptions and support
 * requests arrived.
 */
package com.obtenor.mpx.app.egift

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.api.mpx.MPPurchase
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.MPGiftCardActivity
import com.obtenor.mpx.app.view.activity.MPMainActivity
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.MPPaymentActivity
import com.obtenor.mpx.app.view.fragment.MPNearbyFragment
import com.obtenor.mpx.app.view.fragment.MPPurchasesFragment
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The eGift program as the home screen opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class EGiftTest {
    /**
     * Read afresh on every access, so changes the app makes through the backend show up here, and
     * edits a test makes before eGift() reach the app's first calls.
     */
    private val member: JsonObject get() = AppHost.backend.memberByNumber(Start.MEMBER)!!

    /**
     * What sign-in stores (the member's auth codes, then the profile, cards and nearby merchants
     * the app's own calls keep), then the eGift screen as MainActivityV3.goToEGift starts it.
     */
    private fun eGift(): Activity {
        // Granted on the application before the main screen launches, so the screen already holds
        // this permission when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        // The pair is online code first, then offline code; both go into Prefs before any API call
        // below is made for this member.
        val (online, offline) = AppHost.backend.issueAuthCodes(member)
        Prefs.onlineAuthCode = online
        Prefs.offlineAuthCode = offline
        // The location is set before the geo-location call and the launch, so the nearby list is
        // built around these coordinates.
        Prefs.latitude = 41.88
        Prefs.longitude = -87.63
        // Each call is awaited in turn, so the profile, cards and merchants are all stored before
        // the main screen reads them.
        runBlocking {
            MileagePlusAPIV3.getProfile().await()
            MileagePlusAPIV3.getFOPList(true).await()
            MileagePlusAPIV3.getMerchantGeoLocations().await()
        }
        return AppHost.launch(MPMainActivity::class.java)
    }

    /** The view of the eGift screen's tab page of that type. */
    private fun page(screen: Activity, type: Class<*>): View =
        (screen as AppCompatActivity).supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    /** Taps the row or button that shows [text] within [root]; returns the screen it starts. */
    private fun open(screen: Activity, text: String, root: View = screen.window.decorView): Activity {
        // Depth-first search in child order that returns the first shown TextView whose whole text
        // equals text exactly, or null when nothing matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Up to 16 rounds of AppHost.idle(500), each taken only while the text is still missing,
        // to let lists that load late fill in.
        repeat(16) { if (find(root) == null) AppHost.idle(500) }
        // After the waiting, a missing text fails the test with a description of the screen.
        var target = find(root) ?: throw AssertionError("no \"$text\" on ${AppHost.describe(screen)}")
        // The matching label is often a plain TextView inside a clickable row or button, so the
        // walk goes up to the first clickable ancestor.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        AppHost.idle()
        // The !! fails the test when the tap started no new screen.
        return AppHost.awaitNext(screen)!!
    }

    /** The payment screen of the nearest Coffee House, from its detail screen's "Pay now". */
    private fun payment(): Activity {
        val main = eGift()
        // The merchant row is searched for only inside the nearby page, so a row with the same
        // name on another tab is never tapped.
        return open(open(main, "Coffee House", page(main, MPNearbyFragment::class.java)), "Pay now")
            .also { assertEquals(MPPaymentActivity::class.java, it.javaClass) }
    }

    @Test
    fun nearbyListsTheClosestMerchantsAndCatalogTheCategories() {
        val main = eGift()
        // The nearby tab is the one shown at launch; the catalog tab has to be chosen before its
        // categories can be seen.
        shows(main, "Book Corner", "Coffee House")
        Start.tab(main, R.id.tabButtonCatalog)
        shows(main, "Dining")
    }

    @Test
    fun merchantDetailShowsTheNearestLocationAndDirections() {
        val main = eGift()
        val detail = open(main, "Coffee House", page(main, MPNearbyFragment::class.java))
        assertEquals(MPMerchantDetailActivity::class.java, detail.javaClass)
        shows(detail, "120 N State St")
        detail.findViewById<View>(R.id.directionsButton)!!.performClick()
        // The started intent is the directions request; its data ends with the merchant's address,
        // with spaces encoded as plus signs.
        assertTrue(shadowOf(detail).nextStartedActivity.dataString!!.endsWith("daddr=120+N+State+St+Chicago+IL+60602"))
        detail.findViewById<View>(R.id.actionBarFavoriteButton)!!.performClick()
        AppHost.idle()
        // After the favorite tap, the member's favorites array in the backend still holds no
        // entries.
        assertEquals(0, member.getAsJsonArray("favorites").size())
    }

    @Test
    fun buyingWithTheCardChargesItAndShowsTheNewCard() {
        val pay = payment()
        AppHost.type(pay, "amountEditText", "30")
        AppHost.tap(pay, "Pay now")
        AppHost.tap(pay, "Pay now")
        val card = AppHost.awaitNext(pay)!!
        assertEquals(MPGiftCardActivity::class.java, card.javaClass)
        // single() fails unless exactly one of the member's cards has a base value of 30.00, the
        // amount typed above.
        val bought = member.getAsJsonArray("giftCards").map { it.asJsonObject }.single { it.get("baseValue").asString == "30.00" }
        assertEquals("30.00", member.getAsJsonArray("cardCharges")[0].asJsonObject.get("amount").asString)
        // The PIN is read from the card the backend issued, so the screen has to show that exact
        // PIN.
        shows(card, "PIN: " + bought.get("pin").asString)
    }

    @Test
    fun anAmountOutsideTheMerchantsRangeIsNotSent() {
        val pay = payment()
        // The number of requests received so far is noted here, so only requests sent after the
        // amount is typed are checked below.
        val sent = AppHost.backend.received.size
        AppHost.type(pay, "amountEditText", "1000")
        AppHost.tap(pay, "Pay now")
        shows(pay, "Please check the purchase amount.")
        // None of the later requests may carry the purchaseGiftCard action.
        assertTrue(AppHost.backend.received.drop(sent).none { it.getAsJsonObject("Payload").get("action").asString == "purchaseGiftCard" })
    }

    @Test
    fun aCardOpensWithItsBarcodeAndMarkingItRedeemedMovesIt() {
        val main = eGift()
        Start.tab(main, R.id.tabButtonPurchases)
        shows(main, "Purchased: 11/02/2026")
        val card = open(main, "Coffee House", page(main, MPPurchasesFragment::class.java))
        shows(card, "PIN: ")
        // RecyclerView lays out only the rows near the visible part, so the list scrolls to row 2
        // before the "Mark redeemed" button can be found and tapped.
        card.findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(2)
        AppHost.idle()
        AppHost.tap(card, "Mark redeemed")
        AppHost.tap(card, "Yes")
        assertEquals("GC-5001", member.getAsJsonArray("redeemedGiftCards")[0].asJsonObject.get("giftCardID").asString)
        assertTrue(member.getAsJsonArray("giftCards").none { it.asJsonObject.get("giftCardID").asString == "GC-5001" })
        // The card list has to be fetched again after the redeem call; actions after
        // markAsRedeemed must include getActiveGiftCards.
        assertTrue(actions().dropWhile { it != "markAsRedeemed" }.contains("getActiveGiftCards"))
    }

    @Test
    fun aCardWhoseBalanceIsNotReportedIsStillListed() {
        // The balance is removed before eGift(), so the card list the app fetches already lacks
        // it.
        member.getAsJsonArray("giftCards")[0].asJsonObject.remove("balance")
        val main = eGift()
        Start.tab(main, R.id.tabButtonPurchases)
        shows(main, "Purchased: 11/02/2026")
    }

    @Test
    fun transactionsTabListsThePastPurchases() {
        // The elvis adds an empty transactions array when the member has none, so the add below
        // always has a target.
        member.getAsJsonArray("transactions") ?: member.add("transactions", com.google.gson.JsonArray())
        member.getAsJsonArray("transactions").add(jsonOf("transactionID" to "T-1", "transactionDate" to "2026-11-02",
            "merchantID" to "2001", "merchantName" to "Book Corner", "amount" to "50.00", "milesAwarded" to "100"))
        val main = eGift()
        Start.tab(main, R.id.tabButtonTransactions)
        shows(main, "Book Corner", "$50.00")
    }

    @Test
    fun theLastPurchaseAttemptIsLookedUp() {
        val main = eGift()
        member.getAsJsonArray("transactions") ?: member.add("transactions", com.google.gson.JsonArray())
        // Here the transaction is added after launch, because the lookup only runs when
        // checkForLastPurchaseAttempt is called below.
        member.getAsJsonArray("transactions").add(jsonOf("transactionID" to "T-2", "giftCardID" to "GC-5001"))
        Prefs.lastPurchaseAttempt = MPPurchase("T-2", "Coffee House", "1001", "coffeehouse", null, 1_700_000_000_000, 25.0)
        (main as MPMainActivity).checkForLastPurchaseAttempt()
        AppHost.tap(main, "Yes")
        shows(main, "Purchase complete, gift card GC-5001")
    }

    @Test
    fun contactTabSendsTheMessageUnderTheChosenCategory() {
        val main = eGift()
        Start.tab(main, R.id.tabButtonContactUs)
        AppHost.type(main, "messageEditText", "My card shows no balance.")
        AppHost.tap(main, "Submit")
        // The first stored request is read; no category is picked on the screen, so the category
        // ID sent is the one the screen starts with.
        val request = AppHost.backend.state.getAsJsonObject("egift").getAsJsonArray("supportRequests")[0].asJsonObject
        assertEquals("My card shows no balance.", request.get("comment").asString)
        assertEquals("1", request.get("categoryID").asString)
    }
}
