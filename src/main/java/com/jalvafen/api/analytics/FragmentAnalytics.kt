package com.jalvafen.api.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils
import java.util.WeakHashMap

/**
 * Screen sessions of an activity that hosts fragments: each resumed fragment that hosts no
 * fragments of its own is a screen, posted on resume and again, with its times, on pause.
 */
class FragmentAnalytics(private val activity: Activity) {

    fun registerFragmentCallbacks(fragmentManager: FragmentManager) {
        if (registered.put(fragmentManager, true) != null) return
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (!isScreen(f)) return
                try {
                    AnalyticsConstants.formSessionId = Utils.getUUID()
                    AnalyticsConstants.screenStartTimestamp = TimeUtils.currentTime
                    AnalyticsConstants.screenName = f.javaClass.simpleName
                    val session = AnalyticsConstants.formSession ?: FormSession()
                    AnalyticsConstants.formSession = session
                    BatteryDataCollector(activity).collectBatteryInformation()
                    Utils.addOrientationSession(session, activity)
                    Utils.addSensorData(session, activity)
                    session._rooted = Utils.isDeviceRooted()
                    session.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                    session.screen_name = AnalyticsConstants.screenName
                    PostData(Utils.getPostPayload(), activity)
                } catch (e: Exception) {
                    Utils.logException(javaClass.simpleName, e)
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (!isScreen(f)) return
                try {
                    val session = AnalyticsConstants.formSession ?: FormSession()
                    AnalyticsConstants.formSession = session
                    AnalyticsCollector(activity).submitInputSession()
                    session.screen_name = AnalyticsConstants.screenName
                    session.submission_type = "Tapped"
                    session.submission_timestamp = TimeUtils.currentTime
                    session.screen_stop_timestamp = session.submission_timestamp
                    session.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                    session.ms_screen_total_time =
                        TimeUtils.getTimeDiff(AnalyticsConstants.screenStartTimestamp, session.submission_timestamp)
                    PostData(Utils.getPostPayload(), activity)
                } catch (e: Exception) {
                    Utils.logException(javaClass.simpleName, e)
                }
            }
        }, true)
    }

    private fun isScreen(f: Fragment) =
        AnalyticsConstants.collectAnalyticsScreenLevel && f.childFragmentManager.fragments.isEmpty()

    companion object {
        private val registered = WeakHashMap<FragmentManager, Boolean>()
    }
}
