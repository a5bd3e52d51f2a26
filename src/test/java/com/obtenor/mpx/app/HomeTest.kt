/*
 * Robolectric checks of the home flow against the backend AppHost runs. They cover startup config
 * and tabs, offline retry, the disabled and update-required switches, deep links, overlay
 * dismissal, push handling and recorded program visits. The switches are flipped by writing into
 * the backend's state JSON before Splash is launched again.
 */
package com.obtenor.mpx.app

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.event.DismissNotificationEvent
import com.obtenor.mpx.app.model.configdatav3.new_.Notification
import com.obtenor.mpx.app.sns.MPFirebaseMessagingService
import com.obtenor.mpx.app.view.activity.AppDisabledActivity
import com.obtenor.mpx.app.view.activity.MPMainActivity
import com.obtenor.mpx.app.view.activity.MainActivityV3
import com.obtenor.mpx.app.view.activity.SplashActivity
import com.obtenor.mpx.app.view.activity.UpdateRequiredActivity
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen (and its overlay's show-again choice), offline retry, service switches, deep
 * links, push, records.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Throws when the member is missing; otherwise it returns the userData object, where deviceArn
     * and accessedHotel are checked.
     */
    private fun userData() = AppHost.backend.memberByNumber(Start.MEMBER)!!.getAsJsonObject("userData")

    @Test
    fun homeShowsTheMembersConfigAndTabs() {
        val home = Start.home()
        val shown = AppHost.texts(home)
        assertTrue(AppHost.describe(home), shown.containsAll(listOf("eGift cards", "Dining", "Double miles on eGift cards this week.")))
        assertTrue(actions().containsAll(listOf("getUserDataFavorite", "getConfigDataV3")))
        Start.tab(home, R.id.navigation_search)
        Start.tab(home, R.id.navigation_favorites)
        // Favorites shows Coffee House after the app has passed through the search tab.
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Coffee House"))
    }

    @Test
    fun offlineHomeOffersRetry() {
        Start.home()
        AppHost.online(false)
        // A fresh launch while offline shows the offline message instead of the tiles.
        val again = AppHost.launch(MainActivityV3::class.java)
        assertTrue(AppHost.describe(again), AppHost.texts(again).contains("Device is offline"))
        AppHost.online(true)
        AppHost.tap(again, "Retry")
        // Retry, once the device is back online, loads the tiles in the same activity.
        assertTrue(AppHost.describe(again), AppHost.texts(again).contains("eGift cards"))
    }

    @Test
    fun disabledServiceShowsItsScreenUntilItIsBack() {
        Start.home()
        val system = AppHost.backend.state.getAsJsonObject("system")
        system.addProperty("disabled", true)
        // With disabled set to true, Splash routes to AppDisabledActivity.
        val disabled = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))!!
        assertEquals(AppDisabledActivity::class.java, disabled.javaClass)
        system.addProperty("disabled", false)
        // With the switch off again, Try again goes on to MainActivityV3.
        AppHost.tap(disabled, "Try again")
        assertEquals(MainActivityV3::class.java, AppHost.awaitNext(disabled)?.javaClass)
    }

    @Test
    fun tooOldBuildAsksForTheUpdate() {
        Start.home()
        // A minimum build of 1,000,000 is above this build's number, so Splash routes to
        // UpdateRequiredActivity.
        AppHost.backend.state.getAsJsonObject("system").addProperty("minimumBuild", 1_000_000)
        val update = AppHost.awaitNext(AppHost.launch(SplashActivity::class.java))!!
        assertEquals(UpdateRequiredActivity::class.java, update.javaClass)
    }

    @Test
    fun deepLinkAsksToContinueToItsProgram() {
        val home = Start.home(Intent(Intent.ACTION_VIEW, Uri.parse("mpx://mpd")))
        val shown = AppHost.texts(home)
        assertTrue(AppHost.describe(home), shown.contains("Continue to program?") && shown.any { it.endsWith("Dining section.") })
        // A link to home itself: Continue closes the dialog, and it does not come back.
        AppHost.tap(Start.afterSplash(Intent(Intent.ACTION_VIEW, Uri.parse("mpx://home"))), "Continue")
        val again = AppHost.launch(MainActivityV3::class.java)
        // After Continue, a new home launch must show no "Continue to" text.
        assertTrue(AppHost.describe(again), AppHost.texts(again).none { it.startsWith("Continue to") })
    }

    @Test
    fun eGiftTileOpensTheProgramWithNoMerchantNear() {
        val signIn = Start.afterSplash()
        // The location is set before sign-in, so home starts with it.
        AppHost.setLocation(signIn, 29.7604, -95.3698)
        val home = Start.signIn(signIn)
        AppHost.tap(home, "eGift cards")
        // With no merchant near that point, the eGift tile still opens MPMainActivity.
        assertEquals(MPMainActivity::class.java, AppHost.awaitNext(home)?.javaClass)
    }

    @Test
    fun closedOverlayIsNotShownAgainWhenTheMemberSaysSo() {
        val home = Start.home()
        // Posting a remind dismissal brings up the choice; tapping "Do not show this again" must
        // store autoOverlay "false" for OV1.
        bus.post(DismissNotificationEvent(Notification(id = "OV1", dismissType = "remind")))
        AppHost.tap(home, "Do not show this again")
        AppHost.idle(2000)
        val overlay = AppHost.backend.memberByNumber(Start.MEMBER)!!.getAsJsonObject("overlays").getAsJsonObject("OV1")
        // The flag is stored as the string "false"; if the overlay is null, the assertion fails.
        assertEquals("false", overlay?.str("autoOverlay"))
    }

    @Test
    fun pushNotificationOpensHomeWithItsMessage() {
        Start.home()
        val message = RemoteMessage.Builder("sender@fcm").setData(
            mapOf("title" to "Bonus week", "message" to "Triple miles at Coffee House", "action" to "generalmessage")
        ).build()
        // setupService creates the service, so onMessageReceived runs directly, with no Firebase
        // delivery.
        Robolectric.setupService(MPFirebaseMessagingService::class.java).onMessageReceived(message)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        // savedIntent is the intent inside the notification's PendingIntent, and launching it acts
        // as tapping the notification.
        val opened = AppHost.launch(MainActivityV3::class.java, shadowOf(notification.contentIntent).savedIntent)
        assertTrue(AppHost.describe(opened), AppHost.texts(opened).contains("Triple miles at Coffee House"))
    }

    @Test
    fun eachPushNotificationOpensWithItsOwnMessage() {
        Start.home()
        val service = Robolectric.setupService(MPFirebaseMessagingService::class.java)
        // Two messages with the same title must each open with their own text.
        listOf("Triple miles at Coffee House", "Double miles at Book Corner").forEach { text ->
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(
                mapOf("title" to "Bonus week", "message" to text, "action" to "generalmessage")
            ).build())
        }
        // The first notification is found by its body text; opening it must show that text, not
        // the later message.
        val first = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
            .single { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) == "Triple miles at Coffee House" }
        val opened = AppHost.launch(MainActivityV3::class.java, shadowOf(first.contentIntent).savedIntent)
        assertTrue(AppHost.describe(opened), AppHost.texts(opened).contains("Triple miles at Coffee House"))
    }

    @Test
    fun newPushTokenIsRegisteredWithTheBackend() {
        Start.home()
        Robolectric.setupService(MPFirebaseMessagingService::class.java).onNewToken("token-1")
        // Three seconds of idle time let the token registration reach the backend.
        AppHost.idle(3000)
        // A stored deviceArn shows that the token was registered.
        assertTrue(userData().str("deviceArn").orEmpty().isNotEmpty())
    }

    @Test
    fun openingAProgramIsRecorded() {
        val home = Start.home()
        AppHost.tap(home, "Last-Minute Hotel Deals")
        AppHost.idle(2000)
        // The tap records accessedHotel "true" in userData.
        assertEquals("true", userData().str("accessedHotel"))
        // The tap must also have sent something to an analytics collector.
        assertTrue(AppHost.backend.collected.isNotEmpty())
    }
}
