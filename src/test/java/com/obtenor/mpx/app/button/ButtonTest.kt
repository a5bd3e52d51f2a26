/*
 * Covers the featured partner apps reached from the home tile: enrollment and offer loading on
 * open, the reward history and contact tabs, and the merchant detail hand-off to the browser.
 * featuredApps is the shared entry point. It signs in, opens ButtonMainActivity and gets past the
 * disclaimer, so every test starts on the first tab with offers already requested. Results are
 * checked both in what the screen shows and in what the backend recorded.
 */
package com.obtenor.mpx.app.button

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.ButtonMainActivity
import com.obtenor.mpx.app.view.activity.ButtonMerchantDetailActivity
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The featured partner apps from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ButtonTest {

    /** The featured apps screen, opened from the home tile, with its disclaimer accepted. */
    private fun featuredApps(): Activity {
        val home = Start.home()
        AppHost.tap(home, "Featured Apps")
        val main = AppHost.awaitNext(home)!!
        assertEquals(ButtonMainActivity::class.java, main.javaClass)
        // The checkbox may be absent, and Continue is tapped only when it is shown. The helper
        // therefore works whether or not the disclaimer appears.
        main.findViewById<CheckBox>(R.id.checkbox)?.isChecked = true
        if (AppHost.texts(main).contains("Continue")) AppHost.tap(main, "Continue")
        AppHost.idle()
        return main
    }

    @Test
    fun openingEnrollsTheMemberAndListsThePartnerApps() {
        val main = featuredApps()
        assertTrue(actions().containsAll(listOf("enrollButton", "getButtonOffers")))
        shows(main, "City Rides", "Meal Kit Co")
        // This needs one text exactly equal to the rate label, not merely containing it.
        assertTrue("miles/\$" in AppHost.texts(main))
    }

    @Test
    fun rewardHistoryListsTheMembersRewards() {
        val main = featuredApps()
        Start.tab(main, R.id.tabButton2)
        shows(main, "48", "Pending")
        assertTrue(actions().contains("getRewardHistory"))
    }

    @Test
    fun merchantDetailContinuesToTheMerchantWithItsReference() {
        val main = featuredApps()
        AppHost.tap(main, "City Rides")
        val detail = AppHost.awaitNext(main)!!
        assertEquals(ButtonMerchantDetailActivity::class.java, detail.javaClass)
        AppHost.tap(detail, "Continue")
        AppHost.idle()
        // The click report is the last request the backend received before the browser opens. Its
        // pubref ties the visit to the merchant.
        val click = AppHost.backend.received.last().getAsJsonObject("Payload").getAsJsonObject("data")
        assertEquals("PUB-org-ride", click.str("pubref"))
        assertEquals("https://apps.rewards-app.example/org-ride", shadowOf(detail).nextStartedActivity.dataString)
    }

    @Test
    fun contactSendsTheInquiryAndRefusesAnEmptyMessage() {
        val main = featuredApps()
        Start.tab(main, R.id.tabButton3)
        // Every field except the message is filled, so the first submit can fail only on the
        // missing message.
        listOf(R.id.merchantNameEditText to "City Rides", R.id.orderDateEditText to "12/01/2026",
            R.id.orderNumberEditText to "A-1", R.id.orderAmountEditText to "24.00").forEach { (id, text) ->
            main.findViewById<EditText>(id)!!.setText(text)
        }
        AppHost.tap(main, "Submit")
        assertFalse(actions().contains("contactUs"))
        assertEquals("The message is required.", main.findViewById<EditText>(R.id.messageEditText)!!.error?.toString())
        main.findViewById<EditText>(R.id.messageEditText)!!.setText("Miles missing for my ride")
        AppHost.tap(main, "Submit")
        // single() fails on zero or several inquiries, which also proves the refused submit sent
        // nothing.
        val inquiry = AppHost.backend.state.getAsJsonObject("button").getAsJsonArray("inquiries").single().asJsonObject
        assertEquals("Miles missing for my ride", inquiry.str("message"))
        // The amount was typed without a currency sign and is sent with one.
        assertEquals("$24.00", inquiry.str("orderAmount"))
    }
}
