/*
 * Drives screen-level analytics from the app's activity lifecycle. On start it registers sensor
 * and battery listeners, and on stop it removes them. On resume it either opens a screen session
 * and attaches input tracking, or hands an activity that already hosts fragments to
 * FragmentAnalytics. On pause it closes the session. The two session methods share state through
 * AnalyticsConstants: startScreenSession sets the start timestamp and screen name that
 * endScreenSession later reads, and both post a payload through PostData. Each callback that does
 * work catches exceptions and logs them with Utils.logException, so they do not reach the host
 * activity.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

class JalvafenAnalyticsApplication : Application(), Application.ActivityLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()
        // Set before the callbacks are registered, so the flag is already in place when the first
        // activity callback arrives.
        AnalyticsConstants.collectDeviceDataForSession = true
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        // Nothing is registered until AnalyticsConstants.isReadyToCollect() is true, and it is
        // checked again on every start.
        if (AnalyticsConstants.isReadyToCollect()) {
            try {
                if (AnalyticsConstants.collectAnalyticsAppLevel) {
                    Log.d("DataCollector", "Registering sensors")
                    // getSensorDataObj returns one process-wide instance, so repeated starts reuse
                    // the same listener.
                    SensorData.getSensorDataObj(activity).registerAllSensors()
                    Log.d("DataCollector", "Registering battery broadcast receiver")
                    BatteryDataCollector.registerAllReceivers(activity)
                } else {
                    // Removes this object from all lifecycle callbacks. Resume, pause and stop
                    // handling then also stop for the rest of the process.
                    unregisterActivityLifecycleCallbacks(this)
                }
            } catch (e: Exception) {
                Utils.logException(this.javaClass.simpleName, e)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (AnalyticsConstants.isReadyToCollect()) {
            try {
                // An activity counts as hosting fragments only if it is a FragmentActivity with at
                // least one attached fragment. The also block captures the manager so the fragment
                // branch can register callbacks on it.
                var isFragmentPresent = false
                var supportFragmentManager: FragmentManager? = null
                // Check whether activity is FragmentActivity and check whether it has fragments
                if (activity is FragmentActivity
                    && activity.supportFragmentManager.also { supportFragmentManager = it }.fragments.size != 0
                ) {
                    isFragmentPresent = true
                }
                if (!isFragmentPresent && AnalyticsConstants.collectAnalyticsScreenLevel) {
                    startScreenSession(activity, activity.localClassName)

                    // Collect Analytics for Input Fields
                    val view = activity.findViewById<View>(android.R.id.content)
                    // The first child of android.R.id.content is the root of the activity's own
                    // layout. AnalyticsCollector walks it for input fields.
                    val layout = (view as ViewGroup).getChildAt(0)
                    AnalyticsCollector(layout, activity)
                } else {
                    // Cleared here because onActivityPaused sets it on every pause, fragment
                    // activity or not.
                    AnalyticsConstants.activityPaused = false
                    FragmentAnalytics(activity).registerFragmentCallbacks(
                        (supportFragmentManager as FragmentManager)
                    )
                }
            } catch (e: Exception) {
                Utils.logException(this.javaClass.simpleName, e)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            var isFragmentPresent = false
            // Check whether activity is FragmentActivity and check whether it has fragments
            if (activity is FragmentActivity && activity.supportFragmentManager.fragments.size != 0) {
                isFragmentPresent = true
            }
            // Only plain activities close a session here, mirroring the resume branch that opened
            // one.
            if (!isFragmentPresent) {
                if (AnalyticsConstants.collectAnalyticsScreenLevel) {
                    endScreenSession(activity)
                } else {
                    // When screen-level collection was off for this screen, it is switched back
                    // on, so the next resumed plain activity is collected again.
                    AnalyticsConstants.collectAnalyticsScreenLevel = true
                }
            }
            AnalyticsConstants.activityPaused = true
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            // Runs without the isReadyToCollect check, so listeners are removed even if readiness
            // changed after start. getSensorDataObj creates the instance if none exists yet.
            SensorData.getSensorDataObj(activity).unRegisterAllSensors()
            BatteryDataCollector.unRegisterReceivers(activity)
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }

    /** The screen session of a resumed activity, or of a resumed fragment (FragmentAnalytics). */
    internal companion object {
        fun startScreenSession(activity: Activity, screenName: String) {
            // Each resumed screen gets a new session id and start time.
            // endScreenSession measures total screen time from this start timestamp.
            AnalyticsConstants.formSessionId = Utils.getUUID()
            AnalyticsConstants.screenStartTimestamp = TimeUtils.currentTime
            AnalyticsConstants.screenName = screenName
            // An existing formSession is reused rather than replaced, so fields it already holds
            // carry into this screen unless overwritten below. The later !! calls rely on this
            // line having made it non-null.
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            BatteryDataCollector(activity).collectBatteryInformation()
            Utils.addOrientationSession(AnalyticsConstants.formSession, activity)
            Utils.addSensorData(AnalyticsConstants.formSession!!, activity)
            AnalyticsConstants.formSession!!._rooted = Utils.isDeviceRooted()
            AnalyticsConstants.formSession!!.screen_start_timestamp =
                AnalyticsConstants.screenStartTimestamp
            AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
            // A payload is posted at session start as well, so each collected screen posts once on
            // resume and once on pause.
            PostData(Utils.getPostPayload(), activity)
        }

        fun endScreenSession(activity: Activity) {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            // Input sessions are submitted before the screen fields below are filled in.
            AnalyticsCollector(activity).submitInputSession()
            AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
            AnalyticsConstants.formSession!!.submission_type = "Tapped"
            // TimeUtils.currentTime is read separately for submission and stop, so the two values
            // can differ slightly.
            AnalyticsConstants.formSession!!.submission_timestamp = TimeUtils.currentTime
            AnalyticsConstants.formSession!!.screen_stop_timestamp = TimeUtils.currentTime
            AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
            AnalyticsConstants.formSession!!.ms_screen_total_time = TimeUtils.getTimeDiff(
                AnalyticsConstants.screenStartTimestamp,
                AnalyticsConstants.formSession!!.submission_timestamp
            )
            PostData(Utils.getPostPayload(), activity)
        }
    }
}
