/*
 * Success callback for device data collection: stores the session ID on the payment activity and
 * logs it with the collector's status.
 */
package com.obtenor.mpx.app.view.activity

import com.jalvafen.api.analytics.AnalyticsCollector
import com.obtenor.mpx.app.helper.mplog

/**
     * collection completed successfully.
     */
    class JalvafenSessionCollected(private val activity: MPPaymentActivity) : (String?)->Unit{
        override fun invoke(sessionId: String?) {

            // The ID is stored even if null.
            activity.sessionID = sessionId

            mplog("Jalvafen AnalyticsCollector.collectDeviceDataForSession success completed with sessionId $sessionId")
            mplog("DDC STATUS is :${AnalyticsCollector.collectionStatus?.name}")



        }
    }
