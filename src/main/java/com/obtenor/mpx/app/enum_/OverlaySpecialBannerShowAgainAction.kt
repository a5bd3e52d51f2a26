/*
 * Names the three replies to whether a special overlay banner shows again.
 */
package com.obtenor.mpx.app.enum_

enum class OverlaySpecialBannerShowAgainAction
{
    REMIND_ME_NEXT_TIME,
    DO_NOT_SHOW_AGAIN,
    CANCEL
}
