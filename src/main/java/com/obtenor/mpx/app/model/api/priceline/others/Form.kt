/*
 * Holds the fields of one request form in a single object that Gson maps to snake_case JSON keys:
 * personal names, phone and email, card details, billing address, country code, plus the format,
 * output_version, api_key, refid and ppn_bundle values.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so an instance can start empty and be
 * filled one field at a time. Gson's default serializer leaves out any property that is still
 * null.
 */
data class Form(
    @SerializedName("ppn_bundle") var ppnBundle: String? = null,
    @SerializedName("name_first") var nameFirst: String? = null,
    @SerializedName("name_middle") var nameMiddle: String? = null,
    @SerializedName("name_last") var nameLast: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("format") var format: String? = null,
    @SerializedName("output_version") var outputVersion: String? = null,
    @SerializedName("api_key") var apiKey: String? = null,
    @SerializedName("refid") var refid: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("card_type") var cardType: String? = null,
    @SerializedName("card_number") var cardNumber: String? = null,
    @SerializedName("expires") var expires: String? = null,
    @SerializedName("card_holder") var cardHolder: String? = null,
    @SerializedName("address_line_one") var addressLineOne: String? = null,
    @SerializedName("address_city") var addressCity: String? = null,
    @SerializedName("address_postal_code") var addressPostalCode: String? = null,
    @SerializedName("address_state_code") var addressStateCode: String? = null,
    @SerializedName("country_code") var countryCode: String? = null
)
