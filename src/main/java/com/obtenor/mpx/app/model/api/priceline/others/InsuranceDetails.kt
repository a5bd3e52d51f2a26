/*
 * Holds one nullable insurance_allowed integer from JSON and parcels it as an int flag, followed
 * by the value itself when one is present.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsuranceDetails(

	@field:SerializedName("insurance_allowed")
	var insuranceAllowed: Int? = null
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	// A leading 0 marks a null value, 1 is followed by the value itself
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt()) {
	}

	/**
	 * The write order mirrors the Parcel constructor, so a null value takes one int and a value of
	 * 1 is stored as 1, 1.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (insuranceAllowed == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(insuranceAllowed!!)
		}
	}

	companion object CREATOR : Parcelable.Creator<InsuranceDetails> {
		override fun createFromParcel(parcel: Parcel): InsuranceDetails {
			return InsuranceDetails(parcel)
		}

		override fun newArray(size: Int): Array<InsuranceDetails?> {
			return arrayOfNulls(size)
		}
	}
}
