/*
 * Helpers for the analytics collectors: id validation, permission checks, root detection,
 * form-session fill-ins, and the JSON payload built from AnalyticsConstants. Both getUUID and uuid
 * give a new random id on every call.
 */
package com.jalvafen.api.analytics.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.SensorData
import com.jalvafen.api.analytics.model.FormSession
import java.io.File
import java.util.UUID

object Utils {
    /**
     * One to 128 characters from letters, digits, underscore, dot and hyphen. Anchored, so the
     * whole id must match.
     */
    private val ID_PATTERN = Regex("^[A-Za-z0-9_.-]{1,128}$")

    /**
     * A property getter, so every read gives a different id.
     */
    val uuid: String
        get() = getUUID()

    fun getUUID(): String = UUID.randomUUID().toString()

    fun validateRegexSessionId(sessionId: String): Boolean = ID_PATTERN.matches(sessionId)

    fun validateRegexMerchantId(merchantId: String): Boolean = ID_PATTERN.matches(merchantId)

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun logException(tag: String, e: Exception) {
        Log.e(tag, "analytics collection failed", e)
    }

    /** Test-keys build or an su binary in one of the usual places. */
    fun isDeviceRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    /**
     * A null session is a no-op. Any orientation other than landscape, including undefined, is
     * recorded as portrait.
     */
    fun addOrientationSession(formSession: FormSession?, activity: Activity) {
        formSession?.orientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
    }

    fun addSensorData(formSession: FormSession, activity: Activity) {
        // Reads the sensor snapshot once and copies all four motion flags from it.
        val sensors = SensorData.getSensorDataObj(activity)
        formSession.device_in_motion = sensors.deviceInMotion()
        formSession.device_in_motion_gyro = sensors.deviceInMotionWithGyro()
        formSession.device_in_motion_accel = sensors.deviceInMotionWithAccel()
        formSession.device_in_motion_magne = sensors.deviceInMotionWithMagne()
    }

    /** The shared state as JSON; null fields are left out. */
    fun getPostPayload(): String = Gson().toJson(
        mapOf(
            "session_id" to AnalyticsConstants.sessionId,
            "merchant_id" to AnalyticsConstants.merchantId,
            "environment" to AnalyticsConstants.environment,
            "form_session_id" to AnalyticsConstants.formSessionId,
            "form_session" to AnalyticsConstants.formSession,
            "device_data" to AnalyticsConstants.deviceData,
            "device_data_status" to AnalyticsConstants.deviceDataCollectionStatus?.name
        ).filterValues { it != null }
    )
}
