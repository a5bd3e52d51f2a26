/*
 * Models an activation response parsed by Gson, whose SerializedName keys map snake_case JSON onto
 * these properties, and parcels it field by field.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VCNActivateResult(
    val sid: String = "",
    val oid: String = "",
    @SerializedName("is_activated")
    val isActivated: Double = 0.0,
    @SerializedName("card_last_four_activated")
    val cardLastFourActivated: List<String>? = null,
    @SerializedName("card_last_four_failed")
    val cardLastFourFailed: List<String>? = null
) : Parcelable {
    /**
     * createStringArrayList returns null where writeStringList was given null, so each card list
     * keeps its null versus empty difference; sid and oid use !! and throw if a null string is
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(oid)
        // Written with writeDouble to match readDouble in the constructor, keeping the Double type
        // rather than a boolean.
        parcel.writeDouble(isActivated)
        parcel.writeStringList(cardLastFourActivated)
        parcel.writeStringList(cardLastFourFailed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VCNActivateResult> {
        override fun createFromParcel(parcel: Parcel): VCNActivateResult {
            return VCNActivateResult(parcel)
        }

        override fun newArray(size: Int): Array<VCNActivateResult?> {
            return arrayOfNulls(size)
        }
    }
}
