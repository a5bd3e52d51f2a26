/*
 * Holds a user's stored settings and profile flags, and lets Android pass them between components
 * as a Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so any new or reordered field must change both methods
 * together. Booleans go in as ints 1 or 0. The nullable favorites list and enrollVisa each get a
 * leading int marker: 0 means null, and 1 means the value follows.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.UserFavorite

/**
 * If no value is given, nearbyRadius takes Prefs.radius at the moment the object is constructed.
 */
data class MPXAppUserData(
    val mpHash: String,
    val mpHashVisa: String? = null,
    val customerId: String,
    val lastUpdated: Long = 0L,
    val authCodeVisaUpdated: Long = 0L,
    val useFingerPrint: Boolean = false,
    val favorites: List<UserFavorite>? = null,
    val pushEnabled: Boolean = false,
    val deviceArn: String? = null,
    val enrollVisa: Long? = null,
    val nearbyRadius: Int = Prefs.radius,
    val newUser: Boolean = false,
    ): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mpHash)
        dest.writeString(mpHashVisa)
        dest.writeString(customerId)
        dest.writeLong(lastUpdated)
        dest.writeLong(authCodeVisaUpdated)
        dest.writeInt(if(useFingerPrint) 1 else 0)
        // For example, two favorites are written as 1, then 2, then each favorite's own fields,
        // while null is written as a single 0.
        if(favorites == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Size followed by each favorite, without per-item null markers
            dest.writeInt(favorites.size)
            for (favorite in favorites) {
                favorite.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if(pushEnabled) 1 else 0)
        dest.writeString(deviceArn)
        if(enrollVisa == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(enrollVisa!!)
        }
        dest.writeInt(nearbyRadius)
        dest.writeInt(if(newUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MPXAppUserData> {
        override fun createFromParcel(parcel: Parcel): MPXAppUserData {
            // The arguments are positional, so the reads must follow the write order exactly; the
            // readString()!! for mpHash and customerId throws if a null string was written.
            return MPXAppUserData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else {
                    // The size is read only after marker 1, and each UserFavorite.CREATOR call
                    // must use exactly the bytes that UserFavorite.writeToParcel wrote, or every
                    // later field reads out of place.
                    val size = parcel.readInt()
                    val list = ArrayList<UserFavorite>(size)
                    repeat(size) {
                        list.add(UserFavorite.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MPXAppUserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MPXAppUserData> = Creator()
    }
}
