/*
 * Carries an enrollment outcome across a Parcel: a masked card number, a token string and an
 * optional MPAPIServiceException. They are written as two strings, then an int flag, then the
 * error body only when the flag is 1.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningEnrollResult(val maskedCardNumber: String? = null, val vormetricToken: String? = null, val error: MPAPIServiceException? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maskedCardNumber)
        dest.writeString(vormetricToken)

        // presence flag, then the error itself
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DiningEnrollResult> {
        override fun createFromParcel(parcel: Parcel): DiningEnrollResult {
            // Reads in the writer's order. Any nonzero flag hands the rest of the parcel to the
            // exception's CREATOR, which must consume exactly what its writeToParcel wrote.
            return DiningEnrollResult(maskedCardNumber = parcel.readString(), vormetricToken = parcel.readString(), error = if (0 != parcel.readInt()) MPAPIServiceException.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<DiningEnrollResult?> {
            return arrayOfNulls(size)
        }
    }
}
