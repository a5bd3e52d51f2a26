/*
 * Wraps an optional ButtonMerchant_ so it can be parcelled inside a merchant list. writeToParcel
 * writes 1 and then the nested merchant, or only 0 when it is null. The Parcel constructor reads
 * that flag to decide whether to call ButtonMerchant_.CREATOR.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

data class ButtonMerchant(
        val merchant: ButtonMerchant_? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else ButtonMerchant_.CREATOR.createFromParcel(source)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        merchant?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ButtonMerchant> {
        override fun createFromParcel(parcel: Parcel): ButtonMerchant {
            return ButtonMerchant(parcel)
        }

        override fun newArray(size: Int): Array<ButtonMerchant?> {
            return arrayOfNulls(size)
        }
    }
}
