package com.obtenor.mpx.app.event

import android.os.Parcelable

import com.obtenor.mpx.app.model.HeaderBanner
import kotlinx.parcelize.Parcelize

/**
 * @Description: SpecialOverlay Banner Overlay Event for handling close button clicked on the overlay
 */
@Parcelize
data class OverlaySpecialBannerEvent(val onClose: Boolean = false,
                                     val headerBanner: HeaderBanner? = null)
    : Parcelable
