/*
 * Holds a configuration response, with the nested config data, its type, hash, version and a
 * nullable qm flag, and carries it between Android components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. The error constructor builds an empty instance and records the failure on the
 * inherited exception property.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

@Keep
data class GetConfigDataV3(
	val configData: ConfigData? = null,
	val configType: String? = null,
	val dataHash: String? = null,
	val version: String? = null,
	val qm: Boolean? = null,
): MPAPIResponse(), Parcelable {
	constructor(parcel: Parcel) : this(
		// nullable values are preceded by a presence flag (0 = null)
		if (parcel.readInt() == 0) null else ConfigData.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0
	) {
	}

	constructor(error: MPAPIServiceException): this() {
		this.exception = error
	}

	/**
	 * The order here is a presence flag plus configData, configType, dataHash, version, then a
	 * presence flag plus qm, which is the same order the parcel constructor reads.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val configData = this.configData
		if (configData == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			configData.writeToParcel(parcel, flags)
		}
		parcel.writeString(configType)
		parcel.writeString(dataHash)
		parcel.writeString(version)
		// The nullable Boolean takes two ints, so true writes 1,1, false writes 1,0, and null
		// writes a single 0.
		val qm = this.qm
		if (qm == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (qm) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GetConfigDataV3> {
		override fun createFromParcel(parcel: Parcel): GetConfigDataV3 {
			return GetConfigDataV3(parcel)
		}

		override fun newArray(size: Int): Array<GetConfigDataV3?> {
			return arrayOfNulls(size)
		}
	}
}
