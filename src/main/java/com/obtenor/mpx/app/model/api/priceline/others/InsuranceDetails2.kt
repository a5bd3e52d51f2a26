/*
 * Holds an insurance response's status, code, error, details, nested insurance type and url, which
 * Gson parses and which travels as a Parcelable. The nested InsuranceType is written inline
 * between details and url behind an int presence flag, so the writer and the constructor must keep
 * that same layout.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsuranceDetails2(

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("status_code")
	var statusCode: String? = null,

	@field:SerializedName("error")
	var error: String? = null,

	@field:SerializedName("details")
	var details: String? = null,

	@field:SerializedName("insurance_type")
	var insuranceType: InsuranceType? = null,

	@field:SerializedName("url")
	var url: String? = null
): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else InsuranceType.CREATOR.createFromParcel(parcel),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
		parcel.writeString(statusCode)
		parcel.writeString(error)
		parcel.writeString(details)
		// A flag of 0 alone means null; a flag of 1 is followed by InsuranceType's two strings,
		// which the constructor reads through InsuranceType.CREATOR before url.
		if (insuranceType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			insuranceType!!.writeToParcel(parcel, flags)
		}
		parcel.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InsuranceDetails2> {
		override fun createFromParcel(parcel: Parcel): InsuranceDetails2 {
			return InsuranceDetails2(parcel)
		}

		override fun newArray(size: Int): Array<InsuranceDetails2?> {
			return arrayOfNulls(size)
		}
	}
}
