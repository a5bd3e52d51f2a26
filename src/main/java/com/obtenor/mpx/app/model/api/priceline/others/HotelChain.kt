/*
 * Holds hotel chain data read by Gson and makes it Parcelable so it can be nested inside Hotel.
 * Nullable ints are written with a presence flag and strings are written directly.
 * createFromParcel reads them back in the same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so missing JSON keys or an empty chain are
 * valid.
 */
data class HotelChain(
  @SerializedName("id")
  var id: Int? = null,
  @SerializedName("group_id")
  var groupId: Int? = null,
  @SerializedName("name")
  var name: String? = null,
  @SerializedName("code")
  var code: Int? = null,
  @SerializedName("chain_codes_b")
  var chainCodesB: String? = null,
  @SerializedName("chain_codes_t")
  var chainCodesT: String? = null
    ) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  // Nullable numbers are written with a leading 0/1 presence flag
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    val id = this.id
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(id)
    }
    val groupId = this.groupId
    if (groupId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(groupId)
    }
    // writeString handles null itself, so name has no flag.
    parcel.writeString(name)
    val code = this.code
    if (code == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(code)
    }
    parcel.writeString(chainCodesB)
    parcel.writeString(chainCodesT)
  }

  companion object {
    /**
     * A static CREATOR is required, and Hotel reads its nested chain through this field.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<HotelChain> = Creator()
  }

  class Creator : Parcelable.Creator<HotelChain> {

    /**
     * The positional reads must match writeToParcel: flag+id, flag+groupId, name, flag+code,
     * chainCodesB, chainCodesT.
     */
    override fun createFromParcel(parcel: Parcel): HotelChain {
      return HotelChain(
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          parcel.readString()
      )
    }

    /**
     * Each slot starts null.
     */
    override fun newArray(size: Int): Array<HotelChain?> {
      return arrayOfNulls(size)
    }
  }
}
