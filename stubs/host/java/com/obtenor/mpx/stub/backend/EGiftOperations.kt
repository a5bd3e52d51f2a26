/*
 * Part of the stand-in backend (see StubBackend.kt): the eGift card operations (merchants,
 * categories, nearby locations, purchase with a card or miles, the member's gift cards, barcodes,
 * redemption, transactions, support requests) and the gift-card token service.
 * In the state a merchant's earnRate is miles per dollar and its flags are "Y"/"N"; the app wants
 * earnRate at 100 times that and the flags as "true"/"false". Extra purchase rules per merchant
 * (amount range, fixed amounts, miles per dollar, terms, barcode kind) are under egift.merchants.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import java.util.Locale
import kotlin.random.Random

val eGiftOperations: Map<String, Operation> = mapOf(
    "mpx2MPGC/getMerchantCategories" to ::getMerchantCategories,
    "mpx2MPGC/getMerchantsByCategory" to ::getMerchantsByCategory,
    "mpx2MPGC/getMerchantGeoLocations" to ::getMerchantGeoLocations,
    "mpx2MPGC/getMerchantDetails" to ::getMerchantDetails,
    "mpx2MPGC/calculateAwardMilesForPurchase" to ::calculateAwardMiles,
    "mpx2MPGC/getSessionID" to { call -> jsonOf("sessionID" to issue(call, "sessions")) },
    "mpx2MPGC/getToken" to { call -> jsonOf("token" to issue(call, "tokens")) },
    "mpx2MPGC/purchaseGiftCard" to ::purchaseGiftCard,
    "mpx2MPGC/getPurchaseGiftCardStatus" to ::getPurchaseGiftCardStatus,
    "mpx2MPGC/getActiveGiftCards" to ::getActiveGiftCards,
    "mpx2MPGC/getGiftCardStatus" to ::getGiftCardStatus,
    "mpx2MPGC/generateBarCode" to ::generateBarCode,
    "mpx2MPGC/markAsRedeemed" to ::markAsRedeemed,
    "mpx2MPGC/retrievePastTransactionsByMerchant" to ::retrievePastTransactions,
    "mpx2MPGC/getSupportRequestCategories" to ::getSupportRequestCategories,
    "mpx2MPGC/submitSupportRequest" to ::submitSupportRequest,
)

/** A request field wherever the app puts it (URL query, api data or data). */
private fun Call.field(name: String): String? =
    (query.str(name) ?: apiData.str(name) ?: data.str(name))?.takeIf { it.isNotEmpty() && it != "null" }

/** The member of the offline code (query) or else of the online code (api data). */
private fun Call.member(): JsonObject =
    if (query.str("authenticationCode") != null) memberByOfflineCode() else memberByOnlineCode()

private fun egift(call: Call) = call.state.section("egift")

private fun merchants(call: Call) = call.state.array("merchants").map { it.asJsonObject }

private fun merchant(call: Call, id: String?): JsonObject =
    merchants(call).firstOrNull { it.str("merchantID") == id } ?: fail("CR", "706", "Merchant $id is not available")

private fun rules(call: Call, merchant: JsonObject) = egift(call).obj("merchants").obj(merchant.str("merchantID")!!)

private fun money(amount: Double) = "%.2f".format(Locale.US, amount)

private fun flag(value: String?) = (value == "Y").toString()

private fun earnRate(merchant: JsonObject) = (merchant.str("earnRate")?.toDoubleOrNull() ?: 0.0) * 100

/** The merchant as the app's lists show it (Merchant_). */
private fun merchantFields(call: Call, merchant: JsonObject) = jsonOf(
    "merchantID" to merchant.str("merchantID"),
    "categoryID" to merchant.str("categoryID"),
    "merchantName" to merchant.str("merchantName"),
    "merchantDesc" to merchant.str("merchantDesc"),
    "earnRate" to earnRate(merchant).toString(),
    "merchantIdentifier" to merchant.str("merchantIdentifier"),
    "redemptionMilesPerDollar" to rules(call, merchant).str("redemptionMilesPerDollar"),
    "appAccrualEnabled" to flag(merchant.str("appAccrualEnabled")),
    "appRedemptionEnabled" to flag(merchant.str("appRedemptionEnabled")),
)

private fun getMerchantCategories(call: Call): JsonObject = jsonOf("merchantCategories" to JsonArray().apply {
    call.state.array("categories").forEach { add(jsonOf("category" to it.deepCopy())) }
})

/** Category "1000" is every merchant; any other id, the merchants of that category. */
private fun getMerchantsByCategory(call: Call): JsonObject {
    val categoryID = call.field("categoryID") ?: fail("CR", "999", "Missing categoryID", "400")
    return jsonOf("merchants" to JsonArray().apply {
        merchants(call).filter { categoryID == "1000" || it.str("categoryID") == categoryID }.forEach {
            add(jsonOf("maxEarnRate" to earnRate(it), "merchant" to merchantFields(call, it)))
        }
    })
}

/** Miles between two points (haversine). */
private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    fun rad(d: Double) = Math.toRadians(d)
    val a = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lon2 - lon1) / 2).pow(2)
    return 3958.8 * 2 * asin(sqrt(a))
}

/**
 * The merchant locations within radius miles of the point, nearest first; with OnlyClosest the
 * nearest one of each merchant; with merchantID only that merchant's.
 */
private fun getMerchantGeoLocations(call: Call): JsonObject {
    val lat = call.field("latitude")?.toDoubleOrNull() ?: 0.0
    val lon = call.field("longitude")?.toDoubleOrNull() ?: 0.0
    val radius = call.field("radius")?.toDoubleOrNull() ?: 10.0
    val merchantID = call.field("merchantID")
    val located = egift(call).array("locations").map { it.asJsonObject }
        .filter { merchantID == null || it.str("merchantID") == merchantID }
        .map { it to distance(lat, lon, it.str("latitude")!!.toDouble(), it.str("longitude")!!.toDouble()) }
        .filter { it.second <= radius }.sortedBy { it.second }
        .let { list -> if (call.field("OnlyClosest") == "true") list.distinctBy { it.first.str("merchantID") } else list }
    return jsonOf("merchantLocationList" to JsonArray().apply {
        located.forEach { (location, miles) ->
            val merchant = merchant(call, location.str("merchantID"))
            add(jsonOf("merchantLocation" to merchantFields(call, merchant).apply {
                remove("categoryID")
                addProperty("earnRate", earnRate(merchant))
                location.entrySet().forEach { (key, value) -> add(key, value) }
                addProperty("distance", "%.1f".format(Locale.US, miles))
            }))
        }
    })
}

private fun getMerchantDetails(call: Call): JsonObject {
    val merchant = merchant(call, call.field("merchantID"))
    val rules = rules(call, merchant)
    val fixed = rules.array("fixedDenominations")
    return merchantFields(call, merchant).apply {
        remove("categoryID")
        addProperty("earnRate", earnRate(merchant))
        addProperty("appAccrualEnabled", merchant.str("appAccrualEnabled") == "Y")
        addProperty("appRedemptionEnabled", merchant.str("appRedemptionEnabled") == "Y")
        addProperty("isFixedDenomination", fixed.size() > 0)
        add("fixedDenominationsValues", fixed.deepCopy())
        addProperty("merchantMinAmount", rules.str("minAmount") ?: "5")
        addProperty("merchantMaxAmount", rules.str("maxAmount") ?: "500")
        addProperty("merchantTerms", rules.str("terms").orEmpty())
    }
}

private fun calculateAwardMiles(call: Call): JsonObject {
    val merchant = merchant(call, call.field("merchantID"))
    val amount = call.field("purchaseAmount")?.toDoubleOrNull() ?: fail("CR", "999", "Missing purchaseAmount", "400")
    return jsonOf(
        "awardMiles" to (merchant.str("earnRate")!!.toDouble() * amount).toInt().toString(),
        "redemptionMilesPerDollar" to rules(call, merchant).str("redemptionMilesPerDollar")
            ?.takeUnless { call.field("dropRedemptionRate") == "true" },
        "extraBonuses" to JsonArray(),
    )
}

/** A new one-time session id or purchase token for the member the request speaks for. */
private fun issue(call: Call, kind: String): String = newId().also {
    val member = call.backend.members().firstOrNull { m -> m.str("customerID") == call.payload.str("customerId") }
    egift(call).section(kind).addProperty(it, member?.str("memberID").orEmpty())
}

/** The gift-card token service (POST /MPGCServicesPROD/gettoken, no body): a token for any member. */
fun StubBackend.giftCardToken(): JsonObject = synchronized(state) {
    jsonOf("token" to newId().also { state.section("egift").section("tokens").addProperty(it, "") })
}

/**
 * Buys a gift card: with miles (FOPID "-1") the balance is lowered by miles per dollar times the
 * amount; with a card, the card is charged and the earned miles are pending. The new card joins
 * the member's active cards, or for a gift the cards sent to the recipient.
 */
private fun purchaseGiftCard(call: Call): JsonObject {
    val member = call.memberByOnlineCode()
    val memberID = member.str("memberID")
    // A token is used once. A token or session issued without a member (the token service's)
    // serves any member.
    fun owned(owner: String?) = owner != null && (owner.isEmpty() || owner == memberID)
    if (!owned(egift(call).section("tokens").remove(call.payload.str("token") ?: "")?.asString)) fail("CR", "165", "Invalid purchase token")
    if (!owned(egift(call).section("sessions").get(call.field("sessionID") ?: "")?.asString)) fail("CR", "165", "Invalid session")
    val merchant = merchant(call, call.field("merchantID"))
    val rules = rules(call, merchant)
    val amount = call.field("purchaseAmount")?.toDoubleOrNull() ?: 0.0
    val fixed = rules.array("fixedDenominations").map { it.asDouble }
    val inRange = amount >= (rules.str("minAmount") ?: "5").toDouble() && amount <= (rules.str("maxAmount") ?: "500").toDouble()
    if (if (fixed.isEmpty()) !inRange else amount !in fixed) fail("CR", "703", "Amount $amount is not allowed")
    val balance = member.obj("balance")
    val fopID = call.field("FOPID") ?: fail("UA", "404", "No form of payment")
    var milesRedeemed = 0
    var milesAwarded = 0
    if (fopID == "-1") {
        if (merchant.str("appRedemptionEnabled") != "Y") fail("CR", "706", "Miles are not accepted here")
        milesRedeemed = ((rules.str("redemptionMilesPerDollar") ?: "0").toDouble() * amount).toInt()
        if (balance.get("balance").asInt < milesRedeemed) fail("CR", "704", "Not enough miles")
        balance.addProperty("balance", balance.get("balance").asInt - milesRedeemed)
    } else {
        member.array("fops").firstOrNull { it.asJsonObject.str("FOPID") == fopID } ?: fail("UA", "404", "No form of payment")
        if (merchant.str("appAccrualEnabled") != "Y") fail("CR", "706", "Cards are not accepted here")
        milesAwarded = (merchant.str("earnRate")!!.toDouble() * amount).toInt()
        balance.addProperty("pendingBalance", balance.get("pendingBalance").asInt + milesAwarded)
        member.array("cardCharges").add(jsonOf("FOPID" to fopID, "amount" to money(amount), "merchantID" to merchant.str("merchantID")))
    }
    val now = java.time.Instant.now().toString()
    // The purchase time as the app reads it: a date, a space, then the time (MPPurchasesAdapter shows the date).
    val purchased = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"))
    val giftCardID = "GC-" + newId().take(10)
    val card = jsonOf(
        "merchantID" to merchant.str("merchantID"), "merchantName" to merchant.str("merchantName"),
        "giftCardID" to giftCardID, "balance" to money(amount), "timestamp" to purchased, "expiresAt" to "",
        "isBalanceAccurate" to "Y", "lastBalanceCheckTimestamp" to now, "milesArePosted" to "N", "milesAreVoided" to "N",
        "isStale" to "N", "baseValue" to money(amount), "merchantTerms" to rules.str("terms").orEmpty(),
        "merchantIdentifier" to merchant.str("merchantIdentifier"),
    )
    barcode(call, card)
    val gift = call.field("giveGiftCard") == "true"
    if (gift) {
        card.addProperty("recipientEmail", call.field("recipientEmail") ?: fail("CR", "999", "Missing recipientEmail", "400"))
        member.array("sentGiftCards").add(card)
    } else member.array("giftCards").add(card)
    val transactionID = call.payload.str("transactionID") ?: newId()
    member.array("transactions").add(jsonOf(
        "transactionID" to transactionID, "transactionDate" to now, "merchantID" to merchant.str("merchantID"),
        "merchantName" to merchant.str("merchantName"), "amount" to money(amount), "currency" to "USD",
        "milesAwarded" to milesAwarded.toString(), "milesRedeemed" to milesRedeemed.toString(), "giftCardID" to giftCardID,
        "milesArePosted" to "0", "milesAreVoided" to "0", "merchantIdentifier" to merchant.str("merchantIdentifier"),
        "isGift" to if (gift) "1" else "0", "refunded" to "0",
    ))
    val answer = jsonOf(
        "giftCardID" to giftCardID, "merchantID" to merchant.str("merchantID"), "confirmationNumber" to transactionID,
        "milesAwarded" to milesAwarded.toString(), "milesRedeemed" to milesRedeemed.toString(),
        "fraudStatus" to "APPROVED", "extraBonuses" to JsonArray(),
    )
    if (call.field("generateBarCode") == "true") barcodeFields(card).entrySet().forEach { (k, v) -> answer.add(k, v) }
    return answer
}

/** Gives a card its number, PIN and barcode kind the first time they are asked for. */
private fun barcode(call: Call, card: JsonObject) {
    if (card.str("giftCardNumber") != null) return
    val rules = rules(call, merchant(call, card.str("merchantID")))
    card.addProperty("giftCardNumber", (1..16).joinToString("") { Random.nextInt(10).toString() })
    card.addProperty("pin", (1..4).joinToString("") { Random.nextInt(10).toString() })
    card.addProperty("barCodeType", rules.str("barCodeType") ?: "CODE_128")
    card.addProperty("barCodeFormat", rules.str("barCodeFormat") ?: "CARDNUM")
}

private fun barcodeFields(card: JsonObject) = jsonOf(
    *listOf("giftCardNumber", "pin", "barCodeType", "barCodeFormat").map { it to card.str(it) }.toTypedArray(),
    "barCodeSubType" to "", "universalProductCode" to "",
)

private val cardFields = listOf("merchantID", "merchantName", "giftCardID", "balance", "timestamp", "expiresAt",
    "isBalanceAccurate", "lastBalanceCheckTimestamp", "milesArePosted", "milesAreVoided", "isStale", "baseValue",
    "merchantTerms", "merchantIdentifier")

private fun memberCard(call: Call, member: JsonObject): JsonObject {
    val id = call.field("giftCardID")
    return member.array("giftCards").map { it.asJsonObject }.firstOrNull { it.str("giftCardID") == id }
        ?: fail("CR", "999", "Unknown gift card $id")
}

/** The member's cards not marked redeemed, of one merchant or one card when asked. */
private fun getActiveGiftCards(call: Call): JsonObject {
    val member = call.member()
    val merchantID = call.field("merchantID")
    val giftCardID = call.field("giftCardID")
    return jsonOf("giftCards" to JsonArray().apply {
        member.array("giftCards").map { it.asJsonObject }
            .filter { (merchantID == null || it.str("merchantID") == merchantID) && (giftCardID == null || it.str("giftCardID") == giftCardID) }
            .forEach { card -> add(jsonOf("giftCard" to JsonObject().apply { cardFields.forEach { f -> card.get(f)?.let { add(f, it) } } })) }
    })
}

private fun getGiftCardStatus(call: Call): JsonObject {
    val card = memberCard(call, call.member())
    return jsonOf("balance" to card.str("balance"), "expiresAt" to card.str("expiresAt"), "isBalanceAccurate" to card.str("isBalanceAccurate"))
}

private fun generateBarCode(call: Call): JsonObject {
    val card = memberCard(call, call.memberByOnlineCode())
    barcode(call, card)
    return barcodeFields(card)
}

/** Moves the card from the active cards to the redeemed ones. */
private fun markAsRedeemed(call: Call): JsonObject {
    val member = call.memberByOnlineCode()
    val card = memberCard(call, member)
    member.array("giftCards").remove(card)
    member.array("redeemedGiftCards").add(card)
    return jsonOf("status" to "success")
}

/** The result of an earlier purchase attempt, found by the transaction id it was sent with. */
private fun getPurchaseGiftCardStatus(call: Call): JsonObject {
    val id = call.field("previousTransactionID")
    val transaction = call.member().array("transactions").map { it.asJsonObject }.firstOrNull { it.str("transactionID") == id }
    return if (transaction == null) jsonOf("status" to "notFound", "result" to "No purchase was made")
    else jsonOf("status" to "complete", "result" to "Purchase complete, gift card ${transaction.str("giftCardID")}")
}

/** The member's purchases, newest first, of one merchant and between two dates when asked. */
private fun retrievePastTransactions(call: Call): JsonObject {
    val merchantID = call.field("merchantID")
    val start = call.field("startDate")
    val end = call.field("endDate")
    return jsonOf("transactions" to JsonArray().apply {
        call.member().array("transactions").map { it.asJsonObject }
            .filter { t -> (merchantID == null || t.str("merchantID") == merchantID) && (start == null || t.str("transactionDate")!! >= start) && (end == null || t.str("transactionDate")!! <= end) }
            .sortedByDescending { it.str("transactionDate") }
            .forEach { add(jsonOf("transaction" to it.deepCopy())) }
    })
}

private fun getSupportRequestCategories(call: Call): JsonObject = jsonOf("categories" to JsonArray().apply {
    egift(call).array("supportCategories").forEach { add(jsonOf("category" to it.deepCopy())) }
})

/** Files the member's message under a known category. */
private fun submitSupportRequest(call: Call): JsonObject {
    val member = call.member()
    val categoryID = call.field("categoryID")
    if (egift(call).array("supportCategories").none { it.asJsonObject.str("categoryID") == categoryID })
        fail("CR", "999", "Unknown category $categoryID", "400")
    val comment = call.field("comment")?.takeIf { it.isNotBlank() } ?: fail("CR", "999", "Missing comment", "400")
    egift(call).array("supportRequests").add(jsonOf("memberID" to member.str("memberID"), "categoryID" to categoryID, "comment" to comment))
    return JsonObject()
}
