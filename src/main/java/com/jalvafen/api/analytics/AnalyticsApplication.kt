/*
 * Lets a host forward its own activity lifecycle instead of registering callbacks: init runs the
 * creation step once, and each forwarded event runs the matching callback. Only started, resumed,
 * paused and stopped are handled.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import com.jalvafen.api.analytics.enums.EventEnums

/**
 * For a host whose own Application forwards its activity lifecycle: runs the callbacks of
 * JalvafenAnalyticsApplication, which does the collecting.
 */
object AnalyticsApplication {
    /**
     * A single instance shared by every forwarded activity, so screen state carries over from one
     * activity to the next.
     */
    private val callbacks = JalvafenAnalyticsApplication()

    fun init() {
        callbacks.onCreate()
    }

    fun registerJalvafenEvents(event: EventEnums, activity: Activity) {
        when (event) {
            EventEnums.EVENT_STARTED -> callbacks.onActivityStarted(activity)
            EventEnums.EVENT_RESUMED -> callbacks.onActivityResumed(activity)
            EventEnums.EVENT_PAUSED -> callbacks.onActivityPaused(activity)
            EventEnums.EVENT_STOPPED -> callbacks.onActivityStopped(activity)
        }
    }
}
