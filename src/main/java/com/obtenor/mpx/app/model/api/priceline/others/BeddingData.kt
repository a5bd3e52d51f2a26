/*
 * Gson model mapping the JSON "areas" array to a nullable list, parcelable via @Parcelize.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeddingData(@SerializedName("areas")
                    var beddingAreas: List<BeddingArea>? = null) : Parcelable
