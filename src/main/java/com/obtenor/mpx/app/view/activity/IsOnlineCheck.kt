package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.isOnline

/**
 * Suspend action that reports whether the device is online.
 */
class IsOnlineCheck {
    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke(): Boolean = isOnline()
}
