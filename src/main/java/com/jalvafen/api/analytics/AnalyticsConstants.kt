/*
 * Holds process-wide state that the collectors write and Utils.getPostPayload reads. Fields stay
 * null until something sets them, and null ones are left out of the payload.
 */
package com.jalvafen.api.analytics

import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.model.FormSession

/**
 * State shared by the collectors across activities; Utils.getPostPayload sends it.
 */
object AnalyticsConstants {
    var sessionId: String? = null
    var merchantId: String? = null
    var environment: Int? = null
    var deviceDataCollectionStatus: DeviceDataCollector.CollectionStatus? = null
    var deviceData: DeviceData? = null
    /**
     * Read by isReadyToCollect below, which simply returns it.
     */
    var collectDeviceDataForSession = false
    var collectAnalyticsAppLevel = true
    var collectAnalyticsScreenLevel = true
    var formSessionId: String? = null
    /**
     * Epoch milliseconds at which the current screen began.
     */
    var screenStartTimestamp: Long? = null
    var screenName: String? = null
    var formSession: FormSession? = null
    /**
     * Set while the current activity is paused.
     */
    var activityPaused = false

    /** True once the SDK is initialised (AnalyticsApplication.init or JalvafenAnalyticsApplication). */
    fun isReadyToCollect(): Boolean = collectDeviceDataForSession
}
