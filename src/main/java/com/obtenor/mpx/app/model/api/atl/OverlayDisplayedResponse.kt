/*
 * Parcels an overlay-display record: two strings, then a nullable Int encoded as a presence flag
 * plus value. createFromParcel reads them back in the same order.
 */
package com.obtenor.mpx.app.model.api.atl

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class OverlayDisplayedResponse(
    val bannerId: String? = null,
    val customerId: String? = null,
    val timeLastDisplayed: Int? = null
) : MPAPIResponse(), Parcelable {
    /**
     * Leaves all fields null and passes the exception to the inherited setException.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerId)
        parcel.writeString(customerId)
        // Nullable flag first, then the value itself
        parcel.writeInt(
            if (timeLastDisplayed == null) 0 else {
                // This is evaluated before the outer writeInt, so the flag comes before the value.
                // A timeLastDisplayed of 0 writes 1,0 and reads back as 0, not null, because the
                // flag is checked first.
                parcel.writeInt(1)
                timeLastDisplayed
            }
        )
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OverlayDisplayedResponse> {
        override fun createFromParcel(parcel: Parcel): OverlayDisplayedResponse =
            OverlayDisplayedResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<OverlayDisplayedResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverlayDisplayedResponse> = Creator()
    }
}
