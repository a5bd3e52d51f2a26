/*
 * Wraps the JSON "beds" array as a nullable list of BedType; @Parcelize generates parceling.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Beds(@SerializedName("beds")
                var beds: List<BedType>? = null):Parcelable
