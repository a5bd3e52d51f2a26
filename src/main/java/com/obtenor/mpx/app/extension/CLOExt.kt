/*
 * Derives a CLOMpxOffer's enrollment flag, and builds image URLs by putting "https:" in front of
 * stored image paths.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer

import java.util.Locale

fun CLOMpxOffer.isEnrolled(): Boolean {
    // The comparison ignores case, and a null status gives false.
    return (offerEnrollStatus?.lowercase(Locale.ROOT) == "enrolled")
}

fun CLOMpxOffer.imageUrlMain(): String? {
    return if (!offerImages.isNullOrEmpty()) "https:" + offerImages!!.first() else null
}

fun CLOMpxOffer.imageUrlLogo(): String? {
    return if (offerCardImage.isNullOrEmpty()) null else "https:$offerCardImage"
}

fun CLOMpxOffer.imagesOffers(): List<String>? {
    // Each path is trimmed before the prefix is added.
    return offerImages?.map { "https:" + it.trim() }
}
