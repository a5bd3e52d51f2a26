/*
 * Holds a member's mile balances, received as strings and exposed as Int getters that reparse the
 * stored text on each read; the init block checks all three once when the object is built.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetBalance(
    val memberID: String = "",
    @SerializedName("balance") private val _balance: String = "0",
    @SerializedName("pendingBalance") private val _pendingBalance: String = "0",
    @SerializedName("totalMilesEarnedYearToDate") private val _totalMilesEarnedYearToDate: String = "0"
) : MPAPIResponse() {

    /**
     * With the default "0" this returns 0; text such as "12.5", or a number past Int.MAX_VALUE,
     * throws NumberFormatException.
     */
    val balance : Int
    get() {
     return Integer.parseInt(_balance)
    }

    val pendingBalance: Int
        get() {
            return Integer.parseInt(_pendingBalance)
        }

    val totalMilesEarnedYearToDate: Int
        get() {
            return Integer.parseInt(_totalMilesEarnedYearToDate)
        }

    init {
        // Parsed eagerly so malformed values fail at construction
        balance
        pendingBalance
        totalMilesEarnedYearToDate
    }

    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }
}
