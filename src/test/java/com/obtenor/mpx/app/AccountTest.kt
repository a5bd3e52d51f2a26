/*
 * Drives the member's account, favorites and search tabs, the legal page and the card form through
 * AppHost, then checks the shown texts or the backend's JSON record for the member. Tests start
 * from Start.home() or Start.afterSplash(). Tests that seed member() data do so before that call,
 * so the app reads the altered record when it loads. Taps, typing and idle waits all go through
 * AppHost. Failing checks pass AppHost.describe(...) as the message, so a failure shows what the
 * screen held.
 */
package com.obtenor.mpx.app

import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import com.obtenor.mpx.app.view.activity.AccountContactActivity
import com.obtenor.mpx.app.view.activity.MPAddEditFOPActivity
import com.obtenor.mpx.app.view.activity.MPFOPActivity
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Account summary, contact-us hub, legal pages, favorites, cards, universal search. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Looks up the backend's live JSON object for the test member on each call, so edits made
     * through it reach what the app is served. The !! fails the test at once if the member number
     * is unknown.
     */
    private fun member() = AppHost.backend.memberByNumber(Start.MEMBER)!!

    @Test
    fun accountTabShowsTheMemberAndBalance() {
        val home = Start.home()
        // Switches the bottom navigation to the account tab by its menu id.
        Start.tab(home, R.id.navigation_account)
        val shown = AppHost.texts(home)
        // All three must appear among the shown texts: the name, the member number, and the
        // balance grouped with a comma, as in 52,340.
        assertTrue(AppHost.describe(home), shown.containsAll(listOf("Dana Reyes", Start.MEMBER, "52,340")))
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun contactHubListsTheProgramsThatAreOn() {
        val home = Start.home()
        Start.tab(home, R.id.navigation_account)
        AppHost.tap(home, "Questions about Featured Apps")
        // awaitNext waits for the activity the tap starts and fails the test through !! if none
        // starts.
        val contact = AppHost.awaitNext(home)!!
        assertEquals(AccountContactActivity::class.java, contact.javaClass)
        assertEquals("MPB", contact.intent.getStringExtra("programType"))
    }

    @Test
    fun favoritesTabShowsTheMembersFavorites() {
        val home = Start.home()
        Start.tab(home, R.id.navigation_favorites)
        // Waits 2000 ms so the favorites load can finish before the texts are read.
        AppHost.idle(2000)
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Coffee House"))
    }

    @Test
    fun searchFindsCachedMerchantsByName() {
        val home = Start.home()
        Start.tab(home, R.id.navigation_search)
        val search = home.findViewById<SearchView>(R.id.searchBar)!!
        // Passing false changes the query without submitting it, so only the screen's query-change
        // handling runs.
        search.setQuery("coffee", false)
        AppHost.idle()
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Coffee House"))
        // A query with no match must drop the row again, which shows the list is filtered on each
        // change rather than only appended to.
        search.setQuery("no such merchant", false)
        AppHost.idle()
        assertTrue(AppHost.describe(home), "Coffee House" !in AppHost.texts(home))
    }

    @Test
    fun privacyPolicyOpensTheLegalPage() {
        val signIn = Start.afterSplash()
        AppHost.tap(signIn, "Privacy Policy")
        // next takes the activity already started by the tap, with no waiting, unlike awaitNext.
        val legal = AppHost.next(signIn)!!
        assertEquals(MPLegalActivity::class.java, legal.javaClass)
        // The Robolectric WebView shadow records the last URL. orEmpty turns a null URL into a
        // failed assertion instead of an exception.
        assertTrue(shadowOf(legal.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl.orEmpty().startsWith("https://"))
    }

    @Test
    fun cardFormRefusesAnEmptyNameThenAddsAndEditsTheCard() {
        // Signs in first so the profile and cards exist, then opens the card form directly,
        // without navigating to it.
        Start.home()
        val form = AppHost.launch(MPAddEditFOPActivity::class.java)
        // The profile's Home address and phone, edited from the form, stay Home.
        listOf("Edit address", "Edit phone").forEach { AppHost.tap(form, it); AppHost.tap(AppHost.awaitNext(form)!!, "Save") }
        // Each Edit tap opens the editor and Save sends it back. Afterwards the first address must
        // still be typed H.
        assertEquals("H", member().getAsJsonArray("addresses")[0].asJsonObject.str("addressType"))
        assertEquals("H", member().getAsJsonArray("phones")[0].asJsonObject.str("phoneType"))
        AppHost.type(form, "ccNumberEditText", "4111 1111 1111 1111")
        AppHost.type(form, "cvvEditText", "123")
        AppHost.type(form, "expirationDateEditText", "09/30")
        AppHost.tap(form, "Add")
        // With every field but the name filled, Add is refused with this error on the name field.
        assertEquals("Name is required", form.findViewById<android.widget.EditText>(R.id.nameEditText)!!.error?.toString())
        // The member still has exactly one card, so the refused Add sent nothing to the backend.
        assertEquals(1, member().getAsJsonArray("fops").size())

        AppHost.type(form, "nameEditText", "Dana K Reyes")
        AppHost.type(form, "fopDescriptionEditText", "Travel card")
        AppHost.tap(form, "Add")
        AppHost.idle(2000)
        // Takes the newest card in the backend record: the one this Add just stored.
        val added = member().getAsJsonArray("fops").map { it.asJsonObject }.last()
        // The stored mask is twelve X characters followed by the last four digits of 4111 1111
        // 1111 1111.
        assertEquals("XXXXXXXXXXXX1111", added.str("maskedCardNumber"))
        assertEquals("1", added.str("addressSequenceNo"))

        // Editing it: the form shows its description, and the update is answered as saved.
        val fop = getCachedData(GetFOPList::class.java)!!.fopList!!.last().fop
        val edit = AppHost.launch(MPAddEditFOPActivity::class.java, Intent().putExtra("FOP", fop))
        assertEquals("Travel card", edit.findViewById<android.widget.EditText>(R.id.fopDescriptionEditText)!!.text.toString())
        // Card number and CVV are typed again, because only the description is checked as
        // prefilled.
        AppHost.type(edit, "ccNumberEditText", "4111 1111 1111 1111")
        AppHost.type(edit, "cvvEditText", "123")
        AppHost.tap(edit, "Update")
        AppHost.idle(2000)
        assertEquals("Successfully updated card.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTapAfterASwipedAwayOrRestoredFavoriteOpensTheRowTapped() {
        // Adds a second favorite before the app loads, so the list holds two rows: the seeded one
        // at position 0 and this one after it.
        member().getAsJsonArray("favorites").add(jsonOf("name" to "Noodle Bar", "type" to "MPGC", "id" to "noodlebar", "id2" to "1002"))
        val home = Start.home()
        Start.tab(home, R.id.navigation_favorites)
        shows(home, "Coffee House")
        val list = home.findViewById<RecyclerView>(R.id.favoritesRecyclerView)!!
        // ItemTouchHelper attaches itself to the list as an item decoration. single() fails unless
        // exactly one is attached.
        val swipe = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reads the helper's private mCallback by reflection, so onSwiped can be called directly
        // in place of a drag gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        // Swiping row 0 away leaves the added favorite at position 0. The click below must open
        // that row, not the one removed.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        AppHost.idle(200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity also takes the intent off the shadow's queue, so the second check
        // sees only the start caused by the second click.
        assertEquals("Noodle Bar", shadowOf(home).nextStartedActivity?.getStringExtra("merchantName"))
        // Undo puts the swiped favorite back at position 0, moving the added one to position 1.
        AppHost.tap(home, "UNDO")
        list.scrollToPosition(1)
        AppHost.idle(200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Noodle Bar", shadowOf(home).nextStartedActivity?.getStringExtra("merchantName"))
    }

    @Test
    fun aCardExpiringThisMonthIsStillOffered() {
        val now = Calendar.getInstance()
        member().getAsJsonArray("fops")[0].asJsonObject.apply {
            // Calendar.MONTH counts from 0, hence the +1. In January it is 0, stored as "1", which
            // makes the first card expire this month.
            addProperty("expirationMonth", (now.get(Calendar.MONTH) + 1).toString())
            addProperty("expirationYear", now.get(Calendar.YEAR).toString())
        }
        Start.home()
        val cards = AppHost.launch(MPFOPActivity::class.java)
        AppHost.idle(2000)
        // The card ending 4242 must still be listed although its month is the current one.
        assertTrue(AppHost.describe(cards), AppHost.texts(cards).contains("XXXXXXXXXXXX4242"))
    }

    @Test
    fun editingAnAddressOrPhoneKeepsItsCountry() {
        // Gives the first address and the first phone a CA country code before the app loads the
        // profile.
        listOf("addresses", "phones").forEach { member().getAsJsonArray(it)[0].asJsonObject.addProperty("countryCode", "CA") }
        Start.home()
        val form = AppHost.launch(MPAddEditFOPActivity::class.java)
        listOf("Edit address", "Edit phone").forEach { AppHost.tap(form, it); AppHost.tap(AppHost.awaitNext(form)!!, "Save") }
        // After each editor is opened and saved, both records must keep CA rather than being
        // reset.
        assertEquals("CA", member().getAsJsonArray("addresses")[0].asJsonObject.str("countryCode"))
        assertEquals("CA", member().getAsJsonArray("phones")[0].asJsonObject.str("countryCode"))
    }
}
