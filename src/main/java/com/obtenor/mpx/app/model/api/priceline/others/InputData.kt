/*
 * Carries a search's check-in, check-out, room, adult, child and night values as nullable strings,
 * which Gson fills from snake_case JSON keys, and lets Android components pass them around as a
 * Parcelable. Parceling writes the six strings in declaration order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InputData(

	@field:SerializedName("check_in")
	var checkIn: String? = null,

	@field:SerializedName("check_out")
	var checkOut: String? = null,

	@field:SerializedName("num_rooms")
	var numRooms: String? = null,

	@field:SerializedName("num_adults")
	var numAdults: String? = null,

	@field:SerializedName("num_children")
	var numChildren: String? = null,

	@field:SerializedName("num_nights")
	var numNights: String? = null
): Parcelable {
	/**
	 * The read order must match writeToParcel exactly; swapping either side moves values into the
	 * wrong fields.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(checkIn)
		parcel.writeString(checkOut)
		parcel.writeString(numRooms)
		parcel.writeString(numAdults)
		parcel.writeString(numChildren)
		parcel.writeString(numNights)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InputData> {
		override fun createFromParcel(parcel: Parcel): InputData {
			return InputData(parcel)
		}

		override fun newArray(size: Int): Array<InputData?> {
			return arrayOfNulls(size)
		}
	}
}
