/*
 * Wraps a single cleanliness score, kept as a nullable string from the cleanliness_score key, in a
 * Parcelable form.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReviewScoreData(

	@SerializedName("cleanliness_score")
	var cleanlinessScore: String? = null) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cleanlinessScore)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<ReviewScoreData> {
			// The parcel holds just one string, so a single readString rebuilds the object,
			// including a null score.
			override fun createFromParcel(parcel: Parcel) = ReviewScoreData(parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<ReviewScoreData>(size)
		}
	}
}
