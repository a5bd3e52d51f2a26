package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.shopping.Metadata
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesHeaderTAndC

data class ShoppingGetExtraMilesHeaderTermsAndConditions(val metadata: Metadata? = null,
                                                         val response: List<ShoppingExtraMilesHeaderTAndC>? = null):
    MPAPIResponse(), Parcelable {
  constructor(exception: MPAPIServiceException): this() {
    setException(exception)
  }

  override fun describeContents(): Int = 0

  /**
   * Layout must match createFromParcel: for each nullable field an int flag (0 null, 1 present),
   * then the value. Reordering here breaks reading.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      if (metadata == null) writeInt(0)
      else {
        writeInt(1)
        metadata.writeToParcel(this, flags)
      }
      if (response == null) writeInt(0)
      else {
        // Two items write 1, 2, then each item; an empty list writes 1, 0 and reads back as an
        // empty list, not null.
        writeInt(1)
        writeInt(response.size)
        for (value in response) {
          value.writeToParcel(this, flags)
        }
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<ShoppingGetExtraMilesHeaderTermsAndConditions> {
    override fun createFromParcel(parcel: Parcel): ShoppingGetExtraMilesHeaderTermsAndConditions {
      return with(parcel) {
        ShoppingGetExtraMilesHeaderTermsAndConditions(
            if (readInt() == 0) null else Metadata.CREATOR.createFromParcel(this),
            if (readInt() == 0) null
            else {
              val size = readInt()
              ArrayList<ShoppingExtraMilesHeaderTAndC>(size) .apply {
                for (i in 0 until size) {
                  // this@with names the parcel, since this here is the ArrayList being filled.
                  add(ShoppingExtraMilesHeaderTAndC.CREATOR.createFromParcel(this@with))
                }
              }
            })
      }
    }

    override fun newArray(size: Int): Array<ShoppingGetExtraMilesHeaderTermsAndConditions?> {
      return arrayOfNulls(size)
    }
  }
}
