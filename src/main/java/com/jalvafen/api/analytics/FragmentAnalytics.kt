/*
 * Turns fragment lifecycle into screen sessions: resuming a leaf fragment starts a session named
 * after its class, and pausing it ends the session. Callbacks are registered once per
 * FragmentManager and include nested fragments. Fragments that host children are skipped.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.utils.Utils
import java.util.WeakHashMap

/**
 * Screen sessions of an activity that hosts fragments: each resumed fragment that hosts no
 * fragments of its own is a screen, posted on resume and again, with its times, on pause.
 */
class FragmentAnalytics(private val activity: Activity) {

    fun registerFragmentCallbacks(fragmentManager: FragmentManager) {
        // put returns non-null for a manager seen before, so callbacks are never registered twice.
        // Weak keys release destroyed managers.
        if (registered.put(fragmentManager, true) != null) return
        // The true argument makes the callbacks also fire for nested fragments, and isScreen then
        // keeps only the leaves.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (!isScreen(f)) return
                try {
                    JalvafenAnalyticsApplication.startScreenSession(activity, f.javaClass.simpleName)
                } catch (e: Exception) {
                    // javaClass here is the anonymous callback class, so the log tag is its
                    // generated name.
                    Utils.logException(javaClass.simpleName, e)
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (!isScreen(f)) return
                try {
                    JalvafenAnalyticsApplication.endScreenSession(activity)
                } catch (e: Exception) {
                    Utils.logException(javaClass.simpleName, e)
                }
            }
        }, true)
    }

    /**
     * A fragment is a screen only while screen-level collection is on and it has no child
     * fragments at that moment.
     */
    private fun isScreen(f: Fragment) =
        AnalyticsConstants.collectAnalyticsScreenLevel && f.childFragmentManager.fragments.isEmpty()

    companion object {
        private val registered = WeakHashMap<FragmentManager, Boolean>()
    }
}
