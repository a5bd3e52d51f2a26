/*
 * Parcels an auto-overlay result, writing the nullable Boolean flag and its value before the two
 * strings. createFromParcel reads back in exactly that order, so reordering either side shifts
 * every later field.
 */
package com.obtenor.mpx.app.model.api.atl

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DisableAutoOverLayResponse(
    val autoOverlay: Boolean? = null,
    val customerId: String? = null,
    val bannerId: String? = null
) : MPAPIResponse(), Parcelable {
    /**
     * Leaves all fields null and records the exception through the inherited setException.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable flag first, then the value itself
        parcel.writeInt(
            if (autoOverlay == null) 0 else {
                // This runs inside the outer writeInt's argument, so 1 comes before the value.
                // Null writes a single 0, and the reader then skips the second readInt.
                parcel.writeInt(1)
                if (autoOverlay) 1 else 0
            }
        )
        parcel.writeString(customerId)
        parcel.writeString(bannerId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DisableAutoOverLayResponse> {
        override fun createFromParcel(parcel: Parcel): DisableAutoOverLayResponse =
            DisableAutoOverLayResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<DisableAutoOverLayResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisableAutoOverLayResponse> = Creator()
    }
}
