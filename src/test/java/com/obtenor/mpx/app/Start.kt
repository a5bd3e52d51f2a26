package com.obtenor.mpx.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.view.activity.SplashActivity
import com.obtenor.mpx.stub.host.AppHost
import org.robolectric.Shadows.shadowOf

/** The start path as a returning user walks it: both permissions given, a location stored. */
object Start {
    const val MEMBER = "XY100200"
    const val PASSWORD = "Rewards-2026"

    /** The first screen after the splash (launched with [intent] when given). */
    fun afterSplash(intent: Intent? = null): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        Prefs.latitude = 41.88
        Prefs.longitude = -87.63
        val splash = AppHost.launch(SplashActivity::class.java, intent)
        AppHost.setLocation(splash, Prefs.latitude, Prefs.longitude)
        return AppHost.awaitNext(splash)!!
    }

    /** Signs the seeded member in on the sign-in screen; returns the screen that follows. */
    fun signIn(signInScreen: Activity): Activity {
        AppHost.tap(signInScreen, "Sign in")
        AppHost.signInOnPage(signInScreen, MEMBER, PASSWORD)
        return AppHost.awaitNext(signInScreen)!!
    }

    /** The home screen of the signed-in member. */
    fun home(intent: Intent? = null): Activity = signIn(afterSplash(intent))
}
