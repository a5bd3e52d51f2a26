/*
 * Checks the legacy menu screen, which is started straight from an Intent, once while signed in
 * and once after signing out. Signing in here is done by hand: the backend issues auth codes, they
 * go into Prefs and the profile is fetched before the menu launches. The same Intent then launches
 * the menu a second time, and the sign-in it offers must lead to MPLoginActivity.
 */
package com.obtenor.mpx.app.legacy

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.view.activity.MPLoginActivity
import com.obtenor.mpx.app.view.activity.MenuActivity
import com.obtenor.mpx.stub.host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legacy menu, started by its Intent (apart: it starts MPLoginActivity). */
@RunWith(RobolectricTestRunner::class)
class LegacyMenuTest {

    @Test
    fun menuShowsTheMemberSignsOutThenOffersSignIn() {
        // The menu reads the member's name and miles, so the auth codes are stored and the profile
        // is fetched before it launches.
        val (online, offline) = AppHost.backend.issueAuthCodes(AppHost.backend.memberByNumber(Start.MEMBER)!!)
        Prefs.onlineAuthCode = online
        Prefs.offlineAuthCode = offline
        runBlocking { MileagePlusAPIV3.getProfile().await() }
        val intent = Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)
        val menu = AppHost.launch(MenuActivity::class.java, intent)
        assertTrue(AppHost.describe(menu), AppHost.texts(menu).containsAll(listOf("Hello Dana", "52,340 miles", "Sign out")))
        // The signed-in menu lists five buttons.
        assertEquals(5, menu.findViewById<RecyclerView>(R.id.menuButtonsRecycleView)!!.adapter!!.itemCount)
        AppHost.tap(menu, "Sign out")
        assertFalse(isSignedIn())
        // Signing out clears the sign-in and finishes the menu.
        assertTrue(menu.isFinishing)

        val signedOut = AppHost.launch(MenuActivity::class.java, intent)
        AppHost.tap(signedOut, "Sign in")
        // Only the class name of the started screen is checked; the signed-out menu starts the
        // login screen rather than signing in.
        assertEquals(MPLoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component?.className)
    }
}
