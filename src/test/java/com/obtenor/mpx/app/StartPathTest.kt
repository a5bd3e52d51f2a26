package com.obtenor.mpx.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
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

/** A1-A4: the process start, the splash's routing and the two permission screens. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun withoutNotificationPermissionSplashAsksForIt() {
        val screen = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))
        assertEquals(PushNotificationPermissionActivity::class.java, screen?.javaClass)
    }

    @Test
    fun withBothPermissionsAndNoSignInSplashReachesSignIn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        Prefs.latitude = 41.88
        Prefs.longitude = -87.63
        val screen = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))
        assertEquals(SSOLoginActivity::class.java, screen?.javaClass)
    }

    @Test
    fun permissionScreensLeadToSignIn() {
        val push = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))!!
        AppHost.tap(push, "Continue")
        val location = grant(push, Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(LocationPermissionActivity2::class.java, location?.javaClass)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.88; longitude = -87.63 })
        AppHost.tap(location!!, "Continue")
        val signIn = AppHost.awaitNext(location)
        assertEquals(SSOLoginActivity::class.java, signIn?.javaClass)
        assertEquals(41.88, Prefs.latitude, 0.001)
    }

    /** Answers the screen's permission request as the user who allows it would. */
    private fun grant(activity: Activity, permission: String): Activity? {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(permission)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.idle()
        return AppHost.awaitNext(activity)
    }
}
