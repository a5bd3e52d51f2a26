/*
 * Starts each legacy screen from its own Intent and checks what it shows, what it stores in Prefs
 * and which screen it leads to. home() stores the auth codes and the profile, marks the location
 * as fresh and then launches the old home. Tests change the backend's legacyConfig before home()
 * so the config the home loads already holds the change. Screens that only host a fragment or a
 * layout are started on their own and checked by their content view.
 */
package com.obtenor.mpx.app.legacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.actions
import com.obtenor.mpx.app.adapter.ProgramListAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.api.mpx.MPPurchase
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.*
import com.obtenor.mpx.app.view.fragment.AccountSettingsFragment
import com.obtenor.mpx.stub.host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The legacy screens (the old home, the account settings, the unfinished purchase, the location
 * screen, the placeholder screens, the permission screens), each started by its Intent.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Returns the backend's live config object, so edits made to it are seen by the next config
     * request.
     */
    private fun legacyConfig() = AppHost.backend.state.getAsJsonObject("legacyConfig")

    private fun <T : Activity> start(type: Class<T>): T = AppHost.launch(type, Intent(app, type))

    /** What sign-in stores (the auth codes, then the profile), and a fresh location: the old home. */
    private fun home(): MainActivity {
        val (online, offline) = AppHost.backend.issueAuthCodes(AppHost.backend.memberByNumber(Start.MEMBER)!!)
        Prefs.onlineAuthCode = online
        Prefs.offlineAuthCode = offline
        runBlocking { MileagePlusAPIV3.getProfile().await() }
        // The location update time is set to now, so the old home starts with a fresh location.
        Prefs.lastLocationUpdated = System.currentTimeMillis()
        return start(MainActivity::class.java)
    }

    @Test
    fun oldHomeLoadsTheConfigAndListsTheProgramTiles() {
        val home = home()
        // The adapter's item list is read live, so it fills in while the idles below run.
        val tiles = (home.findViewById<RecyclerView>(R.id.recycleView)!!.adapter as ProgramListAdapter).items
        // Up to 16 rounds of AppHost.idle(500), taken only while fewer than four tiles are listed.
        repeat(16) { if (tiles.size < 4) AppHost.idle(500) }
        assertTrue(tiles.map { it.name }.toString(), tiles.map { it.name }.containsAll(listOf("Hi, Dana", "eGift Cards", "Dining Rewards", "Shopping Portal")))
        assertTrue(actions().containsAll(listOf("getConfigData", "getSpecialBanners")))
        AppHost.tap(home, "Hi, Dana")
        assertEquals(AccountActivity::class.java, AppHost.awaitNext(home)?.javaClass)
    }

    @Test
    fun oldHomeBelowTheMinimumBuildAsksForTheUpdate() {
        // A minimum build this high is above the app's own, so the home starts the update screen
        // instead of going on.
        legacyConfig().addProperty("minimumBuild_Android", 1_000_000)
        assertEquals(UpdateRequiredActivity::class.java, AppHost.awaitNext(home())?.javaClass)
    }

    @Test
    fun oldHomeWithAllProgramsSwitchedOffShowsTheDisabledScreen() {
        // The "all" switch set to off turns off every program at once.
        legacyConfig().getAsJsonObject("switches").addProperty("all", "off")
        assertEquals(AppDisabledActivity::class.java, AppHost.awaitNext(home())?.javaClass)
    }

    @Test
    fun oldHomeOffersTheResultOfAnUnfinishedPurchase() {
        // A purchase attempt saved in Prefs before the home launches, so the home asks about it on
        // start.
        Prefs.lastPurchaseAttempt = MPPurchase("T-404", "Coffee House", "1001", "coffeehouse", timestamp = System.currentTimeMillis(), amount = 25.0)
        val home = home()
        shows(home, "Would you like to go see the result of your last purchase attempt")
        AppHost.tap(home, "Yes")
        shows(home, "No purchase was made")
        // Once the result is shown, the saved attempt is cleared from Prefs.
        assertNull(Prefs.lastPurchaseAttempt)
    }

    @Test
    fun nearbyShowsTheLastKnownLocation() {
        shows(start(NearbyActivity::class.java), "showLast")
    }

    @Test
    fun settingsStoreTheRadiusAndTurnBiometricsOff() {
        val host = start(BlankActivity::class.java)
        // commitNow adds the fragment at once, so its views can be found on the very next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountSettingsFragment.newInstance()).commitNow()
        // The third entry of the radius dropdown stores 20 in Prefs.
        host.findViewById<Spinner>(R.id.radiusDropdown)!!.setSelection(2)
        host.findViewById<View>(R.id.fingerprintAuthenticationToggleButton)!!.performClick()
        AppHost.idle()
        assertEquals(20, Prefs.radius)
        assertFalse(Prefs.useBiometricAuthentication)
    }

    @Test
    fun permissionScreensLeadToSignIn() {
        // Both location permissions are granted in advance, so the location screen can go on
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val push = start(PushPermissionActivity::class.java)
        AppHost.tap(push, "Continue")
        AppHost.tap(push, "Ok")
        val location = AppHost.next(push)!!
        assertEquals(LocationPermissionActivity::class.java, location.javaClass)
        // A location is set for the screen before Continue, which then leads to sign-in.
        AppHost.setLocation(location, 41.88, -87.63)
        AppHost.tap(location, "Continue")
        assertEquals(SSOLoginActivity::class.java, AppHost.awaitNext(location)?.javaClass)
    }

    @Test
    fun placeholderScreensShowTheirLayouts() {
        // Each placeholder screen must put exactly one view into its content area.
        listOf(BlankActivity::class.java, CelebrationActivity::class.java, RedemptionCelebrationActivity::class.java,
            MPEGiftRecipientActivity::class.java, MPProgramsActivity::class.java, DiningLinkCardActivity::class.java,
            TestActivity2::class.java).forEach { type ->
            assertEquals(type.simpleName, 1, start(type).findViewById<ViewGroup>(android.R.id.content)!!.childCount)
        }
        // TestActivity is checked by its text instead, because it shows the eGift Cards label.
        assertTrue(AppHost.texts(start(TestActivity::class.java)).contains("eGift Cards"))
    }
}
