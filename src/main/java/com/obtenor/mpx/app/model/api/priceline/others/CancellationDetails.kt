package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One window of a rate's cancellation policy: what cancelling between dateAfter and dateBefore
 * costs and refunds.
 */
@Parcelize
data class CancellationDetails(
    @SerializedName("description") var description: String? = null,
    @SerializedName("date_after") var dateAfter: String? = null,
    @SerializedName("date_before") var dateBefore: String? = null,
    @SerializedName("penalty_nights") var penaltyNights: Int? = null,
    @SerializedName("display_currency") var displayCurrency: String? = null,
    @SerializedName("display_refund") var displayRefund: Double? = null,
    @SerializedName("source_total_charges") var sourceTotalCharges: Double? = null,
    @SerializedName("display_cancellation_fee") var displayCancellationFee: Double? = null,
    @SerializedName("display_processing_fee") var displayProcessingFee: Double? = null,
    @SerializedName("display_tax") var displayTax: Double? = null,
    @SerializedName("atl_refund_to_user") var atlRefundToUser: Double? = null,
    @SerializedName("atl_refund_miles") var atlRefundMiles: Int? = null
) : Parcelable
