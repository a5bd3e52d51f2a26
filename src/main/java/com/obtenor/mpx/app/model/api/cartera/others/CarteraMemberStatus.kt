/*
 * Carries one named member status value with its update date across Android Parcels. writeToParcel
 * writes name, value and updateDate as three strings, and the private constructor behind CREATOR
 * reads them back in that order.
 */
package com.obtenor.mpx.app.model.api.cartera.others

import android.os.Parcel
import android.os.Parcelable

/**
 * Member status entry with its value and last update date.
 */
data class CarteraMemberStatus(val name: String, val value: String, val updateDate: String) : Parcelable {

  /**
   * A null string read here throws a NullPointerException through !!, so the field order must
   * match writeToParcel exactly.
   */
  private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(value)
    parcel.writeString(updateDate)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<CarteraMemberStatus> {
      override fun createFromParcel(parcel: Parcel): CarteraMemberStatus {
        return CarteraMemberStatus(parcel)
      }

      override fun newArray(size: Int): Array<CarteraMemberStatus?> {
        return arrayOfNulls(size)
      }
    }
  }
}
