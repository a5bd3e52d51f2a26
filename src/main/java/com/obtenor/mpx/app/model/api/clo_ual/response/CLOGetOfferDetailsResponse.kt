/*
 * Wraps the reply of an offer-details call: a single CLOOffer, the errors reported and a status
 * code. It is filled by Gson or, for a failed call, through the exception constructor. As a
 * Parcelable it writes offer, errors and status as flag-then-value pairs and reads them back in
 * the same order in CREATOR.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOGetOfferDetailsResponse (
    @SerializedName("Offer")
    var offer: CLOOffer? = null,
    @SerializedName("Errors")
    var errors: List<CLOError>? = null,
    @SerializedName("Status")
    var status: Int? = null
): MPAPIResponse(), Parcelable {

    /**
     * All fields stay null here; the failure is recorded only through the inherited setException.
     */
    constructor(exception: MPAPIServiceException?) : this(){
        this.setException(exception)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 0 flag alone marks a null offer; otherwise the flag is followed by whatever
            // CLOOffer writes for itself.
            if (offer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                offer!!.writeToParcel(this, flags)
            }
            if (errors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errors!!.size)
                errors!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // status is a nullable Int, so a flag tells null apart from a real 0: null writes just
            // 0, while a status of 0 writes 1, 0.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CLOGetOfferDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): CLOGetOfferDetailsResponse {
            with (parcel) {
                return CLOGetOfferDetailsResponse(
                    when (readInt()) {
                        // The offer is read with CLOOffer's own createFromParcel, so any change to
                        // CLOOffer's parcel layout shifts every later read here.
                        0 -> null
                        else -> CLOOffer.createFromParcel(parcel)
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

        override fun newArray(size: Int): Array<CLOGetOfferDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
