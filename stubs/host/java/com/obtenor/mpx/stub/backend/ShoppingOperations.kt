/*
 * Part of the stand-in backend (see StubBackend.kt): the shopping portal (mpx2Cartera catalogue,
 * mpx3CarteraMember email opt-ins, ssoShopping), the featured partner apps (enrollButton,
 * getButtonOffers, mpx2Button rewards and clicks, mpx2Util contactUs) and the Visa card offers
 * (enrollVisa, mpx2VCN). The catalogues come from the state's "shopping", "button" and "visa"
 * sections (the partner-app rewards by member number); what a member does (sessions, opt-ins,
 * clicks, enrolled cards, activated offers) is kept on the member under the same names.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

val shoppingOperations: Map<String, Operation> = mapOf(
    "mpx2Main/ssoShopping" to ::ssoShopping,
    "mpx2Cartera/placements" to ::placements,
    "mpx2Cartera/merchants" to ::shoppingMerchants,
    "mpx3CarteraMember/getProperties" to ::getProperties,
    "mpx3CarteraMember/setProperties" to ::setProperties,
    "mpx3CarteraMember/getUserChoice" to ::getUserChoice,
    "mpx3CarteraMember/setUserChoice" to ::setUserChoice,
    "mpx3CarteraMember/getSignUpBonus" to ::getSignUpBonus,
    "mpx2Main/enrollButton" to ::enrollButton,
    "mpx2Main/getButtonOffers" to ::getButtonOffers,
    "mpx2Button/getRewardHistory" to ::getRewardHistory,
    "mpx2Button/clickMerchant" to ::clickMerchant,
    "mpx2Util/contactUs" to ::contactUs,
    "mpx2Main/enrollVisa" to ::enrollVisa,
    "mpx2VCN/vcnGetOffers" to ::vcnGetOffers,
    "mpx2VCN/vcnCheckOffers" to ::vcnCheckOffers,
    "mpx2VCN/vcnActivate" to ::vcnActivate,
    "mpx2VCN/vcnUnenroll" to ::vcnUnenroll,
)

/** The member the customer id and user token name, who must also be the member "mp" and "lastName" give. */
private fun Call.memberWithName(): JsonObject {
    val member = memberByCustomerId()
    val lastName = member.obj("profile").str("lastName")
    if (!data.str("mp").equals(member.str("memberID"), ignoreCase = true) || !data.str("lastName").equals(lastName, ignoreCase = true)) {
        fail("CR", "111", "Member number and last name do not match")
    }
    return member
}

// ---- shopping ----------------------------------------------------------------------------------

private fun Call.shopping() = state.section("shopping")

private fun Call.merchant(id: String?) = shopping().array("merchants").objects().firstOrNull { it.str("merchantId") == id }

private fun ssoShopping(call: Call): JsonObject {
    val member = call.memberWithName()
    val code = newId()
    member.section("shopping").addProperty("offlineAuthCode", code)
    return jsonOf("offlineAuthCodeShopping" to code, "SSOLoaded" to true)
}

/** Stores, offers and banners of one content group, featured first when asked, with the merchant of each. */
private fun placements(call: Call): JsonObject {
    val group = call.apiData.str("content_group_id") ?: fail("CR", "999", "Missing content_group_id", "400")
    val type = call.apiData.str("content_type_id")
    var items = call.shopping().array("placements").objects()
        .filter { it.str("group") == group && (type == null || it.str("contentTypeId") == type) }
    if (call.apiData.str("sort_by") == "featured") items = items.sortedByDescending { it.get("isFeatured")?.asBoolean == true }
    val limit = call.apiData.str("limit")?.toIntOrNull() ?: items.size
    val answer = items.take(limit).map { placement ->
        placement.deepCopy().apply {
            remove("group")
            remove("merchantId")?.let { id -> call.merchant(id.asString)?.let { add("merchant", it.deepCopy()) } }
        }
    }
    return jsonOf("metadata" to jsonOf("offset" to 0, "limit" to limit, "total" to items.size), "response" to jsonArray(answer))
}

/** All stores with their offers, by name, paged by limit and offset. */
private fun shoppingMerchants(call: Call): JsonObject {
    val all = call.shopping().array("merchants").objects().sortedBy { it.str("name")?.lowercase() }
    val offset = call.apiData.str("offset")?.toIntOrNull() ?: 0
    val limit = call.apiData.str("limit")?.toIntOrNull() ?: all.size
    val page = all.drop(offset).take(limit).map { merchant ->
        merchant.deepCopy().apply { addProperty("offersCount", merchant.array("offers").size()) }
    }
    return jsonOf("metadata" to jsonOf("offset" to offset, "limit" to limit, "total" to all.size), "response" to jsonArray(page))
}

/** A member who never stored opt-ins is new to the shopping portal: 404. */
private fun getProperties(call: Call): JsonObject {
    val properties = call.memberByCustomerId().obj("shopping").get("properties")
        ?: return jsonOf("responseCode" to 404, "responseMessage" to "Member not found")
    return jsonOf("responseCode" to 200, "responseMessage" to "OK", "response" to properties.deepCopy())
}

/** Stores the named values of data[key] on the member, stamped with today's date. */
private fun Call.storeValues(key: String): JsonObject {
    val values = data.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.objects()
        ?.takeIf { list -> list.isNotEmpty() && list.all { !it.str("name").isNullOrEmpty() && it.str("value") in listOf("0", "1") } }
        ?: fail("CR", "999", "Missing $key", "400")
    val stored = memberByCustomerId().section("shopping").array(key)
    val today = java.time.LocalDate.now().toString()
    values.forEach { value ->
        stored.objects().firstOrNull { it.str("name") == value.str("name") }?.let { stored.remove(it) }
        stored.add(jsonOf("name" to value.str("name"), "value" to value.str("value"), "updateDate" to today))
    }
    return jsonOf("responseCode" to 200, "responseMessage" to "OK")
}

private fun setProperties(call: Call) = call.storeValues("properties")

private fun setUserChoice(call: Call) = call.storeValues("choices")

private fun getUserChoice(call: Call): JsonObject =
    jsonOf("responseCode" to 200, "responseMessage" to "OK", "response" to call.memberByCustomerId().obj("shopping").array("choices").deepCopy())

/** The bonus a member new to the shopping portal gets for the brand the request names. */
private fun getSignUpBonus(call: Call): JsonObject {
    call.memberByCustomerId()
    val bonus = call.shopping().obj("signUpBonus").str(call.payload.str("brandId").orEmpty())
        ?: return jsonOf("responseCode" to 404, "responseMessage" to "No sign-up bonus")
    return jsonOf("responseCode" to 200, "responseMessage" to bonus)
}

// ---- featured partner apps ---------------------------------------------------------------------

private fun Call.buttonMerchants() = state.section("button").array("merchants").objects()

private fun enrollButton(call: Call): JsonObject {
    call.memberWithName().section("button").addProperty("enrolled", System.currentTimeMillis())
    return jsonOf("result" to "success")
}

/** The partner apps (one, when merchantId is given) for an enrolled member on a device. */
private fun getButtonOffers(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    if (member.obj("button").get("enrolled") == null) fail("CR", "111", "Not enrolled in featured apps")
    call.required("deviceId")
    val id = call.data.str("merchantId")
    val merchants = call.buttonMerchants().filter { id == null || it.str("id") == id }
    if (id != null && merchants.isEmpty()) fail("CR", "999", "Unknown merchant $id", "400")
    return jsonOf("buttonmerchants" to jsonArray(merchants.map { jsonOf("merchant" to it.deepCopy()) }))
}

private fun getRewardHistory(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val seeded = call.state.obj("button").obj("rewards").get(member.str("memberID"))?.asJsonArray ?: JsonArray()
    val rewards = seeded.objects().map { reward ->
        reward.deepCopy().apply {
            remove("merchantId")?.let { id -> call.buttonMerchants().firstOrNull { it.str("id") == id.asString } }
                ?.let { add("commerce_organization", it.deepCopy()) }
        }
    }
    return jsonOf("rewards" to jsonArray(rewards))
}

/** A tap through to a partner app: recorded with the merchant's publisher reference. */
private fun clickMerchant(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val merchant = call.buttonMerchants().firstOrNull { it.str("id") == call.required("merchantId") }
        ?: fail("CR", "999", "Unknown merchant", "400")
    if (call.required("pubref") != merchant.str("pubref")) fail("CR", "999", "Wrong pubref", "400")
    member.section("button").array("clicks").add(jsonOf("merchantId" to merchant.str("id"), "at" to System.currentTimeMillis()))
    return jsonOf("msg" to "ok")
}

/** An order inquiry about a partner app, kept for the partner. */
private fun contactUs(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val inquiry = jsonOf("memberID" to member.str("memberID"), "program" to call.required("program"))
    listOf("merchant", "message", "orderDate", "orderNo", "orderAmount").forEach { inquiry.addProperty(it, call.required(it)) }
    call.state.section("button").array("inquiries").add(inquiry)
    return jsonOf("result" to "success")
}

// ---- Visa card offers --------------------------------------------------------------------------

private fun Call.visaOffers() = state.section("visa").array("offers").objects()

/** The enrolled member whose Visa id (sid) the request gives. */
private fun Call.visaMember(): JsonObject {
    val sid = apiData.str("sid")
    return backend.members().firstOrNull { it.obj("visa").str("sid") == sid && sid != null }
        ?: fail("VCN", "404", "Unknown sid")
}

private fun cardsOf(member: JsonObject) = member.obj("visa").array("cards")

/** Enrolls the member's Visa cards on file that are not yet enrolled. */
private fun enrollVisa(call: Call): JsonObject {
    val member = call.memberWithName()
    val visa = member.section("visa")
    if (visa.str("sid") == null) visa.addProperty("sid", sha256("visa:" + member.str("memberID")).take(24))
    val cards = visa.array("cards")
    val results = member.array("fops").objects()
        .filter { it.str("cardType") == "VI" }
        .map { it.str("maskedCardNumber")!!.takeLast(4) }
        .filter { last4 -> cards.none { it.asString == last4 } }
        .map { last4 ->
            cards.add(last4)
            jsonOf("isEnrolled" to 1, "result" to "success", "cardLastFour" to last4, "tpSid" to visa.str("sid"))
        }
    return jsonOf(
        "mpHashVisa" to visa.str("sid"),
        "enrollResults" to jsonArray(results),
        "checkOffers" to jsonOf("cards_enrolled" to cards.deepCopy()),
    )
}

/** The offer as the member sees it: "new" until activated, then "active" with its activation. */
private fun offerFor(member: JsonObject, offer: JsonObject): JsonObject = offer.deepCopy().apply {
    val activation = member.obj("visa").array("activated").objects().firstOrNull { it.str("oid") == offer.str("offer_id") }
    addProperty("status", if (activation == null) "new" else "active")
    activation?.let {
        add("activation_info", jsonOf("activation_date_ts" to it.get("at").asLong / 1000, "card_last_four" to cardsOf(member).deepCopy()))
    }
}

/** Up to num_offers offers for the enrolled member, each with the member's activation if any. */
private fun vcnGetOffers(call: Call): JsonObject {
    val member = call.visaMember()
    val count = call.apiData.str("num_offers")?.toIntOrNull() ?: 30
    return jsonOf("offers" to jsonArray(call.visaOffers().take(count).map { offerFor(member, it) }))
}

/** The member's activated offers, split into active and completed, and the enrolled cards. */
private fun vcnCheckOffers(call: Call): JsonObject {
    val member = call.visaMember()
    val byState = member.obj("visa").array("activated").objects().mapNotNull { activation ->
        val offer = call.visaOffers().firstOrNull { it.str("offer_id") == activation.str("oid") } ?: return@mapNotNull null
        val entry = jsonOf(
            "activations" to jsonOf("activation_date_ts" to activation.get("at").asLong / 1000, "card_last_four" to cardsOf(member).deepCopy()),
            "offer" to offer.deepCopy(),
        )
        (if (activation.get("completed")?.asBoolean == true) "completed" else "active") to entry
    }
    val offers = JsonObject()
    listOf("active", "completed").forEach { name -> offers.add(name, jsonArray(byState.filter { it.first == name }.map { it.second })) }
    return jsonOf("offers" to offers, "cards_enrolled" to cardsOf(member).deepCopy())
}

private fun vcnActivate(call: Call): JsonObject {
    val member = call.visaMember()
    val oid = call.apiData.str("oid")
    if (call.visaOffers().none { it.str("offer_id") == oid }) fail("VCN", "404", "Unknown offer $oid")
    val activated = member.obj("visa").array("activated")
    if (activated.objects().none { it.str("oid") == oid }) activated.add(jsonOf("oid" to oid, "at" to System.currentTimeMillis()))
    val result = jsonOf("sid" to call.apiData.str("sid"), "oid" to oid, "is_activated" to 1, "card_last_four_activated" to cardsOf(member).deepCopy())
    return jsonOf("result" to jsonArray(listOf(result)))
}

/** remove_card takes one card off the member's enrolled cards; remove_user ends the enrollment. */
private fun vcnUnenroll(call: Call): JsonObject {
    val member = call.visaMember()
    val sid = call.apiData.str("sid")
    return when (call.apiData.str("action")) {
        "remove_card" -> {
            val last4 = call.apiData.str("card_last_four")
            val cards = cardsOf(member)
            val card = cards.firstOrNull { it.asString == last4 } ?: fail("VCN", "404", "Card $last4 is not enrolled")
            cards.remove(card)
            jsonOf("is_unenrolled" to 1, "result" to "success", "card_last_four" to last4, "tp_sid" to sid)
        }
        "remove_user" -> {
            member.remove("visa")
            jsonOf("is_unenrolled" to 1, "result" to "success", "tp_sid" to sid)
        }
        else -> fail("VCN", "400", "Unknown action", "400")
    }
}
