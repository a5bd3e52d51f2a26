/*
 * Part of the stand-in backend (see StubBackend.kt): the card-linked offers (mpx3CLO) and the demo
 * offers (mpx2Main getOffers). The catalogue is the state's "clo" section: "offers", and "bank",
 * the institutions, accounts and card transactions that the bank-linking service (played by the
 * run) hands out. What a member does (link tokens, linked institutions, enrolled offers) is kept on
 * the member under "clo". Progress on an enrolled offer is computed from the transactions of the
 * member's linked accounts at that merchant.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val cloOperations: Map<String, Operation> = mapOf(
    "mpx3CLO/GetMpxOffers" to ::getMpxOffers,
    "mpx3CLO/GetUserMpxOfferHistory" to ::getUserMpxOfferHistory,
    "mpx3CLO/GetMpxUserRewardHistory" to ::getMpxUserRewardHistory,
    "mpx3CLO/GetMpxOfferDetails" to ::getMpxOfferDetails,
    "mpx3CLO/RegMpxOffer" to ::regMpxOffer,
    "mpx3CLO/UnlinkMpxOffer" to ::unlinkMpxOffer,
    "mpx3CLO/GetUserInstitutions" to ::getUserInstitutions,
    "mpx3CLO/UnlinkMpxUserAccounts" to ::unlinkMpxUserAccounts,
    "mpx3CLO/PlaidCreateLinkToken" to ::plaidCreateLinkToken,
    "mpx3CLO/CloUserToken" to ::cloUserToken,
    "mpx2Main/getOffers" to ::getDemoOffers,
)

/** A CLO answer: Status 1, or Status 0 with the error the app shows (UserFriendlyMessage). */
private fun ok(vararg pairs: Pair<String, Any?>) = jsonOf("Status" to 1, "Errors" to JsonArray(), *pairs)

private fun refused(message: String) =
    jsonOf("Status" to 0, "Errors" to jsonArray(listOf(jsonOf("UserFriendlyMessage" to message))))

private fun Call.clo() = state.section("clo")

private fun Call.offer(id: String) = clo().array("offers").objects().firstOrNull { it.str("OfferId") == id }

private fun bankAccounts(call: Call) = call.clo().array("bank").objects().flatMap { institution ->
    institution.array("Accounts").objects().map { institution to it }
}

/** The member's linked institutions, each with the accounts linked (without their transactions). */
private fun linked(member: JsonObject) = member.section("clo").array("institutions")

private fun enrolled(member: JsonObject) = member.section("clo").section("enrolled")

private fun ualDate(date: Date) = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(date)

private fun isoDate(text: String?) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text!!)!!

/** Spend and purchase count at the offer's merchant on the member's linked accounts, within the offer's dates. */
private fun progress(call: Call, member: JsonObject, offer: JsonObject): Pair<Double, Int> {
    val linkedIds = linked(member).objects().flatMap { it.array("Accounts").objects() }.mapNotNull { it.str("account_id") }.toSet()
    val start = isoDate(offer.str("OfferStartDate"))
    val end = isoDate(offer.str("OfferEndDate"))
    val purchases = bankAccounts(call).map { it.second }.filter { it.str("account_id") in linkedIds }
        .flatMap { it.array("transactions").objects() }
        .filter { it.str("MerchantId") == offer.str("MerchantId") }
        .filter { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it.str("date")!!)!!.let { d -> !d.before(start) && !d.after(end) } }
    return purchases.sumOf { it.get("amount").asDouble } to purchases.size
}

private fun fulfilled(offer: JsonObject, spend: Pair<Double, Int>) = if (offer.str("OfferSpendType") == "PunchCard") {
    spend.second >= offer.get("OfferSpendCountGoal").asInt
} else {
    spend.first >= offer.get("OfferSpendAmountGoal").asDouble
}

/** The offers of the code asked for, with the member's enrolment and progress. */
private fun getMpxOffers(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val code = call.required("OfferCode")
    val offers = call.clo().array("offers").objects().filter { it.str("OfferCode") == code }.map { offer ->
        val spend = progress(call, member, offer)
        offer.deepCopy().apply {
            addProperty("OfferEnrollStatus", if (enrolled(member).has(offer.str("OfferId"))) "Enrolled" else "Not Enrolled")
            addProperty("OfferSpendAmountActual", spend.first)
            addProperty("OfferSpendCountActual", spend.second)
        }
    }
    return ok("data" to jsonOf("Services" to jsonArray(offers)))
}

/** One history item per enrolled offer, newest sign-up first. */
private fun historyItems(call: Call, member: JsonObject): List<JsonObject> =
    enrolled(member).entrySet().sortedByDescending { it.value.asJsonObject.get("at").asLong }.mapNotNull { (id, entry) ->
        val offer = call.offer(id) ?: return@mapNotNull null
        val spend = progress(call, member, offer)
        val done = fulfilled(offer, spend)
        val goal = if (offer.str("OfferSpendType") == "PunchCard") offer.get("OfferSpendCountGoal").asDouble else offer.get("OfferSpendAmountGoal").asDouble
        val actual = if (offer.str("OfferSpendType") == "PunchCard") spend.second.toDouble() else spend.first
        jsonOf(
            "CustomerId" to member.str("customerID"),
            "OfferId" to id,
            "OfferDescription" to offer.str("OfferDescription"),
            "MerchantName" to offer.str("MerchantName"),
            "MerchantId" to offer.str("MerchantId"),
            "OfferStartDate" to ualDate(isoDate(offer.str("OfferStartDate"))),
            "OfferEndDate" to ualDate(isoDate(offer.str("OfferEndDate"))),
            "OfferAwardAmount" to offer.get("OfferAwardAmount").asInt,
            "OfferSignUpDate" to ualDate(Date(entry.asJsonObject.get("at").asLong)),
            "IsOfferFulfilled" to done,
            "MilesAwarded" to done,
            "MilesAwardedDate" to if (done) ualDate(Date(entry.asJsonObject.get("at").asLong)) else null,
            "CurrentUserSpend" to spend.first,
            "CurrentUserTransactions" to spend.second,
            "OfferProgress" to if (goal > 0) minOf(1.0, actual / goal) else 0.0,
            "OfferSpendType" to offer.str("OfferSpendType"),
            "OfferSpendAmountGoal" to offer.get("OfferSpendAmountGoal").asDouble,
            "OfferSpendCountGoal" to offer.get("OfferSpendCountGoal").asInt,
            "OfferSpendAmountActual" to spend.first,
            "OfferSpendCountActual" to spend.second,
            "Locations" to offer.array("Locations").deepCopy(),
        )
    }

private fun getUserMpxOfferHistory(call: Call): JsonObject =
    ok("Data" to jsonArray(historyItems(call, call.memberByCustomerId())))

/** The fulfilled offers: miles awarded. */
private fun getMpxUserRewardHistory(call: Call): JsonObject {
    val rewards = historyItems(call, call.memberByCustomerId()).filter { it.get("IsOfferFulfilled").asBoolean }.map {
        jsonOf(
            *listOf("OfferId", "MerchantId", "MerchantName", "OfferDescription", "OfferSpendType", "OfferStartDate",
                "OfferSignUpDate", "OfferEndDate", "OfferAwardAmount", "MilesAwardedDate", "IsOfferFulfilled",
                "MilesAwarded", "CurrentUserSpend").map { key -> key to it.get(key) }.toTypedArray(),
            "OfferSpend" to "%.2f".format(Locale.US, it.get("CurrentUserSpend").asDouble),
        )
    }
    return ok("Data" to jsonArray(rewards))
}

private fun getMpxOfferDetails(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val id = call.required("OfferId")
    val offer = call.offer(id) ?: return refused("This offer is no longer available.")
    return ok("Offer" to jsonOf(
        "id" to id,
        "name" to offer.str("MerchantName"),
        "description" to offer.str("OfferDescription"),
        "miles" to offer.get("OfferAwardAmount").asInt,
        "expiry_date" to offer.str("OfferEndDate"),
        "details" to offer.str("OfferTerms"),
        "images" to offer.array("OfferImages").deepCopy(),
        "enrolled" to enrolled(member).has(id),
    ))
}

/** Enrols the member in an offer: only with a linked account, once, while the offer runs. */
private fun regMpxOffer(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val id = call.required("OfferId")
    val offer = call.offer(id) ?: return refused("This offer is no longer available.")
    if (linked(member).size() == 0) return refused("Link an account before enrolling in an offer.")
    if (enrolled(member).has(id)) return refused("You are already enrolled in this offer.")
    if (isoDate(offer.str("OfferEndDate")).before(Date())) return refused("This offer has ended.")
    enrolled(member).add(id, jsonOf("at" to System.currentTimeMillis()))
    return ok("CustomerNumber" to member.str("memberID"))
}

private fun unlinkMpxOffer(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val id = call.required("OfferId")
    enrolled(member).remove(id) ?: return refused("You are not enrolled in this offer.")
    return ok("CustomerNumber" to member.str("memberID"))
}

private fun getUserInstitutions(call: Call): JsonObject =
    ok("Institutions" to linked(call.memberByCustomerId()).deepCopy())

private fun unlinkMpxUserAccounts(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val id = call.required("InstitutionId")
    if (!linked(member).removeAll { it.asJsonObject.str("InstitutionId") == id }) return refused("This institution is not linked.")
    return ok("Institutions" to linked(member).deepCopy())
}

/** A link token for the bank-linking service, valid four hours. */
private fun plaidCreateLinkToken(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val token = "link-sandbox-" + newId().lowercase()
    val expires = System.currentTimeMillis() + 4 * 3_600_000L
    member.section("clo").section("linkTokens").addProperty(token, expires)
    return jsonOf(
        "link_token" to token,
        "expiration" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(Date(expires)),
        "request_id" to newId(),
    )
}

/**
 * Links the accounts that the member picked in the bank-linking service (the public token it
 * returned and the account ids): only after a link token was issued to the member. The accounts
 * join their institution among the member's linked ones; answers the accounts linked.
 */
private fun cloUserToken(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    call.required("PublicToken")
    val ids = call.data.get("AccountIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
    if (ids.isEmpty()) fail("CR", "999", "Missing AccountIds", statusCode = "400")
    val tokens = member.section("clo").section("linkTokens")
    if (tokens.entrySet().none { it.value.asLong > System.currentTimeMillis() }) return refused("Your linking session has expired. Please try again.")
    val picked = bankAccounts(call).filter { it.second.str("account_id") in ids }
    if (picked.size != ids.toSet().size) return refused("One or more accounts could not be found.")
    for ((institution, account) in picked) {
        val id = institution.str("InstitutionId")
        val entry = linked(member).objects().firstOrNull { it.str("InstitutionId") == id }
            ?: jsonOf("InstitutionId" to id, "InstitutionName" to institution.str("InstitutionName"), "Accounts" to JsonArray())
                .also { linked(member).add(it) }
        val accounts = entry.array("Accounts")
        accounts.removeAll { it.asJsonObject.str("account_id") == account.str("account_id") }
        accounts.add(account.deepCopy().apply { remove("transactions") })
    }
    tokens.entrySet().toList().forEach { tokens.remove(it.key) }
    return ok("accounts" to jsonArray(picked.map { it.second.deepCopy().apply { remove("transactions") } }))
}

/** The demo offers, with the member's cards on file as the enrolled cards. */
private fun getDemoOffers(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val demo = call.state.section("cloDemo")
    val cards = member.array("fops").objects().map { fop ->
        jsonOf("type" to fop.str("cardType"), "last4" to fop.str("maskedCardNumber")?.takeLast(4), "description" to fop.str("cardDescription"))
    }
    return jsonOf(
        "offers" to demo.array("offers").deepCopy(),
        "nearby" to demo.array("nearby").deepCopy(),
        "pnr" to demo.obj("pnr").deepCopy(),
        "enrolled_cards" to jsonArray(cards),
        "reward_history" to demo.array("reward_history").deepCopy(),
    )
}
