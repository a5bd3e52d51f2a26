/*
 * Carries a shopping auth code string and a nullable loaded flag as an MPAPIResponse that can hold
 * a service exception instead, and parcels both fields in declaration order.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class SSOShopping(val offlineAuthCodeShopping: String? = null,
                       val SSOLoaded: Boolean? = null) : MPAPIResponse(), Parcelable {
    constructor(exception : MPAPIServiceException) : this() {
        setException(exception)
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let{ if(it==0) null else (parcel.readInt()!=0) })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offlineAuthCodeShopping)
        if (SSOLoaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (SSOLoaded) 1 else 0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<SSOShopping> {
            override fun createFromParcel(parcel: Parcel) = SSOShopping(parcel)
            override fun newArray(size: Int): Array<SSOShopping?> = arrayOfNulls(size)
        }
    }
}
