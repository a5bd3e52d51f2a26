/*
 * Carries the parsed result of an offer-history call, filled by Gson from the JSON keys "Data",
 * "Errors" and "Status"; for a failed call it is built through the exception constructor instead.
 * It can also be passed between Android components as a Parcelable. For that, writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: data, errors, status.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOGetMpxOffersHistoryResponse (
    @SerializedName("Data")
    var data: List<CLOMpxOfferHistoryItem>? = null,
    @SerializedName("Errors")
    var errors: List<CLOError>? = null,
    @SerializedName("Status")
    var status: Int? = null
): MPAPIResponse(), Parcelable {

    /**
     * Leaves all three fields null and records the failure through the inherited setException, so
     * callers get a response object either way.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        this.setException(exception)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each field is written as a 0/1 presence flag and then its value, so null survives
            // the trip; an empty list writes 1 then a count of 0 and comes back as an empty list,
            // not null.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count is needed because items are written back to back with nothing between
                // them. With two history items, null errors and status 5, the ints run 1, 2, item,
                // item, 0, 1, 5.
                writeInt(data!!.size)
                data!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (errors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errors!!.size)
                errors!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CLOGetMpxOffersHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): CLOGetMpxOffersHistoryResponse {
            with (parcel) {
                return CLOGetMpxOffersHistoryResponse(
                    when (readInt()) {
                        0 -> null
                        else -> ArrayList<CLOMpxOfferHistoryItem>().apply {
                            repeat(readInt()) {
                                add(CLOMpxOfferHistoryItem.createFromParcel(parcel))
                            }
                        }
                    },
                    when (readInt()) {
                        0 -> null
                        else -> ArrayList<CLOError>().apply {
                            repeat(readInt()) {
                                add(CLOError.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    when (readInt()) {
                        0 -> null
                        else -> readInt()
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<CLOGetMpxOffersHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
