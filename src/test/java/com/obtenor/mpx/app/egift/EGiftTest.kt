package com.obtenor.mpx.app.egift

import android.app.Activity
import android.view.View
import com.google.gson.JsonObject
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.api.mpx.MPPurchase
import com.obtenor.mpx.app.view.activity.MPGiftCardActivity
import com.obtenor.mpx.app.view.activity.MPMainActivity
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.MPPaymentActivity
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D1-D7 and L: the eGift program from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class EGiftTest {
    private val member: JsonObject get() = AppHost.backend.memberByNumber(Start.MEMBER)!!

    private fun shows(screen: Activity, vararg texts: String) =
        texts.forEach { assertTrue("$it on ${AppHost.describe(screen)}", AppHost.texts(screen).any { t -> t.contains(it) }) }

    /** The eGift screen opened from the signed-in member's home tile. */
    private fun eGift(): Activity {
        val home = Start.home()
        AppHost.tap(home, "eGift cards")
        return AppHost.awaitNext(home)!!.also { assertEquals(MPMainActivity::class.java, it.javaClass) }
    }

    private fun tab(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun open(screen: Activity, text: String): Activity {
        AppHost.tap(screen, text)
        return AppHost.awaitNext(screen)!!
    }

    /** The payment screen of the nearest Coffee House, from its detail screen's "Pay now". */
    private fun payment(): Activity = open(open(eGift(), "Coffee House"), "Pay now")
        .also { assertEquals(MPPaymentActivity::class.java, it.javaClass) }

    @Test
    fun nearbyListsTheClosestMerchantsAndCatalogTheCategories() {
        val main = eGift()
        shows(main, "Coffee House", "Noodle Bar", "Book Corner")
        tab(main, R.id.tabButtonCatalog)
        shows(main, "Dining", "Retail")
    }

    @Test
    fun merchantDetailShowsTheNearestLocationAndDirections() {
        val detail = open(eGift(), "Coffee House")
        assertEquals(MPMerchantDetailActivity::class.java, detail.javaClass)
        shows(detail, "120 N State St")
        detail.findViewById<View>(R.id.directionsButton).performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.dataString!!.endsWith("daddr=120+N+State+St"))
    }

    @Test
    fun buyingWithTheCardChargesItAndShowsTheNewCard() {
        val pay = payment()
        AppHost.type(pay, "amountEditText", "30")
        AppHost.tap(pay, "Pay now")
        AppHost.tap(pay, "Pay now")
        val card = AppHost.awaitNext(pay)!!
        assertEquals(MPGiftCardActivity::class.java, card.javaClass)
        val bought = member.getAsJsonArray("giftCards").map { it.asJsonObject }.single { it.get("baseValue").asString == "30.00" }
        assertEquals("30.00", member.getAsJsonArray("cardCharges")[0].asJsonObject.get("amount").asString)
        shows(card, "PIN: " + bought.get("pin").asString)
    }

    @Test
    fun anAmountOutsideTheMerchantsRangeIsNotSent() {
        val pay = payment()
        val sent = AppHost.backend.received.size
        AppHost.type(pay, "amountEditText", "1000")
        AppHost.tap(pay, "Pay now")
        shows(pay, "Please double-check your purchase amount.")
        assertTrue(AppHost.backend.received.drop(sent).none { it.getAsJsonObject("Payload").get("action").asString == "purchaseGiftCard" })
    }

    @Test
    fun aCardOpensWithItsBarcodeAndMarkingItRedeemedMovesIt() {
        val main = eGift()
        tab(main, R.id.tabButtonPurchases)
        val card = open(main, "Coffee House")
        shows(card, "PIN: ")
        AppHost.tap(card, "Mark redeemed")
        AppHost.tap(card, "Yes")
        assertEquals("GC-5001", member.getAsJsonArray("redeemedGiftCards")[0].asJsonObject.get("giftCardID").asString)
        assertTrue(member.getAsJsonArray("giftCards").none { it.asJsonObject.get("giftCardID").asString == "GC-5001" })
    }

    @Test
    fun transactionsTabListsThePastPurchases() {
        member.getAsJsonArray("transactions") ?: member.add("transactions", com.google.gson.JsonArray())
        member.getAsJsonArray("transactions").add(jsonOf("transactionID" to "T-1", "transactionDate" to "2026-11-02",
            "merchantID" to "2001", "merchantName" to "Book Corner", "amount" to "50.00", "milesAwarded" to "100"))
        val main = eGift()
        tab(main, R.id.tabButtonTransactions)
        shows(main, "Book Corner", "$50.00")
    }

    @Test
    fun theLastPurchaseAttemptIsLookedUp() {
        val main = eGift()
        member.getAsJsonArray("transactions") ?: member.add("transactions", com.google.gson.JsonArray())
        member.getAsJsonArray("transactions").add(jsonOf("transactionID" to "T-2", "giftCardID" to "GC-5001"))
        Prefs.lastPurchaseAttempt = MPPurchase("T-2", "Coffee House", "1001", "coffeehouse", null, 1_700_000_000_000, 25.0)
        (main as MPMainActivity).checkForLastPurchaseAttempt()
        AppHost.tap(main, "Yes")
        shows(main, "Purchase complete, gift card GC-5001")
    }

    @Test
    fun contactTabSendsTheMessageUnderTheChosenCategory() {
        val main = eGift()
        tab(main, R.id.tabButtonContactUs)
        AppHost.type(main, "messageEditText", "My card shows no balance.")
        AppHost.tap(main, "Submit")
        val request = AppHost.backend.state.getAsJsonObject("egift").getAsJsonArray("supportRequests")[0].asJsonObject
        assertEquals("My card shows no balance.", request.get("comment").asString)
        assertEquals("1", request.get("categoryID").asString)
    }
}
