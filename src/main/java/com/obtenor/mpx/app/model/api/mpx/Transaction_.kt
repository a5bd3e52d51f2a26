/*
 * Holds one transaction record read from JSON by Gson, then passed between Android components as a
 * Parcelable. Several numeric and flag values arrive as strings and are kept in private fields.
 * Public getters turn them into an Int, which is 0 when missing or unparsable, or into a Boolean.
 * The Parcel constructor must read strings in exactly the order writeToParcel writes them, so the
 * two lists have to change together.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Transaction_(
    val transactionID: String = "",
    val transactionDate: String = "",
    val merchantID: String = "",
    val merchantName: String = "",
    val amount: String = "",
    val currency: String? = null,
    @SerializedName("milesAwarded")
    private val _milesAwarded: String? = null,
    val extraBonusDescriptions: String? = null,
    val extraBonusPercentage: String? = null,
    @SerializedName("extraBonusMiles")
    private val _extraBonusMiles: String? = null,
    @SerializedName("refunded")
    private val _refunded: String? = null,
    val giftCardID: String? = null,
    @SerializedName("milesArePosted")
    private val _milesArePosted: String? = null,
    @SerializedName("milesAreVoided")
    private val _milesAreVoided: String? = null,
    val merchantIdentifier: String = "",
    @SerializedName("milesRedeemed")
    private val _milesRedeemed: String? = null,
    @SerializedName("isGift")
    private val _isGift: String? = null,
    @SerializedName("inReview")
    private val _inReview: String? = null,
    @SerializedName("isClaimed")
    private val _isClaimed: String? = null
) : Parcelable {

   val milesAwarded : Int
        get() {
            // Returns the parsed whole number, so "12" gives 12. A null, empty, decimal such as
            // "12.5" or out-of-Int-range string gives 0.
            return  _milesAwarded?.toIntOrNull() ?: 0
        }

     val extraBonusMiles : Int
           get() {
               return  _extraBonusMiles?.toIntOrNull() ?: 0
           }

    val milesRedeemed : Int
         get() {
            return  _milesRedeemed?.toIntOrNull() ?: 0
          }

    /**
     * Reads all nineteen strings in writeToParcel order. The !! reads fill the non-nullable
     * fields, which are positions 1 to 5 and 15, and a null there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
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
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    val refunded : Boolean
        get() {
            // True only for the exact string "1", so "true", "01" or null all give false. The flag
            // getters below follow the same rule.
            return _refunded == "1"
        }

    val milesArePosted : Boolean
    get() {
        return _milesArePosted == "1"
    }

    val milesAreVoided : Boolean
        get() {
            return _milesAreVoided == "1"
        }

    val isGift : Boolean
        get() {
            return _isGift == "1"
        }

    val inReview : Boolean
        get() {
            return _inReview == "1"
        }

    val isClaimed : Boolean
        get() {
            return _isClaimed == "1"
        }

    /**
     * Writes the raw private strings rather than the converted getters, so a reconstructed object
     * keeps the original values, including null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionID)
        parcel.writeString(transactionDate)
        parcel.writeString(merchantID)
        parcel.writeString(merchantName)
        parcel.writeString(amount)
        parcel.writeString(currency)
        parcel.writeString(_milesAwarded)
        parcel.writeString(extraBonusDescriptions)
        parcel.writeString(extraBonusPercentage)
        parcel.writeString(_extraBonusMiles)
        parcel.writeString(_refunded)
        parcel.writeString(giftCardID)
        parcel.writeString(_milesArePosted)
        parcel.writeString(_milesAreVoided)
        parcel.writeString(merchantIdentifier)
        parcel.writeString(_milesRedeemed)
        parcel.writeString(_isGift)
        parcel.writeString(_inReview)
        parcel.writeString(_isClaimed)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this named companion through the CREATOR field when it rebuilds the object
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Transaction_> {
        override fun createFromParcel(parcel: Parcel): Transaction_ {
            return Transaction_(parcel)
        }

        override fun newArray(size: Int): Array<Transaction_?> {
            return arrayOfNulls(size)
        }
    }
}
