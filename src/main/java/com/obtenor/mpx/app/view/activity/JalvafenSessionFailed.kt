/*
 * Failure callback for device data collection: logs the session ID, error and collector status,
 * and leaves the activity's session ID untouched.
 */
package com.obtenor.mpx.app.view.activity

import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.AnalyticsCollector
import com.obtenor.mpx.app.helper.mplog

object JalvafenSessionFailed: (String?, DataCollector.Error)->Unit {
        override fun invoke(sessionId: String?, error: DataCollector.Error) {
            mplog("failed with sessionId $sessionId  error: $error")
            mplog("DDC STATUS is :${AnalyticsCollector.collectionStatus?.name}")

        }
    }
