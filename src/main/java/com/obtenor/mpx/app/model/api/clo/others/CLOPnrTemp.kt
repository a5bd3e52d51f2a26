/*
 * Carries five string fields that Gson parses from JSON and that are passed through Parcels.
 * Parcel handles null strings itself, so no presence ints are written. createFromParcel must read
 * the fields in the same order that writeToParcel writes them.
 */
package com.obtenor.mpx.app.model.api.clo.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CLOPnrTemp(
	@SerializedName("departs")
	var departs: String? = null,

	@SerializedName("returns")
	var returns: String? = null,

	@SerializedName("airport1")
	var airport1: String? = null,

	@SerializedName("airport2")
	var airport2: String? = null,

	@SerializedName("confirmationNumber")
	var confirmationNumber: String? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(departs)
		writeString(returns)
		writeString(airport1)
		writeString(airport2)
		writeString(confirmationNumber)
	}

	companion object CREATOR : Parcelable.Creator<CLOPnrTemp> {
		/**
		 * The reads are positional, so swapping two writeString calls would silently swap the
		 * values rather than fail.
		 */
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			CLOPnrTemp(
				readString(),
				readString(),
				readString(),
				readString(),
				readString()
			)
		}

		override fun newArray(size: Int): Array<CLOPnrTemp?> = arrayOfNulls(size)
	}
}
