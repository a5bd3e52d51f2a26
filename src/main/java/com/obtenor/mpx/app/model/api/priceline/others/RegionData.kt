/*
 * Carries a region's name and code, which Gson fills from the "name" and "code" keys, and passes
 * them between Android components as a Parcel.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegionData(

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("code")
	var code: String? = null) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(code)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<RegionData> {
			// Reads name before code to match the order writeToParcel writes them; changing the
			// order on either side would swap the two values.
			override fun createFromParcel(parcel: Parcel) = RegionData(parcel.readString(), parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<RegionData>(size)
		}
	}
}
