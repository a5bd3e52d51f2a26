/*
 * Holds one offer-history record decoded by Gson, with each property mapped to a capitalized JSON
 * key through @SerializedName, and lets the record pass between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and the CREATOR companion
 * rebuilds an instance by reading them back in that same order, so the two methods must change
 * together. Strings go through writeString/readString directly, each nullable number or boolean is
 * preceded by an int presence flag, and the location list by a flag and a count.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key absent from the JSON simply leaves its
 * property null.
 */
data class CLOMpxOfferHistoryItem(@SerializedName(value = "CustomerId") var customerId: String? = null,
                                  @SerializedName(value = "OfferId") var offerId: String? = null,
                                  @SerializedName(value = "OfferDescription") var offerDescription: String? = null,
                                  @SerializedName(value = "MerchantName") var merchantName: String? = null,
                                  @SerializedName(value = "MerchantId") var merchantId: String? = null,
                                  @SerializedName(value = "OfferStartDate") var offerStartDate: String? = null,
                                  @SerializedName(value = "OfferEndDate") var offerEndDate: String? = null,
                                  @SerializedName(value = "OfferAwardAmount") var offerAwardAmount: Int? = null,
                                  @SerializedName(value = "OfferSignUpDate") var offerSignUpDate: String? = null,
                                  @SerializedName(value = "IsOfferFulfilled") var isOfferFulfilled: Boolean? = null,
                                  @SerializedName(value = "MilesAwarded") var milesAwarded: Boolean? = null,
                                  @SerializedName(value = "MilesAwardedDate") var milesAwardedDate: String? = null,
                                  @SerializedName(value = "CurrentUserSpend") var currentUserSpend: Double? = null,
                                  @SerializedName(value = "OfferProgress") var offerProgress: Double? = null,
                                  @SerializedName(value = "CurrentUserTransactions") var currentUserTransactions: Int? = null,
                                  @SerializedName(value = "HighestTransactionAmount") var highestTransactionAmount: Double? = null,
                                  @SerializedName(value = "OfferSpendAmountActual") var offerSpendAmountActual: Double? = null,
                                  @SerializedName(value = "OfferSpendCountActual") var offerSpendCountActual: Int? = null,
                                  @SerializedName(value = "HighestQualifyingTransactionAmount") var highestQualifyingTransactionAmount: Double? = null,
                                  @SerializedName(value = "OfferSpendType") var offerSpendType: String? = null,
                                  @SerializedName(value = "OfferSpendAmountGoal") var offerSpendAmountGoal: Double? = null,
                                  @SerializedName(value = "OfferSpendCountGoal") var offerSpendCountGoal: Int? = null,
                                  @SerializedName(value = "OfferSpendMinimum") var offerSpendMinimum:  Double? = null,
                                  @SerializedName(value = "Locations") var locations: List<CLOMerchantLocation>? = null):Parcelable
{
    // Named CREATOR so that the companion is exposed as the static CREATOR field that Android
    // looks up when unmarshalling this class.
    companion object CREATOR : Parcelable.Creator<CLOMpxOfferHistoryItem>
    {
        override fun createFromParcel( parcel: Parcel): CLOMpxOfferHistoryItem
        {
            // Kotlin evaluates these arguments left to right, so each read consumes the parcel in
            // the order writeToParcel wrote it. For a flagged value the flag is read first and the
            // value second: the ints 1, 250 give offerAwardAmount 250, and a single 0 gives null.
            // Booleans come back as value != 0, so 1, 0 gives false.
            return CLOMpxOfferHistoryItem(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else ArrayList<CLOMerchantLocation>().apply {
                    // The range bound is read once, so the count that follows the presence flag
                    // fixes how many locations are read; a count of 0 yields an empty list rather
                    // than null.
                    for (i in 0 until parcel.readInt()){
                        // Each element is rebuilt by the creator for CLOMerchantLocation, which
                        // expects the layout that the element's own writeToParcel produced.
                        add(kotlinx.parcelize.parcelableCreator<CLOMerchantLocation>().createFromParcel(parcel))
                    }
                })
        }

        /**
         * Returns an array of the requested size filled with nulls, as a Parcelable.Creator must
         * provide for array allocation.
         */
        override fun newArray(size: Int): Array<CLOMpxOfferHistoryItem?> {
            return Array<CLOMpxOfferHistoryItem?>(size){
                null
            }
        }
    }

    // Zero reports that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The parcel holds no field names, so adding, removing or reordering a write here without the
    // matching change in createFromParcel shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest?.writeString(customerId)
        dest?.writeString(offerId)
        dest?.writeString(offerDescription)
        dest?.writeString(merchantName)
        dest?.writeString(merchantId)
        dest?.writeString(offerStartDate)
        dest?.writeString(offerEndDate)
        // A present Int is written as the flag 1 followed by the value; null writes only the 0, so
        // it takes one int slot instead of two.
        offerAwardAmount?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        dest?.writeString(offerSignUpDate)
        // Booleans take two ints, the flag and then 1 for true or 0 for false; false writes 1, 0
        // and null writes just 0.
        isOfferFulfilled?.let {
            dest?.writeInt(1)
            dest?.writeInt(if (it) 1 else 0)
        } ?: dest?.writeInt(0)
        milesAwarded?.let {
            dest?.writeInt(1)
            dest?.writeInt(if (it) 1 else 0)
        } ?: dest?.writeInt(0)
        dest?.writeString(milesAwardedDate)
        currentUserSpend?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        offerProgress?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        currentUserTransactions?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        highestTransactionAmount?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        offerSpendAmountActual?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        offerSpendCountActual?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        highestQualifyingTransactionAmount?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        dest?.writeString(offerSpendType)
        offerSpendAmountGoal?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        offerSpendCountGoal?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        offerSpendMinimum?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        // The list is written as flag 1, its size, then each element in order; two locations write
        // 1, 2 and then both entries, while a null list writes only 0.
        locations?.let {
            dest?.writeInt(1)
            dest?.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest?.writeInt(0)
    }

}
