/*
 * Pulls Plaid Link success metadata into a PlaidLinkResult and builds display strings for
 * card-linked offer models. Each Plaid accessor re-parses the metadata JSON through
 * plaidLinkResult. The date formatters turn any parse failure into an empty string instead of
 * throwing.
 */
package com.obtenor.mpx.app.extension

import com.plaid.link.result.LinkResult
import com.plaid.link.result.LinkSuccess
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.helper.convertUALDateFormat2
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOInstitution
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOUALRewardHistory
import com.obtenor.mpx.app.model.api.plaid.PlaidLinkResult

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Returns null for a non-success result, empty metadata, or JSON that GSON cannot map.
 */
fun LinkResult.plaidLinkResult(): PlaidLinkResult? {
    if (this is LinkSuccess) {
        val metaData = metadata.metadataJson
        if (metaData.isNotEmpty()) {
            try {
                return GSON.fromJson(metaData, PlaidLinkResult::class.java)
            } catch (e: Exception) {
            }
        }
    }
    return null
}

fun LinkResult.plaidAccessToken(): String? = plaidLinkResult()?.publicToken

/**
 * Reads the institution's id from the parsed metadata; null when the metadata or institution is
 * missing.
 */
fun LinkResult.plaidItemId(): String? = plaidLinkResult()?.institution?.institutionId

/**
 * Accounts without an id are skipped; with no parsable result the list is empty, never null.
 */
fun LinkResult.plaidAccountIds(): List<String> {
    val accountIds = arrayListOf<String>()
    plaidLinkResult()?.accounts?.let { accounts ->
        accounts.forEach { account ->
            account.id?.let { accountIds.add(it) }
        }
    }
    return accountIds
}

fun CLOMpxOfferHistoryItem.offerDates(): String = try {
    // Both dates must match "MM/dd/yyyy HH:mm:ss". The output drops the time and leading zeros and
    // joins the two dates with a hyphen.
    val offerStartDate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(this.offerStartDate)
    val offerEndDate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(this.offerEndDate)

    val formatter = SimpleDateFormat("M/d/yyyy", Locale.US)
    val startDate = formatter.format(offerStartDate)
    val endDate = formatter.format(offerEndDate)
    "$startDate-$endDate"
} catch (e: Exception) {
    ""
}

/**
 * Uses the same parsing and output as the offer-history version, but reads the fields of
 * CLOUALRewardHistory.
 */
fun CLOUALRewardHistory.offerDates(): String = try {
    val offerStartDate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(offerStartDate)
    val offerEndDate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(offerEndDate)

    val formatter = SimpleDateFormat("M/d/yyyy", Locale.US)
    val startDate = formatter.format(offerStartDate)
    val endDate = formatter.format(offerEndDate)
    "$startDate-$endDate"
} catch (e: Exception) {
    ""
}

/**
 * Joins the two converted dates with " - " and appends a CST suffix; any exception yields "".
 */
fun CLOMpxOffer.offerDates(): String = try {
    val startDate = convertUALDateFormat2(offerStartDate)
    val endDate = convertUALDateFormat2(offerEndDate)
    "$startDate - $endDate CST"
} catch (e: Exception) {
    ""
}

/**
 * Prefixes each copied account's name with the institution's: "Bank" and "Checking" become "Bank
 * (Checking)". Returns null when accounts is null.
 */
fun CLOInstitution.accountsWithInstitutionName(): List<CLOAccount>? = this.accounts?.map { it.copy(name = "${this.name} (${it.name})") }
