/*
 * Holds one merchant or offer record whose JSON keys map onto constructor parameters, mostly as
 * raw strings that default to empty. Three values are kept private in raw form and read through
 * getters: the two ids must be non-null, and the earn rate is parsed to a number. The class also
 * implements Parcelable. writeToParcel writes every constructor value as a string in declaration
 * order, and the Creator rebuilds the object by reading them back in that same order, so the two
 * lists must always change together.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Merchant_(
    @SerializedName("merchantID") private val _merchantID: String?,
    @SerializedName("categoryID") private val _categoryID: String?,
    val merchantName: String = "",
    val merchantDesc: String = "",
    @SerializedName("earnRate") private val _earnRate: String = "",
    val isFixedPriceOffer: String = "",
    val aggregatorCode: String = "",
    val isDeal: String = "",
    @SerializedName("merchant_fine_print") val merchantFinePrint: String = "",
    val maxQuantity: String = "",
    val merchantLocationExists: String = "",
    val merchantDesc2: String = "",
    val offerHighlights: String = "",
    val offerInstructions: String = "",
    val shippingAddressRequired: String = "",
    val tags: String = "",
    val images: String = "",
    val offerMerchantID: String = "",
    val offerEndsAt: String = "",
    val roboTitle: String = "",
    val price: String = "",
    val soldOut: String = "",
    val numberRemaining: String = "",
    val calculatedExpirationDate: String = "",
    val merchantIdentifier: String = "",
    val redemptionMilesPerDollar: String = "",
    val appAccrualEnabled: String = "",
    val appRedemptionEnabled: String = ""
) : Parcelable {

    /**
     * Parses the raw string on every read, and any failure yields 0.0. For example, "1.5" gives
     * 1.5, while "" or "n/a" gives 0.0.
     */
    val earnRate: Double get() = try { java.lang.Double.parseDouble(_earnRate) } catch (e: Exception) { 0.0 }
    /**
     * Throws IllegalArgumentException with the given message when the raw id is null, and
     * categoryID below behaves the same way.
     */
    val merchantID: String get() = requireNotNull(_merchantID) { "merchantID is required" }
    val categoryID: String get() = requireNotNull(_categoryID) { "categoryID is required" }

    /**
     * Reading earnRate here can never throw, because parse errors become 0.0, so only a null id
     * aborts construction.
     */
    init {
        // Fail fast on construction when a required id is missing
        earnRate
        merchantID
        categoryID
    }

    class Creator : Parcelable.Creator<Merchant_> {
        /**
         * Reads 28 strings in exactly the order writeToParcel wrote them. The two ids may be null
         * and are then rejected by the init checks, while each later value is asserted non-null
         * with !!, which throws NullPointerException if a null was written.
         */
        override fun createFromParcel(parcel: Parcel) =
            Merchant_(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<Merchant_>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchant_> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Writes the raw private fields rather than their getters, so an unparseable earn rate
     * survives a round trip unchanged instead of turning into 0.0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_merchantID)
        parcel.writeString(_categoryID)
        parcel.writeString(merchantName)
        parcel.writeString(merchantDesc)
        parcel.writeString(_earnRate)
        parcel.writeString(isFixedPriceOffer)
        parcel.writeString(aggregatorCode)
        parcel.writeString(isDeal)
        parcel.writeString(merchantFinePrint)
        parcel.writeString(maxQuantity)
        parcel.writeString(merchantLocationExists)
        parcel.writeString(merchantDesc2)
        parcel.writeString(offerHighlights)
        parcel.writeString(offerInstructions)
        parcel.writeString(shippingAddressRequired)
        parcel.writeString(tags)
        parcel.writeString(images)
        parcel.writeString(offerMerchantID)
        parcel.writeString(offerEndsAt)
        parcel.writeString(roboTitle)
        parcel.writeString(price)
        parcel.writeString(soldOut)
        parcel.writeString(numberRemaining)
        parcel.writeString(calculatedExpirationDate)
        parcel.writeString(merchantIdentifier)
        parcel.writeString(redemptionMilesPerDollar)
        parcel.writeString(appAccrualEnabled)
        parcel.writeString(appRedemptionEnabled)
    }

}
