/*
 * Sets up process-wide services when the app starts and makes the application context reachable
 * from static code. The instance is stored in the companion at construction. onCreate then
 * initialises Jalvafen analytics, registers this object and an AppLifecycleTracker for activity
 * callbacks, and starts App Center with user and device properties. It goes on to create the
 * notification channel, start LanvoTro with a session-cookie hook, and fetch the install referrer
 * once per installation. The started, resumed, paused and stopped callbacks pass each activity
 * with a matching event to Jalvafen analytics, and the others do nothing.
 */
package com.obtenor.mpx.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.jalvafen.api.analytics.AnalyticsApplication
import com.jalvafen.api.analytics.enums.EventEnums
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.CustomProperties
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.lanvotro.instrument.EventType
import com.lanvotro.instrument.LanvoTro
import com.lanvotro.instrument.SessionCookieOnChangeListener
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.QUANTUM_BROWSER_NAME
import com.obtenor.mpx.app.helper.InstallReferrerHelper
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.createNotificationChannel
import com.obtenor.mpx.app.helper.deviceIdMPX
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.qmSendEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MPXApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Holds the single Application object; applicationContext() dereferences it with !!, so it
         * throws NullPointerException if called before this class has been constructed.
         */
        private var instance: MPXApplication? = null

        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }

    init {
        instance = this
    }

    override fun onCreate() {
        // Jalvafen analytics is initialised before this object is registered for lifecycle callbacks,
        // which forward activity start, resume, pause and stop events to it.
        AnalyticsApplication.init();
        registerActivityLifecycleCallbacks(this)
        super.onCreate()

        // This is a second, separate callback object, so every activity event reaches both this
        // class and the tracker.
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        AppCenter.start(
            this, "YOUR_APP_CENTER_SECRET",
            Analytics::class.java, Crashes::class.java
        )
        AppCenter.getSdkVersion()
        AppCenter.getInstallId()
        // The App Center user id is set only when a customer id is stored; otherwise no user id is
        // set at startup.
        Prefs.customerId?.also {
            AppCenter.setUserId(it)
        }
        CustomProperties().also {
            it.set("MPDeviceID", deviceIdMPX)
            AppCenter.setCustomProperties(it);
        }

        createNotificationChannel()

        // Go through the LanvoTro on-boarding process.
        LanvoTro.setCriticalErrorListener { message: String -> qmSendEvent(144, message) }
        // The critical error listener is registered before initialize and start, so it is in place
        // for errors raised during start-up.
        LanvoTro
            .initialize(
                "YOUR_QUANTUM_METRIC_SUBSCRIPTION",
                "YOUR_QUANTUM_METRIC_UID",
                this
            )
            .withBrowserName(QUANTUM_BROWSER_NAME)
            .start()
        LanvoTro.addSessionCookieOnChangeListener(object : SessionCookieOnChangeListener() {
            override fun onChange(sessionCookie: String?, userCookie: String?) {
                // Acts only when the session cookie is non-null and the user is signed in, and the
                // user cookie is ignored. Because this runs on every cookie change, the customer
                // and member ids may be sent more than once per run, each only if stored.
                sessionCookie.also {
                    it?.also {
                        if (isSignedIn()) {
                            Prefs.customerId?.also {
                                qmSendEvent(143, it)
                            }
                            Prefs.memberID?.also {
                                qmSendEvent(142,
                                    it, EventType.Encrypted)
                            }
                        }
                    }
                }
            }
        })

        // Log the install referrer once per installation.
        if (!Prefs.appInstallationLogged) {
            // The flag is set only after getReferrerDetails returns, so if that call throws or the
            // process ends first, the fetch is tried again on the next start; onCreate does not
            // wait for it.
            GlobalScope.launch (DISPATCHER_MAIN) {
                InstallReferrerHelper.getReferrerDetails().also {
                    Prefs.appInstallationLogged = true
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_STARTED,activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_RESUMED,activity)
    }

    override fun onActivityPaused(activity: Activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_PAUSED,activity)
    }

    override fun onActivityStopped(activity: Activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_STOPPED,activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
