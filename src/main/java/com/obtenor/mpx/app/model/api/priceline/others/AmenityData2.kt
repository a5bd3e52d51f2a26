/*
 * Uses the same id and name Gson mapping as AmenityData, without Parcelable support.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class AmenityData2(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null
)
