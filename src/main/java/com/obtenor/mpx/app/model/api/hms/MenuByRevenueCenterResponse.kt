/*
 * Holds a menu response that Gson fills from JSON, and lets it travel between Android components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must mirror each other exactly: the
 * item list and each nullable nested object get an int presence flag first, and strings are
 * written in constructor order. The exception field has no SerializedName, so Gson maps it under
 * its field name.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MenuByRevenueCenterResponse(
	@SerializedName("Items")
	val items: List<MenuItemDetailed>?,

	@SerializedName("SessionID")
	val sessionID: String?,

	@SerializedName("ActivityID")
	val activityID: String?,

	@SerializedName("ClientID")
	val clientID: String?,

	@SerializedName("DeviceID")
	val deviceID: String?,

	@SerializedName("Status")
	val status: String?,

	@SerializedName("Label")
	val label: String?,

	@SerializedName("Context")
	val context: ErrorContext?,

	val exception: ATLException?
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(
		parcel: Parcel,
		flags: Int
	) {
		// Layout is flag, then size, then each item's own data, so two items write 1, 2, item,
		// item and a null list writes only 0.
		if (items == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(items.size)
			items.forEach { it.writeToParcel(parcel, flags) }
		}
		parcel.writeString(sessionID)
		parcel.writeString(activityID)
		parcel.writeString(clientID)
		parcel.writeString(deviceID)
		parcel.writeString(status)
		parcel.writeString(label)
		// The flag lets the reader skip the nested read when context is null.
		if (context == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			context.writeToParcel(parcel, flags)
		}
		if (exception == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			exception.writeToParcel(parcel, flags)
		}
	}

	class Creator : Parcelable.Creator<MenuByRevenueCenterResponse> {
		/**
		 * Reads fields in the same order writeToParcel wrote them, so changing one side alone
		 * shifts every later read.
		 */
		override fun createFromParcel(parcel: Parcel): MenuByRevenueCenterResponse {
			return MenuByRevenueCenterResponse(
				if (parcel.readInt() == 0) null else parcel.readInt().let { itemsLength ->
					ArrayList<MenuItemDetailed>(itemsLength).also { items ->
						for (i in 0 until itemsLength) {
							// MenuItemDetailed's CREATOR must consume exactly what its
							// writeToParcel wrote, or the following strings are read from the
							// wrong position.
							items.add(MenuItemDetailed.CREATOR.createFromParcel(parcel))
						}
					}
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else ErrorContext.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else ATLException.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<MenuByRevenueCenterResponse>(size)
	}

	companion object {
		/**
		 * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
		 * creator.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<MenuByRevenueCenterResponse> = Creator()
	}
}
