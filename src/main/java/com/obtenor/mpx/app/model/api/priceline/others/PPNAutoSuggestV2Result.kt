/*
 * Holds the lists of cities, airports and pois that Gson parses from an autosuggest response, and
 * each list starts empty when no value is supplied.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PPNAutoSuggestV2Result(
    @SerializedName("cities")
    var cities: ArrayList<Cities> = arrayListOf(),
    @SerializedName("airports")
    var airports: ArrayList<Airports> = arrayListOf(),
    @SerializedName("pois")
    var pois: ArrayList<Pois> = arrayListOf()
)
