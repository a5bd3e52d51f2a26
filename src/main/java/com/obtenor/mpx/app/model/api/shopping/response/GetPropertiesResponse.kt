/*
 * Holds a numeric response code, a message and a list of CarteraEmailOptinProperty records as an
 * MPAPIResponse that may instead carry a service exception, and writes them to a Parcel. The
 * layout is a flag plus an int for the code, the message as a nullable string, then a flag, a size
 * and the elements for the list. The private Parcel constructor reads in exactly this order.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.shopping.CarteraEmailOptinProperty

data class GetPropertiesResponse(val responseCode: Int? = null,
                                 val responseMessage: String? = null,
                                 val response: List<CarteraEmailOptinProperty>? = null) : MPAPIResponse(), Parcelable {
    constructor(exception : MPAPIServiceException) : this() {
        setException(exception)
    }

    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readInt().let {
                if (it==0) null
                else parcel.readInt().let { size ->
                    ArrayList<CarteraEmailOptinProperty>(size).also {list ->
                        repeat(size) {
                            // Gets the element type's creator through kotlinx.parcelize rather
                            // than a CREATOR field, and it must read back what each element's
                            // writeToParcel wrote.
                            list.add(kotlinx.parcelize.parcelableCreator<CarteraEmailOptinProperty>().createFromParcel(parcel))
                        }
                    }
                }
            })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The code needs its own presence flag because an Int? has no spare value to mean null;
        // for example, code 200 is written as 1 then 200, and null as a single 0.
        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode)
        }
        parcel.writeString(responseMessage)
        if (response == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(response.size)
            response.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<GetPropertiesResponse> {
            override fun createFromParcel(parcel: Parcel) = GetPropertiesResponse(parcel)
            override fun newArray(size: Int): Array<GetPropertiesResponse?> = arrayOfNulls(size)
        }
    }
}
