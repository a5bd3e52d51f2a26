/*
 * Holds one shopping offer from the API and lets Android pass it between components by flattening
 * it into a Parcel. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back by position in exactly that order. Any field that is
 * added, removed or reordered must be changed in both places. The nested merchant and assets
 * objects are written inline by their own writeToParcel, after a presence flag. CREATOR is the
 * static field Android looks up to rebuild instances.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class ShoppingResponse(
    val id: String? = null,
    val type: String? = null,
    val contentItemTypeId: Int? = null,
    val dealId: Int? = null,
    val merchant: ShoppingMerchant? = null,
    val startDatetime: String? = null,
    val stopDatetime: String? = null,
    val lastModifiedDatetime: String? = null,
    val assets: Assets? = null,
    val clickUrl: String? = null,
    val couponCode: String? = null,
    val disclaimer: String? = null,
    val offerTitle: String? = null,
    val offerDetails: String? = null,
    val timeRemaining: String? = null,
    val isFeatured: Boolean = false,
    val showTimer: Boolean = false
) : Parcelable {

    /**
     * This order is the wire format: values carry no tags, so one mismatch with the reader shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (contentItemTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentItemTypeId)
        }
        if (dealId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dealId)
        }
        if (merchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            merchant.writeToParcel(parcel, flags)
        }
        // Plain strings need no presence flag, because writeString and readString carry null
        // themselves.
        parcel.writeString(startDatetime)
        parcel.writeString(stopDatetime)
        parcel.writeString(lastModifiedDatetime)
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assets.writeToParcel(parcel, flags)
        }
        parcel.writeString(clickUrl)
        parcel.writeString(couponCode)
        parcel.writeString(disclaimer)
        parcel.writeString(offerTitle)
        parcel.writeString(offerDetails)
        parcel.writeString(timeRemaining)
        // Booleans are written as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isFeatured) 1 else 0)
        parcel.writeInt(if (showTimer) 1 else 0)
    }

    /**
     * Zero declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShoppingResponse> {
        override fun createFromParcel(parcel: Parcel): ShoppingResponse {
            // Arguments are positional, matching the constructor order and the write order. For
            // example, with dealId = null the reader sees flag 0 and reads no value; with dealId =
            // 5 it reads 1, then 5.
            return ShoppingResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ShoppingMerchant.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<Assets>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Android uses this when unparcelling arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ShoppingResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingResponse> = Creator()
    }
}
