/*
 * Function object used as a date-picker callback; it hands the selected pair of Long values
 * unchanged to the activity's onDatesSelected.
 */
package com.obtenor.mpx.app.view.activity

/**
 * (Pair<Long,Long>) -> Unit for showDateRangePicker's onDatesSelected callback.
 */
class DateRangeSelectedHandler(
    private val activity: PPNMainActivity
) : (androidx.core.util.Pair<Long, Long>) -> Unit {
    override fun invoke(dateRange: androidx.core.util.Pair<Long, Long>) =
        activity.onDatesSelected(dateRange)
}
