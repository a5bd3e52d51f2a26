/*
 * Tests the dining program reached from the home tile: nearby and cuisine lists, restaurant detail
 * and reviews, joining with a card, the cards tab, the account link and the contact page. enrolled
 * writes a dining member record holding one Visa card into the backend before the screen opens.
 * Tests that skip it start as a member not yet in dining, which is how the join flow is reached.
 * WebView pages are driven by calling the WebViewClient kept by Robolectric's shadow with a
 * hand-built request.
 */
package com.obtenor.mpx.app.dining

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.adapter.DiningMerchantReviewsAdapter
import com.obtenor.mpx.app.adapter.DiningNearbyAdapter
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.DiningJoinFOPActivity
import com.obtenor.mpx.app.view.activity.DiningMainActivity
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.DiningReviewsActivity
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dining program from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DiningTest {
    /**
     * A getter, so each read sees the backend's current dining members, keyed by member number.
     */
    private val members: JsonObject get() = AppHost.backend.state.getAsJsonObject("dining").getAsJsonObject("members")
    /**
     * A member with no record or no cards yields an empty list, not null.
     */
    private fun cards() = members.getAsJsonObject(Start.MEMBER)?.getAsJsonArray("cards")?.map { it.asJsonObject }.orEmpty()

    /** The member enrolled with the Visa card of the profile (the backend starts from its seed each test). */
    private fun enrolled() {
        members.add(Start.MEMBER, jsonOf("tierLevel" to "2", "email" to "dana.reyes@example.com", "cards" to JsonArray().apply {
            // This card carries an id and a fopID. The second card that the removal test adds has
            // an id but no fopID.
            add(jsonOf("cardType" to "VI", "lastFourDigits" to "XXXXXXXXXXXX4242", "id" to "C1", "fopID" to "FOP-1"))
        }))
    }

    /** The dining screen opened from the signed-in member's home tile. */
    private fun dining(): Activity {
        val home = Start.home()
        AppHost.tap(home, "Dining")
        return AppHost.awaitNext(home)!!.also { assertEquals(DiningMainActivity::class.java, it.javaClass) }
    }

    /**
     * A minimal request that answers as a main-frame GET with a gesture. It feeds a URL to the
     * client's callbacks without loading any page.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** The join screen with its cards, reached from the Join Now page's join link. */
    private fun joinCards(): Activity {
        val main = dining()
        val page = main.findViewById<WebView>(R.id.webView)
        // Reporting the join resource load is what moves the main screen on to the profile screen
        // awaited next.
        shadowOf(page).webViewClient.onLoadResource(page, "https://dining.example/join.htm")
        val profile = AppHost.awaitNext(main)!!
        shows(profile, Start.MEMBER)
        AppHost.tap(profile, "Continue")
        return AppHost.awaitNext(profile)!!.also {
            assertEquals(DiningJoinFOPActivity::class.java, it.javaClass)
            // Terms are accepted here, so each join test varies only the card selection.
            it.findViewById<CheckBox>(R.id.termsCheckBox)!!.isChecked = true
        }
    }

    @Test
    fun nearbyListsTheRestaurantsAroundTheMember() {
        enrolled()
        val main = dining()
        shows(main, "Lakeside Grill")
        // Only the first row fits the list here: what the list holds, nearest first.
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as DiningNearbyAdapter
        // The adapter is read directly because only the first row is laid out.
        assertEquals(listOf("Lakeside Grill", "Trattoria Nove", "Sakura House"), list.items.map { it.name })
        assertTrue(actions().containsAll(listOf("merchants/search", "members/${Start.MEMBER}")))
    }

    @Test
    fun cuisineTypeListsItsRestaurants() {
        enrolled()
        val main = dining()
        AppHost.tap(main, "Cuisines")
        AppHost.tap(main, "Italian")
        // Within the hour the app filters its cached nearby answer by the cuisine (no new search).
        shows(main, "Trattoria Nove")
    }

    @Test
    fun restaurantDetailShowsItsBenefitsAndReviews() {
        enrolled()
        val main = dining()
        AppHost.tap(main, "Lakeside Grill")
        val detail = AppHost.awaitNext(main)!!
        assertEquals(DiningMerchantDetailActivity::class.java, detail.javaClass)
        shows(detail, "Lakeside Grill", "301 E Lake St", "3125550101")
        // Opening a restaurant records a click event for its merchant id, which the backend keeps
        // in the events list.
        assertTrue(AppHost.backend.state.getAsJsonObject("dining").getAsJsonArray("events").any {
            it.asJsonObject.str("eventType") == "click" && it.asJsonObject.str("merchantId") == "5001"
        })
        detail.findViewById<View>(R.id.goToReviewsButton)!!.performClick()
        val reviews = AppHost.next(detail)!!
        assertEquals(DiningReviewsActivity::class.java, reviews.javaClass)
        val list = reviews.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as DiningMerchantReviewsAdapter
        assertEquals("Great view and a perfect steak.", list.items.first().review)
    }

    @Test
    fun joiningEnrollsTheChosenCard() {
        val join = joinCards()
        AppHost.tap(join, "Continue")
        shows(join, "You are now enrolled")
        assertEquals(listOf("XXXXXXXXXXXX4242"), cards().map { it.str("lastFourDigits") })
    }

    @Test
    fun joiningWithNoCardSelectedAsksForOne() {
        val join = joinCards()
        // The card starts selected, so this tap deselects it and Continue has nothing to enroll.
        AppHost.tap(join, "XXXXXXXXXXXX4242")
        AppHost.tap(join, "Continue")
        shows(join, "You must select at least one")
        assertFalse(actions().contains("enrollDining"))
        assertTrue(cards().isEmpty())
    }

    @Test
    fun enrolledCardsTabRemovesACard() {
        enrolled()
        members.getAsJsonObject(Start.MEMBER).getAsJsonArray("cards").add(jsonOf("cardType" to "MC", "lastFourDigits" to "XXXXXXXXXXXX5454", "id" to "C2"))
        val main = dining()
        AppHost.tap(main, "Cards")
        shows(main, "XXXXXXXXXXXX4242")
        AppHost.tap(main, "XXXXXXXXXXXX4242")
        // Tapping the first card sends a removal request to that card's path under the member.
        assertTrue(actions().contains("members/${Start.MEMBER}/cards/C1"))
        // A card not on the profile is not removed here, and the member is told why.
        main.findViewById<RecyclerView>(R.id.cardRecyclerView)!!.scrollToPosition(1)
        AppHost.idle()
        AppHost.tap(main, "XXXXXXXXXXXX5454")
        shows(main, "not on your profile")
        // Only the second card remains, so the first was removed and the second kept.
        assertEquals(listOf("C2"), cards().map { it.str("id") })
    }

    @Test
    fun myAccountOpensThePartnerSiteSignedIn() {
        enrolled()
        val main = dining()
        AppHost.tap(main, "My Account")
        AppHost.tap(main, "Go to my account")
        val url = shadowOf(main).nextStartedActivity.dataString.orEmpty()
        // The partner site opens in the browser with the online auth code in its query string,
        // after the account was validated.
        assertTrue(url, url.startsWith("https://dining.example/login.htm?onlineAuthCode="))
        assertTrue(actions().contains("validateAccountInfo"))
    }

    @Test
    fun contactUsShowsItsPageAndDials() {
        enrolled()
        val main = dining()
        AppHost.tap(main, "Contact Us")
        val page = main.findViewById<WebView>(R.id.diningContactUsWebView)
        assertEquals("https://assets.dining-app.example/v2/legals/mpd_contact.html", shadowOf(page).lastLoadedUrl)
        // A tel: link inside the contact page becomes a dial intent, not a page load.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request("tel:18005550100"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun aFailedImageLeavesTheJoinPageShown() {
        val main = dining()
        val page = main.findViewById<WebView>(R.id.webView)!!
        // Delegation keeps every answer of the base request except main frame, which turns this
        // into a subresource error.
        val image = object : WebResourceRequest by request("https://assets.example/v2/join.png") { override fun isForMainFrame() = false }
        shadowOf(page).webViewClient.onReceivedError(page, image, null)
        // An error on a subresource must leave the page visible.
        assertEquals(View.VISIBLE, page.visibility)
    }
}
