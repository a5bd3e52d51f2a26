/*
 * Holds an optional response code, message and list of member status entries, and moves them
 * across Android Parcels. writeToParcel writes presence flags for the nullable code and list, the
 * message string, then the list size and each entry's three strings. The private constructor
 * behind CREATOR consumes that same sequence. The exception constructor leaves all fields null.
 */
package com.obtenor.mpx.app.model.api.cartera.responses

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.cartera.others.CarteraMemberStatus
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Response carrying the member status entries.
 */
data class CarteraGetUserChoiceResponse(
    val responseCode: Int? = null,
    val responseMessage: String? = null,
    val response: List<CarteraMemberStatus>? = null
) : MPAPIResponse(), Parcelable {

  /** Constructor that takes typed exception.  */
  constructor(exception: MPAPIServiceException) : this() {
    setException(exception)
  }

  // Nullable values are preceded by a 0/1 presence flag.
  private constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else List(parcel.readInt()) { CarteraMemberStatus.CREATOR.createFromParcel(parcel) }) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (responseCode == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(responseCode)
    }
    parcel.writeString(responseMessage)
    // A null list writes only 0, while an empty list writes 1 and then 0, so the reader keeps null
    // and empty apart.
    if (response == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(response.size)
      for (status in response) {
        // Each status writes its strings in place, and the flags are passed on unchanged.
        status.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<CarteraGetUserChoiceResponse> {
      override fun createFromParcel(parcel: Parcel): CarteraGetUserChoiceResponse {
        return CarteraGetUserChoiceResponse(parcel)
      }

      override fun newArray(size: Int): Array<CarteraGetUserChoiceResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
