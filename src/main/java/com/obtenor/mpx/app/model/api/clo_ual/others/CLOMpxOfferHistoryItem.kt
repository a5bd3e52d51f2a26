package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CLOMpxOfferHistoryItem(@SerializedName(value = "CustomerId") var CustomerId: String? = null,
                                  @SerializedName(value = "OfferId") var OfferId: String? = null,
                                  @SerializedName(value = "OfferDescription") var OfferDescription: String? = null,
                                  @SerializedName(value = "MerchantName") var MerchantName: String? = null,
                                  @SerializedName(value = "MerchantId") var MerchantId: String? = null,
                                  @SerializedName(value = "OfferStartDate") var OfferStartDate: String? = null,
                                  @SerializedName(value = "OfferEndDate") var OfferEndDate: String? = null,
                                  @SerializedName(value = "OfferAwardAmount") var OfferAwardAmount: Int? = null,
                                  @SerializedName(value = "OfferSignUpDate") var OfferSignUpDate: String? = null,
                                  @SerializedName(value = "IsOfferFulfilled") var IsOfferFulfilled: Boolean? = null,
                                  @SerializedName(value = "MilesAwarded") var MilesAwarded: Boolean? = null,
                                  @SerializedName(value = "MilesAwardedDate") var MilesAwardedDate: String? = null,
                                  @SerializedName(value = "CurrentUserSpend") var CurrentUserSpend: Double? = null,
                                  @SerializedName(value = "OfferProgress") var OfferProgress: Double? = null,
                                  @SerializedName(value = "CurrentUserTransactions") var CurrentUserTransactions: Int? = null,
                                  @SerializedName(value = "HighestTransactionAmount") var HighestTransactionAmount: Double? = null,
                                  @SerializedName(value = "OfferSpendAmountActual") var OfferSpendAmountActual: Double? = null,
                                  @SerializedName(value = "OfferSpendCountActual") var OfferSpendCountActual: Int? = null,
                                  @SerializedName(value = "HighestQualifyingTransactionAmount") var HighestQualifyingTransactionAmount: Double? = null,
                                  @SerializedName(value = "OfferSpendType") var OfferSpendType: String? = null,
                                  @SerializedName(value = "OfferSpendAmountGoal") var OfferSpendAmountGoal: Double? = null,
                                  @SerializedName(value = "OfferSpendCountGoal") var OfferSpendCountGoal: Int? = null,
                                  @SerializedName(value = "OfferSpendMinimum") var OfferSpendMinimum:  Double? = null,
                                  @SerializedName(value = "Locations") var Locations: List<CLOMerchantLocation>? = null):Parcelable
{
    companion object CREATOR : Parcelable.Creator<CLOMpxOfferHistoryItem>
    {
        override fun createFromParcel( parcel: Parcel): CLOMpxOfferHistoryItem
        {
            // Arguments are evaluated left to right, so each read consumes the parcel in exactly
            // the order writeToParcel writes it. Adding, removing or reordering a field on one
            // side without the other shifts every later read.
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
                    // The count is read once, when the range is built, and then that many
                    // locations are read. A written empty list (1, 0) comes back as an empty list,
                    // not null.
                    for (i in 0 until parcel.readInt()){
                        add(kotlinx.parcelize.parcelableCreator<CLOMerchantLocation>().createFromParcel(parcel))
                    }
                })
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<CLOMpxOfferHistoryItem?> {
            return Array<CLOMpxOfferHistoryItem?>(size){
                null
            }
        }
    }

    // Returns 0 because no field carries special contents such as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest?.writeString(CustomerId)
        dest?.writeString(OfferId)
        dest?.writeString(OfferDescription)
        dest?.writeString(MerchantName)
        dest?.writeString(MerchantId)
        dest?.writeString(OfferStartDate)
        dest?.writeString(OfferEndDate)
        // This must match the flag-then-value read in createFromParcel. The value is written only
        // when the flag is 1.
        OfferAwardAmount?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        dest?.writeString(OfferSignUpDate)
        IsOfferFulfilled?.let {
            dest?.writeInt(1)
            dest?.writeInt(if (it) 1 else 0)
        } ?: dest?.writeInt(0)
        MilesAwarded?.let {
            dest?.writeInt(1)
            dest?.writeInt(if (it) 1 else 0)
        } ?: dest?.writeInt(0)
        dest?.writeString(MilesAwardedDate)
        CurrentUserSpend?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        OfferProgress?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        CurrentUserTransactions?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        HighestTransactionAmount?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        OfferSpendAmountActual?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        OfferSpendCountActual?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        HighestQualifyingTransactionAmount?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        dest?.writeString(OfferSpendType)
        OfferSpendAmountGoal?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        OfferSpendCountGoal?.let {
            dest?.writeInt(1)
            dest?.writeInt(it)
        } ?: dest?.writeInt(0)
        OfferSpendMinimum?.let {
            dest?.writeInt(1)
            dest?.writeDouble(it)
        } ?: dest?.writeInt(0)
        // The layout is a presence flag, the list size, and then each location's own parcel form.
        // The count must come before the items because createFromParcel reads it first to know how
        // many follow.
        Locations?.let {
            dest?.writeInt(1)
            dest?.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest?.writeInt(0)
    }

}
