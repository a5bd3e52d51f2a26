/*
 * Writes the battery level as a percentage and the charging state into the current form session.
 * It reads once from the sticky battery broadcast, and records every change while a receiver is
 * registered for an activity. Receivers are kept per context in a weak map, so each context gets
 * at most one.
 */
package com.jalvafen.api.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import java.util.WeakHashMap

/**
 * Battery level and charging state into the current form session: read once by
 * collectBatteryInformation, and on each change while an activity's receiver is registered.
 */
class BatteryDataCollector(private val context: Context) {

    fun collectBatteryInformation() {
        // Registering a null receiver only returns the sticky ACTION_BATTERY_CHANGED intent, which
        // is the current state, and leaves nothing registered.
        record(
            ContextCompat.registerReceiver(
                context, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        )
    }

    companion object {
        private val receivers = WeakHashMap<Context, BroadcastReceiver>()

        private fun record(battery: Intent?) {
            // With no form session, nothing is recorded.
            val session = AnalyticsConstants.formSession ?: return
            if (battery == null) return
            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Converts to a percentage, for example level 45 on scale 50 gives 90. A missing extra
            // (-1) leaves the previous level in place.
            if (level >= 0 && scale > 0) session.battery_level = level * 100 / scale
            val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery counts as charging, and a missing status gives false.
            session.battery_charging =
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        }

        fun registerAllReceivers(context: Context) {
            // One receiver per context, so repeated calls for the same activity don't stack
            // receivers.
            if (receivers.containsKey(context)) return
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) = record(intent)
            }
            receivers[context] = receiver
            ContextCompat.registerReceiver(
                context, receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        fun unRegisterReceivers(context: Context) {
            // Unregisters only a receiver this class registered, so a second call does nothing
            // instead of throwing IllegalArgumentException.
            receivers.remove(context)?.let { context.unregisterReceiver(it) }
        }
    }
}
