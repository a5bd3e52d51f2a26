/*
 * Holds the result of a submitted order (payment, card, location and transaction details, plus an
 * optional error) and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor reads them back in that same
 * order. Any field that is added, removed or moved must be changed on both sides together.
 * Nullable numbers and the nested error are preceded by an int flag, while strings are written as
 * they are.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class SubmitOrderResponse (
    val uid: String,
    val timestamp: String?,
    val userUid: String?,
    val paymentType: String?,
    val amount: Double?,
    val earnRate: Int?,
    val promoRate: Int?,
    val airportCode: String?,
    val propertyId: String?,
    val propertyUid: String?,
    val revenueCenterId: String?,
    val merchantUid: String?,
    val lat: Double?,
    val lng: Double?,
    val ccLastFour: String?,
    val ccType: String?,
    val authorizeNetTransactionId: String?,
    val authorizationCode: String?,
    val hmsTransactionId: String?,
    val hmsTransactionNumber: String?,
    val order: String?,
    val error: ATLError?
) : Parcelable {
    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Each read takes the next slot,
     * so one read out of order shifts every later field. For each nullable number, a flag of 0
     * gives null and reads no value. uid uses !!, so a null string in that first slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ATLError.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(timestamp)
        parcel.writeString(userUid)
        parcel.writeString(paymentType)
        // This is the presence flag. An amount of 12.5 writes 1 and then 12.5, while null writes
        // only 0, so the reader must check the flag before reading a double.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        if (earnRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(earnRate)
        }
        if (promoRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoRate)
        }
        parcel.writeString(airportCode)
        parcel.writeString(propertyId)
        parcel.writeString(propertyUid)
        parcel.writeString(revenueCenterId)
        parcel.writeString(merchantUid)
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        parcel.writeString(ccLastFour)
        parcel.writeString(ccType)
        parcel.writeString(authorizeNetTransactionId)
        parcel.writeString(authorizationCode)
        parcel.writeString(hmsTransactionId)
        parcel.writeString(hmsTransactionNumber)
        parcel.writeString(order)
        // The nested error is written inline after the same kind of flag and read back through
        // ATLError.CREATOR, so its own field order must match on both sides too.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because nothing written here needs special handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the static field named CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<SubmitOrderResponse> {
        override fun createFromParcel(parcel: Parcel): SubmitOrderResponse {
            return SubmitOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubmitOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

}
