/*
 * Holds an insurance type and its com_rate as nullable strings and parcels them as two strings in
 * declaration order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsuranceType(

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("com_rate")
	var comRate: String? = null
):Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()) {
	}

	/**
	 * InsuranceDetails2 embeds these strings inline in its own parcel, so adding a field here
	 * shifts where it reads url.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(comRate)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InsuranceType> {
		override fun createFromParcel(parcel: Parcel): InsuranceType {
			return InsuranceType(parcel)
		}

		override fun newArray(size: Int): Array<InsuranceType?> {
			return arrayOfNulls(size)
		}
	}
}
