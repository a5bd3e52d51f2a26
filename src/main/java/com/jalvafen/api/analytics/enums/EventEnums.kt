/*
 * The four lifecycle events that AnalyticsApplication maps to its callbacks.
 */
package com.jalvafen.api.analytics.enums

/**
 * Activity lifecycle events the host application forwards to AnalyticsApplication.
 */
enum class EventEnums {
    EVENT_STARTED, EVENT_RESUMED, EVENT_PAUSED, EVENT_STOPPED
}
