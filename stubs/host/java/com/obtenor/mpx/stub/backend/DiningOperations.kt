/*
 * Part of the stand-in backend (see StubBackend.kt): the dining operations. The dining partner's
 * REST paths (mpx2RN, action "merchants/search", "members/{id}/cards", ...) answer from the state's
 * "dining" section: restaurants, their reviews, and the enrolled members (tier, email opt-in, cards).
 * Enrolling (enrollDining, addCardDining) adds the chosen cards of the member's own forms of payment.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

val diningOperations: Map<String, Operation> = mapOf(
    "mpx2RN/merchants/search" to ::searchMerchants,
    "mpx2RN/merchants/{id}" to ::merchantDetail,
    "mpx2RN/merchants/{id}/reviews" to ::merchantReviews,
    "mpx2RN/members/{id}" to ::diningMember,
    "mpx2RN/members/{id}/cards" to ::diningCards,
    "mpx2RN/members/{id}/cards/{cardId}" to ::unenrollCard,
    "mpx2Main/enrollDining" to ::enrollDining,
    "mpx2Main/addCardDining" to ::addCardDining,
    "mpx2Dining/validateAccountInfo" to ::validateAccountInfo,
    "mpx2Main/trackMPD" to ::trackMPD,
)

private fun Call.dining() = state.section("dining")

private fun Call.pathPart(index: Int) = action.split('/')[index]

private fun Call.int(name: String, default: Int) = apiData.get(name)?.asInt ?: default

/** The restaurant the path names, as the app's model: benefits for the next 30 days, hours per day. */
private fun Call.merchant(id: String): JsonObject {
    val seed = dining().array("merchants").map { it.asJsonObject }.firstOrNull { it.str("id") == id }
        ?: fail("RN", "404", "Unknown merchant $id")
    val merchant = seed.deepCopy()
    val rates = merchant.remove("weeklyBenefits").asJsonArray.map { it.asString }
    val open = merchant.remove("openDays").asJsonArray.map { it.asString }
    val hours = merchant.remove("dayHours")
    val day = SimpleDateFormat("EE", Locale.ENGLISH)
    val monthDay = SimpleDateFormat("M/d/yyyy", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    val benefits = JsonArray()
    repeat(30) {
        val weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1
        benefits.add(jsonOf("value" to rates[weekday], "dayOfWeek" to day.format(calendar.time), "monthDay" to monthDay.format(calendar.time)))
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    merchant.add("benefits", benefits)
    merchant.add("hours", JsonArray().apply {
        listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").forEach { name ->
            add(jsonOf("dayOfWeek" to name, "dayHours" to hours.deepCopy(), "openForBusiness" to (name in open)))
        }
    })
    return merchant
}

private fun miles(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    fun rad(deg: Double) = Math.toRadians(deg)
    val a = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lon2 - lon1) / 2).pow(2)
    return 7917.5 * asin(sqrt(a))
}

/**
 * Restaurants within the search radius of the point, nearest first; "restaurants" asks for all,
 * anything else for the restaurants whose name or cuisines contain it. Paged by pageSize/pageNumber.
 */
private fun searchMerchants(call: Call): JsonObject {
    call.memberByCustomerId()
    val query = call.apiData.str("restaurantOrCuisine") ?: "restaurants"
    val lat = call.apiData.get("latitude")?.asDouble ?: fail("RN", "400", "Missing latitude", "400")
    val lon = call.apiData.get("longitude")?.asDouble ?: fail("RN", "400", "Missing longitude", "400")
    val radius = call.dining().get("searchRadiusMiles").asDouble
    val found = call.dining().array("merchants").map { it.asJsonObject }.filter { merchant ->
        query.equals("restaurants", true) || merchant.str("name")!!.contains(query, true) ||
            merchant.array("cuisines").any { it.asString.contains(query, true) }
    }.map { it to miles(lat, lon, it.obj("location").get("latitude").asDouble, it.obj("location").get("longitude").asDouble) }
        .filter { it.second <= radius }.sortedBy { it.second }
    val pageSize = call.int("pageSize", 100).coerceAtLeast(1)
    val page = call.int("pageNumber", 1).coerceAtLeast(1)
    val merchants = JsonArray().apply {
        found.drop((page - 1) * pageSize).take(pageSize).forEach { add(call.merchant(it.first.str("id")!!)) }
    }
    return jsonOf(
        "merchants" to merchants,
        "currentPage" to page,
        "totalPages" to (found.size + pageSize - 1) / pageSize,
        "totalResultSize" to found.size,
        "searchArea" to "%.4f,%.4f".format(Locale.US, lat, lon),
    )
}

private fun merchantDetail(call: Call): JsonObject {
    call.memberByCustomerId()
    return call.merchant(call.pathPart(1))
}

private fun merchantReviews(call: Call): JsonObject {
    call.memberByCustomerId()
    val id = call.pathPart(1)
    call.merchant(id)
    val reviews = call.dining().obj("reviews").array(id)
    val pageSize = call.int("pageSize", 25).coerceAtLeast(1)
    val page = call.int("pageNumber", 1).coerceAtLeast(1)
    return jsonOf(
        "reviews" to JsonArray().apply { reviews.drop((page - 1) * pageSize).take(pageSize).forEach { add(it.deepCopy()) } },
        "currentPage" to page,
        "totalPages" to (reviews.size() + pageSize - 1) / pageSize,
        "totalResultSize" to reviews.size(),
    )
}

/** The signed-in member, who must be the member the path names (members/{id}/...). */
private fun Call.pathMember(): JsonObject {
    val member = memberByCustomerId()
    if (!pathPart(1).equals(member.str("memberID"), true)) fail("RN", "403", "Not this member's record")
    return member
}

/** The member's dining enrollment: RN404 when the member never joined. */
private fun Call.enrollment(member: JsonObject): JsonObject =
    dining().obj("members").get(member.str("memberID"))?.asJsonObject ?: fail("RN", "404", "Member is not enrolled in dining")

/** GET answers the member's tier; PATCH changes email and email opt-in. */
private fun diningMember(call: Call): JsonObject {
    val enrollment = call.enrollment(call.pathMember())
    if (call.payload.str("method") == "PATCH") {
        call.apiData.str("email")?.let { enrollment.addProperty("email", it) }
        call.apiData.get("emailOptIn")?.let { enrollment.addProperty("emailOptIn", it.asBoolean) }
        return jsonOf("result" to "success")
    }
    return jsonOf("tierLevel" to enrollment.str("tierLevel"))
}

private fun diningCards(call: Call): JsonObject {
    val enrollment = call.enrollment(call.pathMember())
    return jsonOf("result" to enrollment.array("cards").deepCopy())
}

private fun unenrollCard(call: Call): JsonObject {
    val enrollment = call.enrollment(call.pathMember())
    val cardId = call.pathPart(3)
    if (!enrollment.array("cards").removeAll { it.asJsonObject.str("id") == cardId }) fail("RN", "404", "Unknown card $cardId")
    return jsonOf("result" to "success")
}

/**
 * Adds the cards (masked numbers of the member's own forms of payment) to the enrollment; a card
 * already enrolled stays once. Validation error when no card is sent or one is not the member's.
 */
private fun Call.enrollCards(member: JsonObject, enrollment: JsonObject): JsonObject {
    if (!data.str("mp").equals(member.str("memberID"), true)) fail("RN", "403", "Not this member's account")
    val masked = data.get("cards")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asJsonObject.str("maskedCardNumber") }.orEmpty()
    if (masked.isEmpty()) fail("RN", "400", "Select at least one card", "400")
    val cards = enrollment.array("cards")
    for (number in masked) {
        val fop = member.array("fops").map { it.asJsonObject }.firstOrNull { it.str("maskedCardNumber") == number }
            ?: fail("RN", "400", "Card $number is not on file", "400")
        if (cards.none { it.asJsonObject.str("fopID") == fop.str("FOPID") }) {
            cards.add(jsonOf("cardType" to fop.str("cardType"), "lastFourDigits" to number, "id" to newId().take(10), "fopID" to fop.str("FOPID")))
        }
    }
    return jsonOf("enrollResult" to jsonOf("maskedCardNumber" to masked.first()))
}

private fun enrollDining(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val members = call.dining().section("members")
    val enrollment = members.obj(member.str("memberID")!!).deepCopy().apply {
        if (get("tierLevel") == null) addProperty("tierLevel", "1")
        addProperty("email", call.required("email"))
        addProperty("emailOptIn", call.data.get("emailOptIn")?.asBoolean ?: false)
    }
    val answer = call.enrollCards(member, enrollment)
    members.add(member.str("memberID"), enrollment)
    return answer
}

private fun addCardDining(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    return call.enrollCards(member, call.enrollment(member))
}

/** The partner site's sign-in for a member: account number and last name must match; new auth codes. */
private fun validateAccountInfo(call: Call): JsonObject {
    call.memberByCustomerId()
    val member = call.backend.memberByNumber(call.apiData.str("accountNumber"))
        ?.takeIf { it.obj("profile").str("lastName").equals(call.apiData.str("lastName"), true) }
        ?: fail("CR", "111", "Account number and last name do not match")
    val (online, offline) = call.backend.issueAuthCodes(member)
    return jsonOf("memberID" to member.str("memberID"), "onlineAuthCode" to online, "offlineAuthCode" to offline)
}

/** Records a view, search or click on a restaurant. */
private fun trackMPD(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val type = call.required("eventType")
    if (type !in listOf("view", "search", "click")) fail("CR", "999", "Unknown event type $type", "400")
    call.dining().array("events").add(jsonOf("memberID" to member.str("memberID"), "eventType" to type, "merchantId" to call.required("merchantId")))
    return jsonOf("result" to "success")
}
