/*
 * Holds one review's text and ratings as Gson reads them from snake_case JSON keys, with every
 * field, including the rating and date, kept as a nullable string. It implements Parcelable so a
 * review can be passed between Android components. writeToParcel writes the nine strings in
 * constructor order, and CREATOR reads them back by position in that same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReviewData(

	@SerializedName("inventory")
	var inventory: String? = null,

	@SerializedName("user_name")
	var userName: String? = null,

	@SerializedName("good_description")
	var goodDescription: String? = null,

	@SerializedName("bad_description")
	var badDescription: String? = null,

	@SerializedName("review_text")
	var reviewText: String? = null,

	@SerializedName("average_rating")
	var averageRating: String? = null,

	@SerializedName("average_rating_description")
	var averageRatingDescription: String? = null,

	@SerializedName("traveller_type_name")
	var travellerTypeName: String? = null,

	@SerializedName("creation_date")
	var creationDate: String? = null) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * writeString accepts null, so no presence flags are needed here, unlike the Double amounts in
	 * RefundDetails.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(inventory)
		parcel.writeString(userName)
		parcel.writeString(goodDescription)
		parcel.writeString(badDescription)
		parcel.writeString(reviewText)
		parcel.writeString(averageRating)
		parcel.writeString(averageRatingDescription)
		parcel.writeString(travellerTypeName)
		parcel.writeString(creationDate)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<ReviewData> {
			// Arguments are positional, so a new field needs a read here and a write in
			// writeToParcel at the same index.
			override fun createFromParcel(parcel: Parcel) = ReviewData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<ReviewData>(size)
		}
	}
}
