/*
 * Holds one dining reward record: merchant, date, amount, earned points and status.
 */
package com.obtenor.mpx.app.model.api.dining

data class DiningRewardTransaction(
    val merchantName: String,
    val transactionDate: String,
    val amount: Double,
    val rewardPoints: Int,
    val status: String
)
