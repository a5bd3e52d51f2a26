/*
 * Drives the shopping portal under Robolectric, starting each test from the home screen that
 * Start.home() builds and checking both what the screens show and what AppHost.backend recorded or
 * stored. The helper shopping() seeds the member record before it taps the home tile, so any
 * member state a test depends on must be in place before that call. The helper then waits for the
 * next activity and idles so the portal's first requests finish. Tests read the member JSON
 * afterwards to see what the screens sent. They use Robolectric shadows to catch intents and URLs
 * that leave the app without opening them.
 */
package com.obtenor.mpx.app.shopping

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.HMSMainActivity
import com.obtenor.mpx.app.view.activity.ShoppingMainActivity
import com.obtenor.mpx.app.view.activity.ShoppingOfferDetailActivity
import com.obtenor.mpx.app.view.activity.ShoppingStoreDetailActivity
import com.obtenor.mpx.app.view.fragment.ShoppingStoresFragment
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

/** The shopping portal from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ShoppingTest {
    /**
     * The member is looked up again on every access rather than cached, so each read sees the
     * object the backend holds now. The !! fails the test at once if Start.MEMBER is not in the
     * backend.
     */
    private val member: JsonObject get() = AppHost.backend.memberByNumber(Start.MEMBER)!!

    /**
     * Searches one level of child fragment managers as well as the activity's own, so a fragment
     * nested inside another one is found too. single() throws when there is no fragment of type F
     * or more than one, which fails the test.
     */
    private inline fun <reified F : Fragment> Activity.fragment(): F = (this as FragmentActivity).supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    /** The shopping portal opened from the home tile; a member who chose emails before (no overlay) unless [new]. */
    private fun shopping(new: Boolean = false): Activity {
        // Gives the member a saved email_global_optout property so the portal treats them as
        // having already chosen emails. With new = true the member's shopping entry is left as it
        // is.
        if (!new) member.add("shopping", jsonOf("properties" to JsonArray().apply {
            add(jsonOf("name" to "email_global_optout", "value" to "0", "updateDate" to "2026-01-02"))
        }))
        val home = Start.home()
        AppHost.tap(home, "Shopping")
        // The class check fails fast if the tile opened some other screen. Idling 2000 ms lets the
        // portal's first backend calls and rendering finish before the test reads the screen.
        return AppHost.awaitNext(home)!!.also { assertEquals(ShoppingMainActivity::class.java, it.javaClass); AppHost.idle(2000) }
    }

    @Test
    fun aNewShopperGetsTheSignUpBonusAndChoosesEmails() {
        val main = shopping(new = true)
        // actions() lists the backend actions received so far. All three must have run just from
        // opening the portal as a new shopper.
        assertTrue(actions().containsAll(listOf("ssoShopping", "getProperties", "getSignUpBonus")))
        // The offline auth code the app saved in Prefs must equal the one the backend keeps on the
        // member's shopping entry.
        assertEquals(member.getAsJsonObject("shopping").str("offlineAuthCode"), Prefs.shoppingOfflineAuthCode)
        shows(main, "Earn 500 bonus miles")
        AppHost.tap(main, "Offer of the day")
        // Only "Offer of the day" is picked before Save. The next assertion expects that option at
        // 1 and the other three at 0.
        AppHost.tap(main, "Save")
        // associate keeps the last value for a repeated name, so a duplicated property would hide
        // the earlier one.
        val chosen = member.getAsJsonObject("shopping").getAsJsonArray("properties").associate { it.asJsonObject.str("name") to it.asJsonObject.str("value") }
        assertEquals(mapOf("email_news_optin" to "0", "email_odotw_optin" to "1", "email_solo_optin" to "0", "email_global_optout" to "0"), chosen)
        // Save being gone shows that the choice screen closed after saving.
        assertFalse(AppHost.texts(main).contains("Save"))
    }

    @Test
    fun tabsShowExtraMilesOffersAndStores() {
        val main = shopping()
        shows(main, "Kitchen Corner", "Trail Outfitters")
        AppHost.tap(main, "Offers")
        shows(main, "20% off tents", "Free shipping")
        AppHost.tap(main, "Stores")
        shows(main, "Book Nook", "Kitchen Corner")
        // Collects content_group_id from every received request's apiData. Requests without
        // apiData give null and are dropped, so each of the three groups must have been asked for
        // while the tabs loaded.
        val groups = AppHost.backend.received.mapNotNull { it.getAsJsonObject("Payload").getAsJsonObject("apiData")?.str("content_group_id") }
        assertTrue(groups.containsAll(listOf("3410", "6711", "428")))
    }

    @Test
    fun allOffersShowEachOffersDescriptionAndDisclaimer() {
        val main = shopping()
        AppHost.tap(main, "Offers")
        // Clicks the see-all view by its id, not by text.
        main.findViewById<View>(R.id.seeAllContainer)!!.performClick()
        shows(main, "20% off tents Online only.")
        assertTrue(AppHost.describe(main), AppHost.texts(main).contains("20% off tents Online only."))
    }

    @Test
    fun shopNowOpensTheStoresOfferDetail() {
        val main = shopping()
        AppHost.tap(main, "Stores")
        // The stores fragment is fetched so that its row click can be invoked directly.
        val stores = main.fragment<ShoppingStoresFragment>()
        // The row's own click handler, as the row is not laid out on the test screen.
        stores.onItemClicked(stores.stores.indexOfFirst { it.name == "Trail Outfitters" }, stores.requireView())
        // The row click starts the store detail screen, which awaitNext picks up as the activity
        // started from main.
        val store = AppHost.awaitNext(main)!!
        assertEquals(ShoppingStoreDetailActivity::class.java, store.javaClass)
        AppHost.tap(store, "Shop now")
        val offer = AppHost.awaitNext(store)!!
        assertEquals(ShoppingOfferDetailActivity::class.java, offer.javaClass)
        shows(offer, "Trail Outfitters")
        // The offer detail receives its data in the shoppingOfferDetail extra, so the click URL is
        // checked there instead of being followed.
        assertEquals("https://shop.rewards-app.example/click?merchant=101",
            offer.intent.getParcelableExtra<ShoppingOfferDetail>("shoppingOfferDetail")!!.clickUrl)
        // "Continue" adds the member token, whose AES key is a removed secret (a placeholder): no browser here.
    }

    @Test
    fun accountAndContactPagesCarryTheShoppingCode() {
        val main = shopping()
        // Read only after shopping() returns, by which time the portal has saved the code in
        // Prefs.
        val code = Prefs.shoppingOfflineAuthCode!!
        AppHost.tap(main, "My Account")
        AppHost.tap(main, "Go to my account")
        // nextStartedActivity is the intent Robolectric recorded instead of launching it. The code
        // must appear in that intent's data URI.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("offlineAuthCode=$code"))
        AppHost.tap(main, "Contact Us")
        val page = main.findViewById<WebView>(R.id.shoppingContactUsWebView)
        // lastLoadedUrl is the URL the WebView was asked to load. No page is fetched.
        assertTrue(shadowOf(page).lastLoadedUrl.contains("offlineAuthCode=$code"))
    }

    @Test
    fun storeDeepLinkOpensTheStore() {
        // Gives the member a shopping entry with no saved properties before the app starts.
        member.add("shopping", jsonOf("properties" to JsonArray()))
        // Home starts with an ACTION_VIEW intent carrying the merchant link. After Continue, the
        // next activity must be that merchant's store screen.
        val home = Start.home(Intent(Intent.ACTION_VIEW, Uri.parse("mpx://mps/merchant/101")))
        AppHost.tap(home, "Continue")
        val store = AppHost.awaitNext(home)!!
        assertEquals(ShoppingStoreDetailActivity::class.java, store.javaClass)
        shows(store, "Trail Outfitters")
    }

    @Test
    fun hmsShowsItsTabs() {
        Start.home()
        // Start.home() runs first so the app has gone through its start before HMSMainActivity is
        // launched directly.
        val hms = AppHost.launch(HMSMainActivity::class.java)
        shows(hms, "Nearby", "Orders", "History", "Contact Us")
    }
}
