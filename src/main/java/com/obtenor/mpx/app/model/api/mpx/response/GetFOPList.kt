/*
 * Wraps the list of FOPList entries returned by the API, or an exception, and copies it through a
 * Parcel item by item. A null list and an empty list stay distinct: null writes a single 0, while
 * an empty list writes 1 and then a size of 0.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.FOPList
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetFOPList(
    @SerializedName("FOPList") val fopList: List<FOPList>? = null
) : MPAPIResponse(), Parcelable {

    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val fopList = this.fopList
        // Presence flag, then the size, then each item
        if (fopList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells createFromParcel how many FOPList items to read back before it
            // stops.
            parcel.writeInt(fopList.size)
            for (item in fopList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetFOPList> {
        override fun createFromParcel(parcel: Parcel): GetFOPList {
            val list: ArrayList<FOPList>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // Sized from the written count; a list of three writes 1, 3 and three items, and
                // the loop below reads exactly three.
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(FOPList.CREATOR.createFromParcel(parcel))
                }
            }
            return GetFOPList(list)
        }

        override fun newArray(size: Int): Array<GetFOPList?> {
            return arrayOfNulls(size)
        }
    }
}
