/*
 * An immutable data class that groups per-platform current and minimum build numbers, a merchant
 * version string, featured merchants, headers, two flags, and nested banner, switch and bonus
 * objects.
 */
package com.obtenor.mpx.app.model.configdatav3

import com.obtenor.mpx.app.model.ChaseBanners
import com.obtenor.mpx.app.model.Switches
import com.obtenor.mpx.app.model.VisaBonus

/**
 * No field has a default, so every value must be given when it is constructed.
 */
data class MPX2(
    val chaseBanners: ChaseBanners,
    val clearActivityBundleOutState: Boolean,
    val currentBuild_Android: Int,
    val currentBuild_iOS: Int,
    val currentGCMerchantsVersion: String,
    val featuredMerchants: List<FeaturedMerchant>,
    val getSpecialBanners: Boolean,
    val headers: List<Header>,
    val minimumBuild_Android: Int,
    val minimumBuild_iOS: Int,
    val switches: Switches,
    val visaBonus: VisaBonus
)
