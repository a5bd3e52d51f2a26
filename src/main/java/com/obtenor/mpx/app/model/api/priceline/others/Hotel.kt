/*
 * Holds hotel data that Gson fills from snake_case JSON keys, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order. Each nullable
 * number or nested object is preceded by an int presence flag. Creator.createFromParcel reads the
 * values back in exactly that order, so any added, removed or reordered field must change in both
 * places together. Nested objects write themselves inline and are rebuilt through their own
 * creators.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and a
 * partly filled hotel is a valid state.
 */
data class Hotel(
  @SerializedName("hotel_id")
  var hotelId: Int? = null,
  @SerializedName("hotel_id_t")
  var hotelIdT: Int? = null,
  @SerializedName("hotel_name")
  var hotelName: String? = null,
  @SerializedName("star_rating")
  var starRating: Double? = null,
  @SerializedName("check_in_time")
  var checkInTime: String? = null,
  @SerializedName("check_out_time")
  var checkOutTime: String? = null,
  @SerializedName("phone_number")
  var phoneNumber: String? = null,
  @SerializedName("phone")
  var phone: String? = null,
  @SerializedName("city")
  var city: City2? = null,
  @SerializedName("address")
  var address: Address? = null,
  @SerializedName("geo")
  var geo: GeoDouble? = null,
  @SerializedName("hotel_chain")
  var hotelChain: HotelChain? = null,
  @SerializedName("check_in_information")
  var checkInInformation: CheckInInformation? = null
) : Parcelable {

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are written with a leading 0/1 presence flag
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Copying the var into a local allows the smart cast to non-null Int, since the property
    // itself could change between the check and the write.
    val hotelId = this.hotelId
    if (hotelId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(hotelId)
    }
    val hotelIdT = this.hotelIdT
    if (hotelIdT == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(hotelIdT)
    }
    // Strings need no flag because writeString records null itself and readString returns it.
    parcel.writeString(hotelName)
    val starRating = this.starRating
    if (starRating == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(starRating)
    }
    parcel.writeString(checkInTime)
    parcel.writeString(checkOutTime)
    parcel.writeString(phoneNumber)
    parcel.writeString(phone)
    val city = this.city
    if (city == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested object writes its own fields right after the flag and receives the same flags,
      // so the reader must consume exactly what it wrote before reading address.
      city.writeToParcel(parcel, flags)
    }
    val address = this.address
    if (address == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      address.writeToParcel(parcel, flags)
    }
    val geo = this.geo
    if (geo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      geo.writeToParcel(parcel, flags)
    }
    val hotelChain = this.hotelChain
    if (hotelChain == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      hotelChain.writeToParcel(parcel, flags)
    }
    val checkInInformation = this.checkInInformation
    if (checkInInformation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      checkInInformation.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Hotel> = Creator()
  }

  class Creator : Parcelable.Creator<Hotel> {

    override fun createFromParcel(parcel: Parcel): Hotel {
      // Arguments are evaluated left to right, mirroring the write order. For example, hotelId=5
      // and hotelIdT=null were written as 1, 5, 0, so this reads flag 1 then 5, then flag 0,
      // giving null.
      return Hotel(
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<City2>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<GeoDouble>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else HotelChain.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else CheckInInformation.CREATOR.createFromParcel(parcel)
      )
    }

    /**
     * Parcel uses this for typed arrays, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<Hotel?> {
      return arrayOfNulls(size)
    }
  }
}
