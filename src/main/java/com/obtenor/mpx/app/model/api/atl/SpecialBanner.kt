/*
 * Wraps one HeaderBanner and parcels it by delegating entirely to HeaderBanner's own writer and
 * creator, adding no data of its own.
 */
package com.obtenor.mpx.app.model.api.atl

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.HeaderBanner
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse

data class SpecialBanner(
    val banner: HeaderBanner
) : MPAPIResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        banner.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SpecialBanner> {
        override fun createFromParcel(parcel: Parcel): SpecialBanner =
            SpecialBanner(kotlinx.parcelize.parcelableCreator<HeaderBanner>().createFromParcel(parcel))

        override fun newArray(size: Int): Array<SpecialBanner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialBanner> = Creator()
    }
}
