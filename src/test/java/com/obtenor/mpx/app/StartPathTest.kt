/*
 * Checks how the splash routes on the permissions already granted. Without notification permission
 * it opens PushNotificationPermissionActivity; with both permissions and no stored sign-in it
 * reaches SSOLoginActivity. The permission screens are walked in order, notification then
 * location. Where a real run would show a system dialog, the test grants through Robolectric's
 * application shadow or answers through AppHost.
 */
package com.obtenor.mpx.app

import android.Manifest
import org.robolectric.RuntimeEnvironment
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.view.activity.LocationPermissionActivity2
import com.obtenor.mpx.app.view.activity.PushNotificationPermissionActivity
import com.obtenor.mpx.app.view.activity.SSOLoginActivity
import com.obtenor.mpx.app.view.activity.SplashActivity
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The process start, the splash's routing and the two permission screens. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Test
    fun withoutNotificationPermissionSplashAsksForIt() {
        val screen = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))
        assertEquals(PushNotificationPermissionActivity::class.java, screen?.javaClass)
    }

    @Test
    fun withBothPermissionsAndNoSignInSplashReachesSignIn() {
        assertEquals(SSOLoginActivity::class.java, Start.afterSplash().javaClass)
    }

    @Test
    fun permissionScreensLeadToSignIn() {
        val push = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))!!
        AppHost.tap(push, "Continue")
        // Continue starts the permission request, and this plays the dialog's allow answer to it.
        AppHost.answerPermissions(push, allow = true)
        val location = AppHost.awaitNext(push)!!
        assertEquals(LocationPermissionActivity2::class.java, location.javaClass)
        // The location grant is given through the shadow before Continue, and the fix set next is
        // what reaches Prefs.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppHost.setLocation(location, 41.88, -87.63)
        AppHost.tap(location, "Continue")
        assertEquals(SSOLoginActivity::class.java, AppHost.awaitNext(location)?.javaClass)
        // The stored latitude is compared within 0.001, since it is a floating-point value.
        assertEquals(41.88, Prefs.latitude, 0.001)
    }

    @Test
    fun continueWithNotificationsAllowedInSettingsGoesOn() {
        val push = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))!!
        // The permission is granted as if in settings, so Continue moves on with no dialog and
        // needs no answerPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppHost.tap(push, "Continue")
        assertEquals(LocationPermissionActivity2::class.java, AppHost.awaitNext(push)?.javaClass)
    }
}
