/*
 * Holds a reward-history reply that Gson fills from the "Data", "Errors" and "Status" keys, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must stay in step. Each field is written as a presence int (0 for null,
 * 1 for present). For a list, that int is followed by a count and then each element. Fields are
 * read back in the same order. For example, two history entries, no errors and status 200 are
 * written as 1, 2, entry, entry, 0, 1, 200.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOUALRewardHistory
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOGetRewardHistoryResponse(

    @SerializedName("Data")
    var data: List<CLOUALRewardHistory>? = null,

    @SerializedName("Errors")
    var errors: List<CLOError>? = null,

    /**
     Status (type: Integer)
     */
    @SerializedName("Status")
    var status: Int? = null

) : MPAPIResponse(), Parcelable {

    /**
     * Builds an otherwise empty reply that carries a service failure; exception is not among the
     * values writeToParcel writes.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        this.exception = exception
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag and no count, so the reader must check the flag
        // before reading a size.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for (rewardHistory in data!!) {
                rewardHistory.writeToParcel(parcel, flags)
            }
        }
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errors!!.size)
            for (error in errors!!) {
                error.writeToParcel(parcel, flags)
            }
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<CLOGetRewardHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): CLOGetRewardHistoryResponse {
            // Entries are read through kotlinx.parcelize while they are written by each entry's
            // own writeToParcel. Both sides must use the same byte layout, or errors and status
            // are misread.
            val data: ArrayList<CLOUALRewardHistory>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList(List(size, { kotlinx.parcelize.parcelableCreator<CLOUALRewardHistory>().createFromParcel(parcel) }))
            }
            val errors: ArrayList<CLOError>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList(List(size, { CLOError.CREATOR.createFromParcel(parcel) }))
            }
            // The flag keeps a missing status distinct from 0: null writes just 0, while status 0
            // writes 1 and then 0.
            val status: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            return CLOGetRewardHistoryResponse(data, errors, status)
        }

        override fun newArray(size: Int): Array<CLOGetRewardHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
