/*
 * Shared helpers that walk the app from process start to a signed-in home screen. Each helper
 * builds on the one before: afterSplash grants permissions and stores a location, signIn completes
 * the login page, and home chains the two. followLink signs in first, then relaunches the splash
 * with a link. The top-level functions read the requests the backend received and the texts a
 * screen shows, with shows polling before it fails.
 */
package com.obtenor.mpx.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.view.activity.SplashActivity
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The start path as a returning user walks it: both permissions given, a location stored. */
object Start {
    const val MEMBER = "XY100200"
    const val PASSWORD = "Rewards-2026"

    /** The first screen after the splash (launched with [intent] when given). */
    fun afterSplash(intent: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Granting notification and both location permissions up front lets the splash skip both
        // permission screens. StartPathTest covers those screens on their own.
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        Prefs.latitude = 41.88
        Prefs.longitude = -87.63
        val splash = AppHost.launch(SplashActivity::class.java, intent)
        // The fix handed to the splash is read back from Prefs, so it always matches the stored
        // location.
        AppHost.setLocation(splash, Prefs.latitude, Prefs.longitude)
        // awaitNext can return null when no screen follows; the !! fails the test right here, not
        // at a later use.
        return AppHost.awaitNext(splash)!!
    }

    /** Signs the seeded member in on the sign-in screen; returns the screen that follows. */
    fun signIn(signInScreen: Activity): Activity {
        AppHost.tap(signInScreen, "Sign in")
        AppHost.signInOnPage(signInScreen, MEMBER, PASSWORD)
        return AppHost.awaitNext(signInScreen)!!
    }

    /** Opens a tab of the home screen's bottom navigation. */
    fun tab(home: Activity, id: Int) {
        home.findViewById<android.view.View>(id)!!.performClick()
        AppHost.idle()
    }

    /** The home screen of the signed-in member. */
    fun home(intent: Intent? = null): Activity = signIn(afterSplash(intent))

    /** The signed-in member opens [link] and continues to its program; returns the screen it opens. */
    fun followLink(link: String): Activity {
        // The first home() leaves the member signed in, so the second launch, carrying the link,
        // reaches a screen that offers Continue and not the login page.
        home()
        val home = afterSplash(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        AppHost.tap(home, "Continue")
        return AppHost.awaitNext(home)!!
    }
}

/** The actions the stand-in backend received, in order. */
fun actions() = AppHost.backend.received.map { it.getAsJsonObject("Payload").str("action") }

/** Asserts that the screen shows each text, once the app's background work has let it. */
fun shows(screen: Activity, vararg texts: String) = texts.forEach { text ->
    repeat(16) { if (AppHost.texts(screen).none { it.contains(text) }) AppHost.idle(500) }
    assertTrue("$text on ${AppHost.describe(screen)}", AppHost.texts(screen).any { it.contains(text) })
}
