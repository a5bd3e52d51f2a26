package com.obtenor.mpx.app.model.api.mpx.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.ExtraBonuse
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * This class represents the response for the calculate award miles request.
 *
 * @property _awardMiles a private property to hold the number of miles to be awarded based on purchase.
 * @property extraBonuses additional bonus awarded to a member for the purchase.
 * @property _redemptionMilesPerDollar the redemption miles per dollar.
 * @constructor Calls the base class MPAPIResponse() and parses awardMiles and
 * redemptionMilesPerDollar
 *
 */
data class CalculateAwardMilesForPurchase(
    @SerializedName("awardMiles")
    private val _awardMiles: String = "-1",
    val extraBonuses: List<ExtraBonuse>? = null,
    @SerializedName("redemptionMilesPerDollar")
    private val _redemptionMilesPerDollar: String? = null) : MPAPIResponse() {

    // Parses both values once at construction.
    init {
        // Reading both getters here makes a non-numeric awardMiles or redemptionMilesPerDollar
        // throw NumberFormatException when the object is built. The results are not stored, so
        // every later read parses the string again.
        awardMiles
        redemptionMilesPerDollar
    }
    /**
     * Secondary constructor to be called when an exception occurs.
     *
     * @param exception - MPAPIServiceException param
     */
    constructor(exception: MPAPIServiceException): this() {
        // The defaults have already gone through init, so awardMiles reads -1,
        // redemptionMilesPerDollar reads 0.0 and extraBonuses is null.
        this.exception = exception
    }

    /**
     * Parses the _awardMiles string field in CalculateAwardMilesForPurchase to integer.
     *
     * @return  getter for the public property of awardMiles
     */
    val awardMiles: Int
        get() = _awardMiles.toInt()

    /**
     * Parses the nullable field _redemptionMilesPerDollar to double. If the
     * field is not null, the value is parsed to a double. Otherwise, 0.0 is returned.
     *
     * @return getter for the public property of redemptionMilesPerDollar
     */
    val redemptionMilesPerDollar: Double
        get() = _redemptionMilesPerDollar?.toDouble() ?: 0.0
}
