/*
 * Holds small, medium and large string values, each nullable, mutable and null by default.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Photos(
    var small: String? = null,
    var medium: String? = null,
    var large: String? = null

) : Parcelable
