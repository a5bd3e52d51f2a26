/*
 * Wraps a service response that carries an optional list of user favorites, and parcels that list
 * by hand. It extends MPAPIResponse, and a second constructor builds a response with no list that
 * records a service exception instead.
 */
package com.obtenor.mpx.app.model.api

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.UserFavorite
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import java.util.ArrayList

data class UserFavoritesResponse(val favorites: List<UserFavorite>? = null) : MPAPIResponse(), Parcelable {

    /**
     * Leaves favorites null and passes the exception to setException.
     */
    constructor(exception: MPAPIServiceException) :this(){
        this.setException(exception)
    }

    companion object CREATOR : Parcelable.Creator<UserFavoritesResponse> {
        override fun createFromParcel(parcel: Parcel): UserFavoritesResponse {
            val favorites: ArrayList<UserFavorite>?
            // A leading 0 marks a null list; otherwise the size follows
            if (parcel.readInt() == 0) {
                favorites = null
            } else {
                val size = parcel.readInt()
                // The list is presized to the count just read; for example, a count of 3 is
                // followed by three UserFavorite records.
                favorites = ArrayList(size)
                repeat(size) {
                    // Each element is decoded by UserFavorite's own CREATOR, mirroring the
                    // per-item writeToParcel below.
                    val favorite = UserFavorite.CREATOR.createFromParcel(parcel)
                    favorites.add(favorite)
                }
            }
            return UserFavoritesResponse(favorites)
        }

        override fun newArray(size: Int): Array<UserFavoritesResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the favorites list: 0 for null, otherwise 1, then the size, then each item in
     * order. This is the layout createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        favorites.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
