package com.obtenor.mpx.app.view.activity

/**
 * (Int) -> Unit that sets the number of rooms.
 */
class RoomsChangedHandler(
    private val activity: PPNMainActivity
) : (Int) -> Unit {
    override fun invoke(rooms: Int) {
        // The room count is forwarded as received, with no range check here.
        activity.viewModel.setNumberOfRooms(rooms)
    }
}
