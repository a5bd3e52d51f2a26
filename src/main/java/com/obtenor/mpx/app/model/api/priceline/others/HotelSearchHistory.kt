/*
 * Gson-mapped entry holding a hash and a creation time alongside the SearchParams of one hotel
 * search.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class HotelSearchHistory(
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("timeCreated")
    var timeCreated: Long? = null,
    @SerializedName("searchParams")
    var searchParams: SearchParams? = null
)
