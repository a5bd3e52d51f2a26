/*
 * Holds an optional response code and message from the sign-up bonus request, and moves them
 * across Android Parcels. writeToParcel writes a presence flag, then the code only if it is
 * present, then the message. The private constructor behind CREATOR reads in that order, so both
 * sides must change together. The exception constructor leaves both fields null.
 */
package com.obtenor.mpx.app.model.api.cartera.responses

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Response of the sign-up bonus request.
 */
data class CarteraGetSignUpBonusResponse(val responseCode: Int? = null, val responseMessage: String? = null) : MPAPIResponse(), Parcelable {

  /** Constructor that takes typed exception.  */
  constructor(exception: MPAPIServiceException) : this() {
    setException(exception)
  }

  // The response code is preceded by a 0/1 presence flag.
  private constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null code is written as the single int 0, while a code of 5 becomes 1 followed by 5.
    if (responseCode == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(responseCode)
    }
    parcel.writeString(responseMessage)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<CarteraGetSignUpBonusResponse> {
      override fun createFromParcel(parcel: Parcel): CarteraGetSignUpBonusResponse {
        return CarteraGetSignUpBonusResponse(parcel)
      }

      override fun newArray(size: Int): Array<CarteraGetSignUpBonusResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
