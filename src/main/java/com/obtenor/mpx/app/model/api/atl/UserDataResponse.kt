/*
 * Carries a user-data result as an MPAPIResponse that can also pass through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order and types: four
 * nullable strings, then the longs and ints, with booleans stored as ints 1 or 0. The secondary
 * constructor builds an instance whose fields all keep their defaults and that carries only an
 * exception.
 */
package com.obtenor.mpx.app.model.api.atl

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class UserDataResponse(
        val customerId: String? = null,
        val mpHash: String? = null,
        val deviceToken: String? = null,
        val deviceArn: String? = null,
        val enrollVisa: Long = 0,
        val chase: Boolean = false,
        val purchased: Long = 0,
        val lastUpdated: Long = 0,
        val pushEnabled: Boolean = false,
        val useFingerPrint: Boolean = false,
        val nearbyRadius: Int = 5
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(customerId)
        writeString(mpHash)
        writeString(deviceToken)
        writeString(deviceArn)
        writeLong(enrollVisa)
        // A Boolean is written as an int. For example, chase true writes 1, and the reader turns
        // it back into true because 1 != 0.
        writeInt((if (chase) 1 else 0))
        writeLong(purchased)
        writeLong(lastUpdated)
        writeInt((if (pushEnabled) 1 else 0))
        writeInt((if (useFingerPrint) 1 else 0))
        // nearbyRadius is written last, so createFromParcel must also read it last.
        writeInt(nearbyRadius)
    }

    class Creator : Parcelable.Creator<UserDataResponse> {
        override fun createFromParcel(source: Parcel): UserDataResponse = UserDataResponse(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readInt() != 0,
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt()
        )

        override fun newArray(size: Int): Array<UserDataResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDataResponse> = Creator()
    }
}
