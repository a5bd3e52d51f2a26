/*
 * Carries offer progress as three optional status parts plus an expiration timestamp, read from
 * JSON and passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * must handle the fields in the same order, with the same 0/1 null flags before each status.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.visa.OfferProgressStatus

/**
 * expirationTimestamp is not nullable and defaults to 0, and its JSON key is expiration_ts rather
 * than the property name.
 */
data class OfferProgressType(
    val transactions: OfferProgressStatus? = null,
    val value: OfferProgressStatus? = null,
    val spend: OfferProgressStatus? = null,

    @SerializedName("expiration_ts")
    val expirationTimestamp: Long = 0,


    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (transactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transactions.writeToParcel(parcel, flags)
        }
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
        if (spend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            spend.writeToParcel(parcel, flags)
        }
        // The timestamp is always written, with no presence flag, so the parcel ends with this
        // long. For example, three null statuses give 0, 0, 0 followed by the long.
        parcel.writeLong(expirationTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferProgressType> {
        override fun createFromParcel(parcel: Parcel): OfferProgressType {
            val transactions = if (parcel.readInt() == 0) {
                null
            } else {
                OfferProgressStatus.CREATOR.createFromParcel(parcel)
            }
            val value = if (parcel.readInt() == 0) {
                null
            } else {
                OfferProgressStatus.CREATOR.createFromParcel(parcel)
            }
            val spend = if (parcel.readInt() == 0) {
                null
            } else {
                OfferProgressStatus.CREATOR.createFromParcel(parcel)
            }
            // Read last and without a flag, matching the unconditional writeLong.
            val expirationTimestamp = parcel.readLong()

            return OfferProgressType(
                transactions,
                value,
                spend,
                expirationTimestamp
            )

        }

        override fun newArray(size: Int): Array<OfferProgressType?> {
            return arrayOfNulls(size)
        }
    }
}
