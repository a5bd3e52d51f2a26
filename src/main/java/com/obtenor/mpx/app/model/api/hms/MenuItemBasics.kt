/*
 * Holds basic menu item fields that Gson maps from JSON, and parcels them. Parcel has no nullable
 * primitives, so each nullable Boolean or Double is written as an int presence flag followed by
 * the value, and booleans are written as 1 or 0 ints. Creator.createFromParcel reads everything
 * back in the same order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Basic info about a menu item (self-explanatory)
 */
data class MenuItemBasics(
	@SerializedName("ID")
	val id: String?,

	@SerializedName("Active")
	val active: Boolean?,

	@SerializedName("Price")
	val price: Double?,

	@SerializedName("IsOutOfStock")
	val isOutOfStock: Boolean?
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(
		parcel: Parcel,
		flags: Int
	) {
		parcel.writeString(id)
		if (active == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, active=false writes 1 then 0, while a null active writes only 0.
			parcel.writeInt(if (active) 1 else 0)
		}
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(price)
		}
		if (isOutOfStock == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isOutOfStock) 1 else 0)
		}
	}

	class Creator : Parcelable.Creator<MenuItemBasics> {
		override fun createFromParcel(parcel: Parcel): MenuItemBasics {
			return MenuItemBasics(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<MenuItemBasics>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MenuItemBasics> = Creator()
	}
}
