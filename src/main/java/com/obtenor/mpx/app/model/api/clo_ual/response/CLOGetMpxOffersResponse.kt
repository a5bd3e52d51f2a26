/*
 * Holds the parsed reply of an offers call: a single offers data object, a list of errors and a
 * status code. It can also stand for a failed call through the exception constructor. It is
 * Parcelable, and writeToParcel and CREATOR.createFromParcel share one field order: data, errors,
 * status.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOGetMpxOffersData
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOGetMpxOffersResponse(
    @SerializedName("data")
    var data: CLOGetMpxOffersData? = null,
    @SerializedName("Errors")
    var errors: List<CLOError>? = null,
    @SerializedName("Status")
    var status: Int? = null
): MPAPIResponse(), Parcelable {

    constructor(exception: MPAPIServiceException?) : this(null, null, null) {
        this.setException(exception)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Unlike the errors list, data is a single object, so its 1 flag is followed directly
            // by its own parcel output with no count.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data!!.writeToParcel(parcel, flags)
            }
            if (errors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the errors so the reader knows how many to read back; a
                // null list writes only the 0 flag.
                writeInt(errors!!.size)
                errors!!.forEach {
                    it.writeToParcel(this, flags)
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

    companion object CREATOR : Parcelable.Creator<CLOGetMpxOffersResponse> {
        override fun createFromParcel(parcel: Parcel): CLOGetMpxOffersResponse {
            with(parcel) {
                return CLOGetMpxOffersResponse(
                    when (readInt()) {
                        0 -> null
                        else -> CLOGetMpxOffersData.CREATOR.createFromParcel(parcel)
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

        override fun newArray(size: Int): Array<CLOGetMpxOffersResponse?> {
            return arrayOfNulls(size)
        }
    }

}
