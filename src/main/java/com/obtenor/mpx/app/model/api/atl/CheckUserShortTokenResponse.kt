/*
 * Moves a short-token check result through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same order: two strings, then the nullable Boolean as a
 * presence flag plus value. CREATOR exposes Creator to the framework.
 */
package com.obtenor.mpx.app.model.api.atl

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CheckUserShortTokenResponse(
    val userShortToken: String? = null,
    val authCode: String? = null,
    val isGuestMode: Boolean? = null
) : MPAPIResponse(), Parcelable {
    /**
     * Leaves every field at its null default and passes the exception to the inherited
     * setException.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userShortToken)
        parcel.writeString(authCode)
        // Nullable flag first, then the value itself
        parcel.writeInt(
            if (isGuestMode == null) 0 else {
                // This runs while the outer writeInt's argument is evaluated, so the flag lands
                // before the value: true gives 1,1, false gives 1,0, and null gives only 0.
                parcel.writeInt(1)
                if (isGuestMode) 1 else 0
            }
        )
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CheckUserShortTokenResponse> {
        override fun createFromParcel(parcel: Parcel): CheckUserShortTokenResponse =
            CheckUserShortTokenResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<CheckUserShortTokenResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckUserShortTokenResponse> = Creator()
    }
}
