/*
 * Holds only the sort_by value for Gson, with no Parcel support.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class SortData(
    @SerializedName("sort_by") var sortBy: String? = null,
)
