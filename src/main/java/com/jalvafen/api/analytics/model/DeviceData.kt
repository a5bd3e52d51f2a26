/*
 * The device-data model of a payment session. Gson serialises the field names as JSON keys, so
 * renaming a field changes the payload.
 */
package com.jalvafen.api.analytics.model

/**
 * Device data of the payment session, from DataCollector's values (DeviceDataCollector.formatDeviceData).
 */
class DeviceData {
    var city: String? = null
    var country: String? = null
    var device_cookie: String? = null
    /**
     * Elapsed-time fields are milliseconds, which can be fractional.
     */
    var device_cookie_elapsed_time: Double? = null
    var fingerprint_collector_elapsed_time: Double? = null
    var geocoding_elapsed_time: Double? = null
    var _instant_app: Boolean? = null
    var iso_country_code: String? = null
    var language: String? = null
    var language_elapsed_time: Double? = null
    var last_modified_time: Long? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var model: String? = null
    var model_elapsed_time: Double? = null
    var old_device_cookie: String? = null
    var old_device_cookie_elapsed_time: Double? = null
    var org_name: String? = null
    var os_version: String? = null
    var os_version_elapsed_time: Double? = null
    var postal_code: Long? = null
    var region: String? = null
    var screen_available: String? = null
    var screen_available_elapsed_time: Double? = null
    var sdk_type: String? = null
    var sdk_version: String? = null
    var street: String? = null
    var system_collector_elapsed_time: Double? = null
    /**
     * Time-zone fields hold offsets in minutes, as strings.
     */
    var timezone_august: String? = null
    var timezone_february: String? = null
    var timezone_now: String? = null
    var location_collector_elapsed_time: Double? = null
    var timezone_august_elapsed_time: Double? = null
    var timezone_february_elapsed_time: Double? = null
    var timezone_now_elapsed_time: Double? = null
    /**
     * Whole milliseconds, unlike the fractional elapsed times.
     */
    var total_client_time: Long? = null
    var total_client_time_elapsed_time: Double? = null
    var total_memory: String? = null
    var total_memory_elapsed_time: Double? = null
}
