/*
 * Checks what the app's two analytics SDKs post to the backend's collector endpoints while real
 * screens run. The bodies helper reads every request the backend collected, keeps those for one
 * collector's path and parses each body as JSON. Because the SDKs post on their own schedule, the
 * tests poll with idle waits until the expected body turns up. The motion test registers a shadow
 * accelerometer before the app starts, so the SDK can find the sensor and listen to it.
 */
package com.obtenor.mpx.app

import android.hardware.Sensor
import android.hardware.SensorManager
import com.google.gson.JsonParser
import com.obtenor.mpx.app.view.activity.SplashActivity
import com.obtenor.mpx.stub.backend.obj
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The two analytics SDKs: what their collectors receive from the running app. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /**
     * Keeps only requests posted to /collector/<name> and parses each body as a JSON object. A
     * body that is not JSON throws.
     */
    private fun bodies(collector: String) = AppHost.backend.collected
        .filter { it.path == "/collector/$collector" }.map { JsonParser.parseString(it.body).asJsonObject }

    @Test
    fun signInEventReachesTheLanvoTroCollector() {
        Start.home()
        // The SDK posts from its own thread, one request after another (earlier tests queue theirs
        // too): wait up to some seconds for the event as the collector would.
        val login = (1..500).firstNotNullOf { AppHost.idle(100); bodies("lanvotro").firstOrNull { it.get("id").asInt == 134 } }
        // The event carries the member number as value and Login as type.
        assertEquals(listOf(Start.MEMBER, "Login"), listOf(login.str("value"), login.str("type")))
        assertTrue(login.str("sessionId").orEmpty().isNotEmpty())
    }

    @Test
    fun aResumedScreenGivesJalvafenAScreenSession() {
        Start.afterSplash()
        // Splash is the first screen resumed, so the first body that collector received holds its
        // form_session.
        val session = bodies("jalvafen").first().obj("form_session")
        assertEquals("view.activity.SplashActivity", session.str("screen_name"))
        assertTrue(session.get("screen_start_timestamp").asLong > 0)
    }

    @Test
    fun aDeviceLyingStillIsNotInMotion() {
        // Works on the Robolectric shadow of the application's SensorManager.
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        // Registers an accelerometer before the app starts, so the SDK can find it and listen to
        // it.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        Start.afterSplash()
        // Flat on a table, each reading is gravity alone.
        repeat(3) { sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build()) }
        AppHost.idle(1000)
        // Counts the bodies already posted, so the new screen's session is the body at index
        // before.
        val before = bodies("jalvafen").size
        AppHost.launch(SplashActivity::class.java)
        // Polls up to 100 times with 100 ms idle each, about 10 seconds, for the body at that
        // index.
        val session = (1..100).firstNotNullOf { AppHost.idle(100); bodies("jalvafen").getOrNull(before) }.obj("form_session")
        // The motion flag is sent as the string "false", not as a boolean.
        assertEquals(listOf("view.activity.SplashActivity", "false"), listOf(session.str("screen_name"), session.str("device_in_motion_accel")))
    }
}
