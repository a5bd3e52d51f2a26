/*
 * Wraps one MerchantLocation so it can travel through an Android Parcel; the wrapper writes no
 * bytes of its own, so its parcel layout is exactly that of the inner object.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class MerchantLocationList(val merchantLocation: MerchantLocation) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        merchantLocation.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantLocationList> = object : Parcelable.Creator<MerchantLocationList> {
            override fun newArray(size: Int): Array<MerchantLocationList?> = arrayOfNulls<MerchantLocationList>(size)

            override fun createFromParcel(parcel: Parcel): MerchantLocationList {
                return MerchantLocationList(
                    merchantLocation = kotlinx.parcelize.parcelableCreator<MerchantLocation>().createFromParcel(parcel)
                )
            }
        }
    }
}
