package com.obtenor.mpx.app.view.activity

/**
 * () -> Unit that opens the date range picker with the captured
 * check-in and check-out dates.
 */
class DateRangePickerAction(
    private val activity: PPNMainActivity,
    private val checkInDate: String,
    private val checkOutDate: String
) : () -> Unit {
    /**
     * The dates are fixed when the action is built. Each call makes a new selection handler.
     */
    override fun invoke() =
        activity.showDateRangePicker(checkInDate, checkOutDate, DateRangeSelectedHandler(activity))
}
