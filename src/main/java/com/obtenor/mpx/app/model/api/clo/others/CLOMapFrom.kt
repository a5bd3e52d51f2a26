/*
 * Holds a location string with optional coordinates that Gson fills from JSON and that Android
 * passes between components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order.
 */
package com.obtenor.mpx.app.model.api.clo.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CLOMapFrom(
    @SerializedName("location")
	var location: String? = null,

    @SerializedName("latitude")
	var latitude: Double? = null,

    @SerializedName("longitude")
	var longitude: Double? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(location)
		// Each nullable Double gets a leading presence int, 0 for null and 1 before the value. For
		// example, latitude null and longitude 2.5 writes 0, 1, 2.5, so the reader skips the first
		// readDouble.
		latitude?.let {
			writeInt(1)
			writeDouble(it)
		} ?: writeInt(0)
		longitude?.let {
			writeInt(1)
			writeDouble(it)
		} ?: writeInt(0)
	}

	companion object CREATOR : Parcelable.Creator<CLOMapFrom> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			CLOMapFrom(
				readString(),
				if (readInt() == 0) null else readDouble(),
				if (readInt() == 0) null else readDouble()
			)
		}

		override fun newArray(size: Int): Array<CLOMapFrom?> = arrayOfNulls(size)
	}
}
