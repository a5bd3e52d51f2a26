/*
 * One screen session, serialised by Gson as "form_session" with field names as keys. Its fields
 * are filled by the collectors: times, orientation, motion, battery and per-field edit counts.
 */
package com.jalvafen.api.analytics.model

/**
 * One screen session: times in epoch milliseconds, and what was seen of the device and the input
 * fields meanwhile.
 */
class FormSession {
    var _rooted: Boolean? = null
    var screen_name: String? = null
    var screen_start_timestamp: Long? = null
    var screen_stop_timestamp: Long? = null
    var submission_timestamp: Long? = null
    var submission_type: String? = null
    /**
     * Derived from the start and stop timestamps, so it stays null while either is missing.
     */
    var ms_screen_total_time: Long? = null
    var orientation: String? = null
    var device_in_motion: Boolean? = null
    var device_in_motion_gyro: Boolean? = null
    var device_in_motion_accel: Boolean? = null
    var device_in_motion_magne: Boolean? = null
    var battery_level: Int? = null
    var battery_charging: Boolean? = null
    /** Edits counted per input field, by the field's id name. */
    var input_fields: Map<String, Int>? = null
}
