// The start command (see README): Robolectric creates MPXApplication and launches SplashActivity
// against the stand-in backend; this plays the user through the start path (allows the
// notifications and the location, signs in on the stand-in's page as the seeded member) and prints
// each screen the app reaches and what it shows. It is not a test: surefire runs it only when named.
package com.obtenor.mpx.stub.host

import android.app.Activity
import com.obtenor.mpx.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        var screen: Activity? = AppHost.launch(Class.forName("com.obtenor.mpx.app.view.activity.SplashActivity")
            .asSubclass(Activity::class.java))
        val seen = mutableSetOf<String>()
        while (screen != null && seen.add(screen.javaClass.simpleName)) {
            println("SCREEN " + AppHost.describe(screen))
            when (screen.javaClass.simpleName) {
                "PushNotificationPermissionActivity" -> {
                    AppHost.tap(screen, screen.getString(R.string.continue_label))
                    AppHost.answerPermissions(screen, allow = true)
                }
                "LocationPermissionActivity2" -> {
                    AppHost.setLocation(screen, 41.8781, -87.6298)
                    AppHost.tap(screen, screen.getString(R.string.continue_label))
                    AppHost.answerPermissions(screen, allow = true)
                }
                "SSOLoginActivity" -> {
                    AppHost.tap(screen, screen.getString(R.string.sign_in))
                    AppHost.signInOnPage(screen, "XY100200", "Rewards-2026")
                }
                "MainActivityV3" -> {
                    AppHost.idle(3000)
                    println("SCREEN " + AppHost.describe(screen))
                    return
                }
            }
            screen = AppHost.awaitNext(screen)
        }
        println("The start path stopped at ${screen?.javaClass?.simpleName ?: "no next screen"}")
    }
}
