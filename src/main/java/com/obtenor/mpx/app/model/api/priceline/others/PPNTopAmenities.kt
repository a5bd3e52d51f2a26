/*
 * Holds nine nullable string-list fields, one per amenity, all null by default. Parcelize
 * generates the Parcelable code, so instances can be passed in Bundles or Intents.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNTopAmenities(
        val gym: List<String>? = null,
        val pool: List<String>? = null,
        val freeshuttle: List<String>? = null,
        val businesscenter: List<String>? = null,
        val wifi: List<String>? = null,
        val freeparking: List<String>? = null,
        val accessible: List<String>? = null,
        val nonsmoking: List<String>? = null,
        val pets: List<String>? = null
        ) :Parcelable
