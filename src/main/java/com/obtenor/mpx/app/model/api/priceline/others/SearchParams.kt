/*
 * Groups search inputs for Gson. The four annotated fields use snake_case keys, while rooms, guest
 * counts and coordinates serialize under their own property names.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class SearchParams(
    @SerializedName("check_out") var checkOut: String? = null,
    @SerializedName("check_in") var checkIn: String? = null,
    @SerializedName("sort_by") var sortBy: String? = null,
    @SerializedName("city_id") var cityId: String? = null,
    var rooms: Int? = null,
    var children: Int? = null,
    var adults: Int? = null,
    var latitude: String? = null,
    var longitude: String? = null
)
