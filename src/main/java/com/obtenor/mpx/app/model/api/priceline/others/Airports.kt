/*
 * Holds an airport record that Gson fills from JSON, matching each property to its key through the
 * SerializedName annotations; every field is nullable with a null default, so keys missing from
 * the JSON stay null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Unlike the address and card classes, this one is not Parcelable, so it cannot go into an Intent
 * or Bundle as it is; the active flags arrive as strings.
 */
data class Airports(
    @SerializedName("active_car")
    var activeCar: String? = null,
    @SerializedName("coordinate")
    var coordinate: String? = null,
    @SerializedName("active_vp")
    var activeVp: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("active_air")
    var activeAir: String? = null,
    @SerializedName("airport_id_ppn")
    var airportIdPpn: Int? = null,
    @SerializedName("airport")
    var airport: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("iata")
    var iata: String? = null,
    @SerializedName("cityid_ppn")
    var cityidPpn: String? = null,
    @SerializedName("active_hotel")
    var activeHotel: String? = null,
    @SerializedName("icao")
    var icao: String? = null,
    @SerializedName("rank")
    var rank: Int? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("_version_")
    var Version_: Long? = null,
    @SerializedName("score")
    var score: Double? = null
)
