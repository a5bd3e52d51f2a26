/*
 * Wraps a single FOP found under the JSON key "FOP" and parcels it purely by delegation to FOP.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FOPList(
    @SerializedName("FOP") val fop: FOP
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No marker or header is written, so the parcel holds exactly FOP's fields and FOP.CREATOR
        // can read them straight back.
        fop.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FOPList> = object : Parcelable.Creator<FOPList> {
            override fun createFromParcel(parcel: Parcel) = FOPList(FOP.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<FOPList>(size)
        }
    }
}
