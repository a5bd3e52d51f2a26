/*
 * Activity callbacks that count the started activities and log the moves between foreground and
 * background.
 */
package com.obtenor.mpx.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obtenor.mpx.app.helper.mplog

/**
 * Counts the started activities to log when the app comes to the foreground and when it goes to
 * the background.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var numStarted = 0

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old value, so only the start that takes the count from 0 to
        // 1 logs. Moving between activities keeps the count above zero, because the next activity
        // starts before the last one stops.
        if (numStarted++ == 0) mplog("App went to foreground")
    }

    override fun onActivityStopped(activity: Activity) {
        if (--numStarted == 0) mplog("App went to background")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
