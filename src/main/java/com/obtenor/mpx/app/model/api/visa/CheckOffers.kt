/*
 * Holds the enrolled card identifiers from the cards_enrolled JSON key and parcels them as one
 * string list. A null list is read back as null.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckOffers(@SerializedName("cards_enrolled") val cardsEnrolled: List<String>? = null) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) { writeStringList(cardsEnrolled) }
  }

  companion object CREATOR : Parcelable.Creator<CheckOffers> {
    override fun createFromParcel(parcel: Parcel): CheckOffers {
      return CheckOffers(parcel.createStringArrayList())
    }

    override fun newArray(size: Int): Array<CheckOffers?> {
      return arrayOfNulls(size)
    }
  }
}
