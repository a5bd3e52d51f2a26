/*
 * Holds refund amounts and their currencies as Gson reads them from snake_case JSON keys, and lets
 * them move between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel
 * must follow the same field order: source currency, source amount, display currency, display
 * amount, refund date.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundDetails(

	@SerializedName("source_currency")
	var sourceCurrency: String? = null,

	@SerializedName("source_amount")
	var sourceAmount: Double? = null,

	@SerializedName("display_currency")
	var displayCurrency: String? = null,

	@SerializedName("display_amount")
	var displayAmount: Double? = null,

	@SerializedName("refund_date")
	var refundDate: String? = null) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Nullable Doubles cannot be written directly, so each amount gets an int marker first; for
	 * example, sourceAmount = 12.5 writes 1 and then 12.5, while null writes only 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(sourceCurrency)
		if (sourceAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(sourceAmount!!)
		}
		parcel.writeString(displayCurrency)
		if (displayAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(displayAmount!!)
		}
		parcel.writeString(refundDate)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<RefundDetails> {
			// Amounts are preceded by a presence flag (0 = null)
			override fun createFromParcel(parcel: Parcel) = RefundDetails(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<RefundDetails>(size)
		}
	}
}
