/*
 * Bundles enrollment results, an embedded offer check and a hash string into one parcelable API
 * response. Each nullable object is preceded by a 0 or 1 flag, and the list also carries a count,
 * so a missing list can be told apart from an empty one. Reader and writer must stay in step field
 * by field.
 */
package com.obtenor.mpx.app.model.api.visa.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.visa.CheckOffers
import com.obtenor.mpx.app.model.api.visa.EnrollResult

data class VCNEnroll(
    val enrollResults:List<EnrollResult>? =null,
    val checkOffers:CheckOffers? =null,
    val mpHashVisa:String? =null
): MPAPIResponse(), Parcelable {
    /**
     * The first flag guards the results list and its count, the second guards the CheckOffers
     * object. With results null and offers present, the stream reads 0, then 1, then the offers,
     * then the string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { EnrollResult.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else CheckOffers.CREATOR.createFromParcel(parcel),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items
        val enrollResults = enrollResults
        if (enrollResults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enrollResults.size)
            for (result in enrollResults) {
                result.writeToParcel(parcel, flags)
            }
        }
        val checkOffers = checkOffers
        if (checkOffers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkOffers.writeToParcel(parcel, flags)
        }
        parcel.writeString(mpHashVisa)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VCNEnroll> {
        override fun createFromParcel(parcel: Parcel): VCNEnroll {
            return VCNEnroll(parcel)
        }

        override fun newArray(size: Int): Array<VCNEnroll?> {
            return arrayOfNulls(size)
        }
    }
}
