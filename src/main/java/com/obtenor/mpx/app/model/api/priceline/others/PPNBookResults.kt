/*
 * Holds a booking response that Gson fills from JSON and that can also travel through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order. The nullable Int and the two nested objects are each preceded by an int presence flag, so
 * a reader can tell when a value is null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PPNBookResults(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("status_code")
    var statusCode: Int? = null,

    @SerializedName("book_data")
    var bookData: BookData? = null,

    @SerializedName("contract_data")
    var contractData: ContractData? = null,

    @SerializedName("request_key")
    var requestKey: String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("time")
    var time: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PPNBookResults> {
        /**
         * Reads the fields in the order writeToParcel wrote them. For example, a statusCode of 42
         * arrives as ints 1 then 42, while a null statusCode arrives as a single 0 and no second
         * int is read.
         */
        override fun createFromParcel(parcel: Parcel): PPNBookResults {
            return PPNBookResults(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<BookData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContractData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PPNBookResults?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Parcel has no nullable-int write, so the flag is written first and the value only when
        // the flag is 1.
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode!!)
        }
        if (bookData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookData!!.writeToParcel(parcel, flags)
        }
        if (contractData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contractData!!.writeToParcel(parcel, flags)
        }
        // These three strings come last; moving them would misalign createFromParcel.
        parcel.writeString(requestKey)
        parcel.writeString(language)
        parcel.writeString(time)
    }
}
