package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A card-linked offer: spend offerSpendAmountGoal dollars or make offerSpendCountGoal purchases
 * (offerSpendType) between the dates to earn offerAwardAmount miles.
 */
@Parcelize
data class CLOMpxOffer(
    @SerializedName("OfferId") var offerId: String? = null,
    @SerializedName("OfferDescription") var offerDescription: String? = null,
    @SerializedName("MerchantName") var merchantName: String? = null,
    @SerializedName("OfferStartDate") var offerStartDate: String? = null,
    @SerializedName("OfferEndDate") var offerEndDate: String? = null,
    @SerializedName("OfferAwardAmount") var offerAwardAmount: Double? = null,
    @SerializedName("OfferEnrollStatus") var offerEnrollStatus: String? = null,
    @SerializedName("OfferImages") var offerImages: List<String>? = null,
    @SerializedName("OfferCardImage") var offerCardImage: String? = null,
    @SerializedName("OfferSpendType") var offerSpendType: String? = null,
    @SerializedName("OfferSpendAmountActual") var offerSpendAmountActual: Double? = null,
    @SerializedName("OfferSpendAmountGoal") var offerSpendAmountGoal: Double? = null,
    @SerializedName("OfferSpendCountActual") var offerSpendCountActual: Int? = null,
    @SerializedName("OfferSpendCountGoal") var offerSpendCountGoal: Int? = null,
    @SerializedName("OfferTerms") var offerTerms: String? = null,
    @SerializedName("OfferPriority") var offerPriority: Int? = null
) : Parcelable
