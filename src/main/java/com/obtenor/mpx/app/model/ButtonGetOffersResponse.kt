/*
 * Wraps the merchant list from an offers request, built from JSON, from an MPAPIServiceException,
 * or from a Parcel. writeToParcel emits a presence flag, then the list size and each merchant.
 * CREATOR reads the flag and calls the Parcel constructor only when a list follows.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class ButtonGetOffersResponse(
        @SerializedName("buttonmerchants")
        val buttonMerchants: List<ButtonMerchant>? = null
) : MPAPIResponse(), Parcelable {

    /**
     * Leaves buttonMerchants null and records the error through the MPAPIResponse setter.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        this.setException(exception)
    }

    // Reads the merchant list; the presence flag has already been consumed by CREATOR
    constructor(source: Parcel) : this(
            arrayListOf<ButtonMerchant>().apply {
                // Example: after flag 1, a size of 2 followed by two merchant records gives a
                // two-item list; a size of 0 gives an empty list, not null.
                val size = source.readInt()
                for (i in 0 until size) {
                    add(ButtonMerchant.CREATOR.createFromParcel(source))
                }
            }
    )

    /**
     * Only the merchant list is written; the reader must consume the flag before the size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        buttonMerchants?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                // Each merchant adds its own inner presence flag before its data.
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonGetOffersResponse> = object : Parcelable.Creator<ButtonGetOffersResponse> {
            override fun createFromParcel(source: Parcel): ButtonGetOffersResponse =
                    if (source.readInt() == 0) {
                        (ButtonGetOffersResponse(buttonMerchants = null))
                    } else {
                        ButtonGetOffersResponse(source)
                    }

            override fun newArray(size: Int): Array<ButtonGetOffersResponse?> = arrayOfNulls(size)
        }
    }
}
