/*
 * Pairs an ATLTransaction result with an optional ATLError and parcels both, writing the
 * transaction first, then a presence flag, then the error when one is present.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class ConfirmOrderPickUpResponse(
    val result: ATLTransaction,
    val error: ATLError?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
        // A 0 flag on its own stands for no error, while 1 is followed by the error's own fields.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmOrderPickUpResponse> {
            override fun createFromParcel(parcel: Parcel): ConfirmOrderPickUpResponse {
                return ConfirmOrderPickUpResponse(
                    kotlinx.parcelize.parcelableCreator<ATLTransaction>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ATLError.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ConfirmOrderPickUpResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
