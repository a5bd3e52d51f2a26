/*
 * Holds one contact address from the API as a Parcelable value that Gson fills; because every
 * field has a default, keys missing from the JSON stay empty.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isPrimary turns the private string into a Boolean ignoring case: "TRUE" gives true, but "yes" or
 * "1" give false.
 */
@Parcelize
data class ContactAddress(
		val addressLine1: String = "",
		val addressLine2: String = "",
		val addressLine3: String = "",
		val addressType: String = "",
		val aptNo: String = "",
		val city: String = "",
		val companyName: String = "",
		val countryCode: String = "",
		@SerializedName("isPrimary")
		private val _isPrimary: String = "false",
		val isPrivate: String = "",
		val languageCode: String = "",
		val postalCode: String = "",
		val remark: String = "",
		val state: String = "",
		val effectiveDate: String = "",
		val sequenceNo: String = ""
): Parcelable {
	// The API sends the primary flag as a string
	val isPrimary get() = _isPrimary.toBoolean()
}
