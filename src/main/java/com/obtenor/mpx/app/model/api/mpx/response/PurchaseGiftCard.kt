/*
 * Holds the result of a gift card purchase call. It carries either the purchase fields or, through
 * the secondary constructor, only an exception with every field left at its default. Instances
 * round-trip through an Android Parcel: writeToParcel writes each field in a fixed order, and the
 * Parcel constructor reads them back in that same order. The CREATOR companion lets Android
 * rebuild instances and arrays from a Parcel.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.ExtraBonuse
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * giftCardID and merchantID default to an empty string rather than null. Among the constructor
 * fields, only giftCardNumber through universalProductCode are var, so they can be changed after
 * construction.
 */
data class PurchaseGiftCard(val bonusInfoCondensed: String? = null
                            , val chargeDuration: String? = null
                            , val combinedTicketNumber: String? = null
                            , val confirmationNumber: String? = null
                            , val createDuration: String? = null
                            , val eDocNumber: String? = null
                            , val giftCardID: String = ""
                            , val merchantID: String = ""
                            , val milesAwarded: String? = null
                            , val milesRedeemed: String? = null
                            , val barcodeProcessingDuration: String? = null
                            , val milesPostingError: String? = null
                            , val initDuration: String? = null
                            , val postProcessingDuration: String? = null
                            , val emailProcessingDuration: String? = null
                            , val historyProcessingDuration: String? = null
                            , var giftCardNumber: String? = null
                            , var fraudStatus: String? = null
                            , var pin: String? = null
                            , var barCodeType: String? = null
                            , var barCodeSubType: String? = null
                            , var barCodeFormat: String? = null
                            , var barcodeURL: String? = null
                            , var universalProductCode: String? = null
                            , val calculatedExpirationDate: String? = null
                            , val methodDuration: String? = null
                            , val extraBonuses: List<ExtraBonuse>? = null): MPAPIResponse(), Parcelable {

    // Builds an instance with every field at its default, then stores the error in the exception
    // property inherited from MPAPIResponse.
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

    // Reads 26 strings in exactly the order writeToParcel writes them, so reordering either side
    // shifts values into the wrong fields. The two !! reads match giftCardID and merchantID, which
    // are non-null and so are never written as null.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Items are stored back to back after their count, without per-item markers
                val size = parcel.readInt()
                // Capacity is preset to the stored count: a count of 3 reads three ExtraBonuse
                // records in a row through its CREATOR.
                val list = ArrayList<ExtraBonuse>(size)
                repeat(size) {
                    list.add(ExtraBonuse.CREATOR.createFromParcel(parcel))
                }
                list
            })

    // Must stay the exact mirror of the Parcel constructor's read order, including the presence
    // marker before the bonus list.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bonusInfoCondensed)
        parcel.writeString(chargeDuration)
        parcel.writeString(combinedTicketNumber)
        parcel.writeString(confirmationNumber)
        parcel.writeString(createDuration)
        parcel.writeString(eDocNumber)
        parcel.writeString(giftCardID)
        parcel.writeString(merchantID)
        parcel.writeString(milesAwarded)
        parcel.writeString(milesRedeemed)
        parcel.writeString(barcodeProcessingDuration)
        parcel.writeString(milesPostingError)
        parcel.writeString(initDuration)
        parcel.writeString(postProcessingDuration)
        parcel.writeString(emailProcessingDuration)
        parcel.writeString(historyProcessingDuration)
        parcel.writeString(giftCardNumber)
        parcel.writeString(fraudStatus)
        parcel.writeString(pin)
        parcel.writeString(barCodeType)
        parcel.writeString(barCodeSubType)
        parcel.writeString(barCodeFormat)
        parcel.writeString(barcodeURL)
        parcel.writeString(universalProductCode)
        parcel.writeString(calculatedExpirationDate)
        parcel.writeString(methodDuration)
        val bonuses = extraBonuses
        // The leading 1 or 0 separates a null list from an empty one. An empty list writes 1 then
        // 0 and is read back as an empty list, while null writes only 0 and is read back as null.
        if (bonuses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bonuses.size)
            for (bonuse in bonuses) {
                // Each bonus writes itself inline, so the reader must consume exactly as many
                // records as the size written just before.
                bonuse.writeToParcel(parcel, flags)
            }
        }
    }

    // Zero tells Android that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so Android can find the creator when it rebuilds this type
    // from a Parcel.
    companion object CREATOR : Parcelable.Creator<PurchaseGiftCard> {
        override fun createFromParcel(parcel: Parcel): PurchaseGiftCard {
            return PurchaseGiftCard(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseGiftCard?> {
            // Returns an array of nulls for Android to fill in.
            return arrayOfNulls(size)
        }
    }
}
