/*
 * Carries one reward-history entry for a merchant offer, filled by Gson from the annotated JSON
 * keys. Parcelize makes it Parcelable, so an entry can travel in an Intent or Bundle between
 * screens.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable and default to null, so absent keys stay null. Dates stay unparsed
 * strings, and only the award amount and current spend are numeric. The two Boolean flags are
 * three-state: true, false or unknown.
 */
@Parcelize
data class CLOUALRewardHistory(
    @SerializedName("OfferId") var offerId: String? = null,
    @SerializedName("MerchantId") var merchantId: String? = null,
    @SerializedName("MerchantName") var merchantName: String? = null,
    @SerializedName("OfferDescription") var offerDescription: String? = null,
    @SerializedName("OfferSpendType") var offerSpendType: String? = null,
    @SerializedName("OfferStartDate") var offerStartDate: String? = null,
    @SerializedName("OfferSignUpDate") var offerSignUpDate: String? = null,
    @SerializedName("OfferEndDate") var offerEndDate: String? = null,
    @SerializedName("OfferAwardAmount") var offerAwardAmount: Int? = null,
    @SerializedName("OfferSpend") var offerSpend: String? = null,
    @SerializedName("MilesAwardedDate") var milesAwardedDate: String? = null,
    @SerializedName("IsOfferFulfilled") var isOfferFulfilled: Boolean? = null,
    @SerializedName("MilesAwarded") var milesAwarded: Boolean? = null,
    @SerializedName("CurrentUserSpend") var currentUserSpend: Double? = null
)  : Parcelable
