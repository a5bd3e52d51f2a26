/*
 * Wraps an API response made of offer metadata and a list of shopping responses so that it can
 * travel in an Android Parcel. writeToParcel writes a 0/1 presence flag for the metadata, then its
 * payload, then a flag, a count and each list element, and CREATOR reads them back in exactly that
 * order.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.shopping.Metadata
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse

data class ShoppingFeaturedOffers(val metadata: Metadata? = null,
                                  val response: List<ShoppingResponse>? = null): MPAPIResponse(), Parcelable {
  /**
   * Builds an instance with no metadata and no list, and passes the failure to the inherited
   * setException.
   */
  constructor(exception: MPAPIServiceException): this() {
    setException(exception)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      if (metadata == null) writeInt(0)
      else {
        writeInt(1)
        metadata.writeToParcel(this, flags)
      }
      if (response == null) writeInt(0)
      else {
        writeInt(1)
        // The size goes before the elements so the reader knows how many to read and can presize
        // the list. For example, two offers write 1, then 2, then each offer's own payload.
        writeInt(response.size)
        for (value in response) {
          value.writeToParcel(this, flags)
        }
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<ShoppingFeaturedOffers> {
    override fun createFromParcel(parcel: Parcel): ShoppingFeaturedOffers {
      return with(parcel) {
        ShoppingFeaturedOffers(
            if (readInt() == 0) null else Metadata.CREATOR.createFromParcel(this),
            if (readInt() == 0) null
            else {
              val size = readInt()
              ArrayList<ShoppingResponse>(size) .apply {
                for (i in 0 until size) {
                  // this@with is the Parcel, because a plain this inside apply would be the
                  // ArrayList being filled.
                  add(ShoppingResponse.CREATOR.createFromParcel(this@with))
                }
              }
            })
      }
    }

    override fun newArray(size: Int): Array<ShoppingFeaturedOffers?> {
      return arrayOfNulls(size)
    }
  }
}
