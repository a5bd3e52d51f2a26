package com.obtenor.mpx.app.event

import android.os.Parcelable

import com.obtenor.mpx.app.model.HeaderBanner
import kotlinx.parcelize.Parcelize

/**
 * @Description: Overlay Banner Event for handling cancel button clicked on the overlay
 */
@Parcelize
data class OverlayBannerEvent(val onCancel: Boolean = false,
                              val headerBanner: HeaderBanner? = null)
    : Parcelable
