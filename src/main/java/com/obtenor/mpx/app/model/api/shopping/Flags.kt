/*
 * Holds four parcelable tracking and pickup flags. Each flag is nullable, so an unknown value
 * stays distinct from false.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Flags(
        val tracksThirdParty: Boolean? = null,
        val tracksMobile: Boolean? = null,
        val tracksTablet: Boolean? = null,
        val instorePickupAvailable: Boolean? = null
) : Parcelable
