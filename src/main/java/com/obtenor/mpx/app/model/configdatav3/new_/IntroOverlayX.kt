/*
 * Holds an intro overlay's dismiss type and URL, and passes them through a Parcel as two nullable
 * strings read back in the same order they are written.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IntroOverlayX(
	val dismissType: String? = null,
	val url: String? = null
): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()
	) {
	}

	/**
	 * The order dismissType then url must match the parcel constructor, or the two values come
	 * back swapped.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(dismissType)
		parcel.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<IntroOverlayX> {
		override fun createFromParcel(parcel: Parcel): IntroOverlayX {
			return IntroOverlayX(parcel)
		}

		override fun newArray(size: Int): Array<IntroOverlayX?> {
			return arrayOfNulls(size)
		}
	}
}
