/*
 * Counts edits per input field on a screen, and hands the counts to the current form session when
 * the screen is submitted. The companion stores SDK settings in AnalyticsConstants and starts
 * device-data collection. Edit counts and the set of watched views are companion-level, so they
 * are shared by every collector instance.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalvafen.api.DataCollector
import java.util.WeakHashMap

/**
 * Input-field analytics of a screen: AnalyticsCollector(layout, activity) counts the edits of
 * each EditText beneath layout; submitInputSession moves the counts into the form session. The
 * companion is the SDK's settings and device-data entry point.
 */
class AnalyticsCollector(private val activity: Activity) {

    /**
     * The layout is walked once, at construction. EditTexts added to it later are not watched.
     */
    constructor(layout: View?, activity: Activity) : this(activity) {
        layout?.let { watchInputs(it) }
    }

    fun submitInputSession() {
        synchronized(inputEdits) {
            if (inputEdits.isNotEmpty()) {
                // A copy is stored so later edits don't change the submitted map. The counts are
                // cleared even when there is no form session, which drops them.
                AnalyticsConstants.formSession?.input_fields = HashMap(inputEdits)
                inputEdits.clear()
            }
        }
    }

    private fun watchInputs(view: View) {
        // put returns null only for a view not yet watched, so a field gets one listener even if
        // several collectors walk it. Weak keys let discarded views be collected.
        if (view is EditText && watched.put(view, true) == null) {
            val name = if (view.id != View.NO_ID) {
                // The name comes from the resource entry name, or the numeric id if the lookup
                // fails. All id-less fields share the name "field" and therefore one count.
                runCatching { activity.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
            } else {
                "field"
            }
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Counts every text change, including programmatic ones. The lock matches
                    // submitInputSession, which reads and clears the same map.
                    synchronized(inputEdits) { inputEdits[name] = (inputEdits[name] ?: 0) + 1 }
                }
            })
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) watchInputs(view.getChildAt(i))
        }
    }

    companion object {
        private val inputEdits = HashMap<String, Int>()
        private val watched = WeakHashMap<View, Boolean>()

        /**
         * Renames the JVM setter, because setSessionId(String?) would have the same JVM signature
         * as the setSessionId(String) function below.
         */
        @set:JvmName("putSessionId")
        var sessionId: String?
            get() = AnalyticsConstants.sessionId
            set(value) {
                AnalyticsConstants.sessionId = value
            }

        val collectionStatus: DeviceDataCollector.CollectionStatus?
            get() = AnalyticsConstants.deviceDataCollectionStatus

        fun setSessionId(id: String) {
            sessionId = id
        }

        fun setMerchantId(merchantId: String) {
            AnalyticsConstants.merchantId = merchantId
        }

        fun setEnvironment(environment: Int) {
            AnalyticsConstants.environment = environment
        }

        /** Turns app-level (sensors, battery) and screen-level collection on or off. */
        fun collectAnalytics(collect: Boolean) {
            AnalyticsConstants.collectAnalyticsAppLevel = collect
            AnalyticsConstants.collectAnalyticsScreenLevel = collect
        }

        fun collectDeviceDataForSession(
            context: Context,
            onCompletion: (String?) -> Unit,
            onFailure: (String?, DataCollector.Error?) -> Unit
        ) {
            // A new DeviceDataCollector is created for each request.
            DeviceDataCollector(context).startDeviceDataCollection(onCompletion, onFailure)
        }
    }
}
