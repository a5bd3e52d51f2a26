/*
 * Parcels a nullable list of SpecialBanner. The writer emits a presence flag, the count, then each
 * banner's own parcel data. createFromParcel reads the flag and count and rebuilds each entry
 * through SpecialBanner.CREATOR, so the two formats must stay aligned.
 */
package com.obtenor.mpx.app.model.api.atl

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

import java.util.ArrayList

data class GetSpecialBannersResponse(
    val banners: List<SpecialBanner>? = null
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        this.setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable flag, then size, then each banner
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            // An empty list writes 1,0 and reads back as an empty list, while null writes only 0
            // and reads back as null.
            parcel.writeInt(1)
            parcel.writeInt(banners.size)
            for (banner in banners) {
                banner.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GetSpecialBannersResponse> {
        override fun createFromParcel(parcel: Parcel): GetSpecialBannersResponse {
            val banners: ArrayList<SpecialBanner>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The list is presized to the count read from the parcel, and repeat(size) then
                // consumes exactly that many banner records.
                val list = ArrayList<SpecialBanner>(size)
                repeat(size) {
                    list.add(SpecialBanner.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return GetSpecialBannersResponse(banners)
        }

        override fun newArray(size: Int): Array<GetSpecialBannersResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSpecialBannersResponse> = Creator()
    }
}
