/*
 * Holds an optional response code, message and list of email opt-in entries, and moves them across
 * Android Parcels. writeToParcel writes a presence flag before the nullable code and list, then
 * the list size and each entry's own parcel form. The private constructor, called from CREATOR,
 * reads that same sequence back. The exception constructor leaves all three fields null.
 */
package com.obtenor.mpx.app.model.api.cartera.responses

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.cartera.others.CarteraEmailOptIn
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Response carrying the email opt-in properties.
 */
data class CarteraGetPropertiesResponse(
    val responseCode: Int? = null,
    val responseMessage: String? = null,
    val response: List<CarteraEmailOptIn>? = null
) : MPAPIResponse(), Parcelable {

  /** Constructor that takes typed exception.  */
  constructor(exception: MPAPIServiceException) : this() {
    setException(exception)
  }

  // Nullable values are preceded by a 0/1 presence flag.
  private constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else List(parcel.readInt()) { CarteraEmailOptIn.CREATOR.createFromParcel(parcel) }) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (responseCode == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(responseCode)
    }
    // writeString accepts null, so the message needs no presence flag.
    parcel.writeString(responseMessage)
    if (response == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // For a list of two entries, the layout after the message is 1, then 2, then each entry's
      // three strings. The size lets the constructor build exactly that many entries.
      parcel.writeInt(response.size)
      for (item in response) {
        item.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<CarteraGetPropertiesResponse> {
      override fun createFromParcel(parcel: Parcel): CarteraGetPropertiesResponse {
        return CarteraGetPropertiesResponse(parcel)
      }

      override fun newArray(size: Int): Array<CarteraGetPropertiesResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
