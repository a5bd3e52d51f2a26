/*
 * Describes an offer that Gson parses from JSON, with a nested CLOMapFrom and a list of
 * CLOLocation, and that is sent through Parcels. writeToParcel emits the fields in declaration
 * order and CREATOR reads them back in exactly that order, so adding or moving a field means
 * changing both. Nullable numbers, booleans and nested objects carry a leading 0/1 presence int.
 * Strings and the image list rely on Parcel's own null handling.
 */
package com.obtenor.mpx.app.model.api.clo.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CLOOffer(
	@SerializedName("id")
	var id: String? = null,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("miles")
	var miles: Int? = null,

	@SerializedName("miles_per_dollar")
	var milesPerDollar: Int? = null,

	@SerializedName("expiry_date")
	var expiryDate: String? = null,

	@SerializedName("details")
	var details: String? = null,

	@SerializedName("images")
	var images: List<String>? = null,

	@SerializedName("map_from")
	var mapFrom: CLOMapFrom? = null,

	@SerializedName("showPNR")
	var showPNR: Boolean? = null,

	@SerializedName("locations")
	var locations: List<CLOLocation>? = null,

	@SerializedName("enrolled")
	var enrolled: Boolean? = null,

	@SerializedName("progress")
	var progress: Double? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(id)
		writeString(name)
		writeString(description)
		miles?.let {
			writeInt(1)
			writeInt(it)
		} ?: writeInt(0)
		milesPerDollar?.let {
			writeInt(1)
			writeInt(it)
		} ?: writeInt(0)
		writeString(expiryDate)
		writeString(details)
		// writeStringList writes a null list as a -1 length, which createStringArrayList turns
		// back into null, so no presence int is needed here.
		writeStringList(images)
		// mapFrom is written inline through its own writeToParcel. The reader therefore calls
		// CLOMapFrom.CREATOR directly rather than readParcelable.
		mapFrom?.let {
			writeInt(1)
			it.writeToParcel(this, flags)
		} ?: writeInt(0)
		showPNR?.let {
			writeInt(1)
			// A Boolean takes two ints: the presence flag, then 1 or 0, which the reader turns
			// back with readInt() != 0.
			writeInt(if (it) 1 else 0)
		} ?: writeInt(0)
		locations?.let {
			writeInt(1)
			writeInt(it.size)
			it.forEach {
				it.writeToParcel(this, flags)
			}
		} ?: writeInt(0)
		enrolled?.let {
			writeInt(1)
			writeInt(if (it) 1 else 0)
		} ?: writeInt(0)
		progress?.let {
			writeInt(1)
			writeDouble(it)
		} ?: writeInt(0)
	}

	companion object CREATOR : Parcelable.Creator<CLOOffer> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			CLOOffer(
				readString(),
				readString(),
				readString(),
				if (readInt() == 0) null else readInt(),
				if (readInt() == 0) null else readInt(),
				readString(),
				readString(),
				createStringArrayList(),
				if (readInt() == 0) null else CLOMapFrom.CREATOR.createFromParcel(parcel),
				if (readInt() == 0) null else readInt() != 0,
				if (readInt() == 0) null else {
					// Item count followed by the items, without per-item null markers
					val size = readInt()
					// The capacity comes from the stored count. Two locations read as flag 1,
					// count 2, then two CLOLocation records.
					val list = ArrayList<CLOLocation>(size)
					repeat(size) {
						list.add(CLOLocation.CREATOR.createFromParcel(parcel))
					}
					list
				},
				if (readInt() == 0) null else readInt() != 0,
				if (readInt() == 0) null else readDouble()
			)
		}

		override fun newArray(size: Int): Array<CLOOffer?> = arrayOfNulls(size)
	}
}
