/*
 * Part of the stand-in backend (see StubBackend.kt): the account operations, forms of payment
 * (cards) with the profile's billing addresses and phones. Reads take the offline auth code in
 * extraURLQuery, changes the online one in apiData with the fields the screens send.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonObject

val accountOperations: Map<String, Operation> = mapOf(
    "mpx2MPGC/storeAsDefaultFOP" to ::storeAsDefaultFOP,
    "mpx2MPGC/addFOP" to { call -> saveFOP(call, update = false) },
    "mpx2MPGC/updateFOP" to { call -> saveFOP(call, update = true) },
    "mpx2MPGC/getProfileAddresses" to { call -> contacts(call.memberByOfflineCode(), "addresses", "contactAddress") },
    "mpx2MPGC/getProfilePhones" to { call -> contacts(call.memberByOfflineCode(), "phones", "contactPhone") },
    "mpx2MPGC/addAddressToProfile" to { call -> saveContact(call, "addresses", "addressType", update = false) },
    "mpx2MPGC/updateProfileAddress" to { call -> saveContact(call, "addresses", "addressType", update = true) },
    "mpx2MPGC/addPhoneToProfile" to { call -> saveContact(call, "phones", "phoneType", update = false) },
    "mpx2MPGC/updateProfilePhone" to { call -> saveContact(call, "phones", "phoneType", update = true) },
)

/** A field of apiData that must be sent and not be empty (CR999, a validation error, otherwise). */
private fun Call.apiRequired(name: String): String =
    apiData.str(name)?.takeIf { it.isNotBlank() } ?: fail("CR", "999", "Missing $name", statusCode = "400")

private fun storeAsDefaultFOP(call: Call): JsonObject {
    val member = call.memberByOnlineCode()
    val fopId = call.apiRequired("FOPID")
    val fops = member.array("fops").map { it.asJsonObject }
    if (fops.none { it.str("FOPID") == fopId }) fail("UA", "404", "No such form of payment")
    fops.forEach { it.addProperty("isDefault", if (it.str("FOPID") == fopId) "Y" else "N") }
    return jsonOf("fopid" to fopId)
}

/**
 * Adds a card, or replaces the one that oldCardType and oldCardNumber (masked) name. Card number
 * and CVV come encrypted with the app's public key; the billing address and phone must be the
 * member's.
 */
private fun saveFOP(call: Call, update: Boolean): JsonObject {
    val member = call.memberByOnlineCode()
    val name = call.apiRequired("nameOnCard")
    val number = ualDecrypt(call.apiRequired("encCardNumber"))?.filter { it.isDigit() }
    if (number == null || number.length !in 13..19) fail("CR", "999", "Invalid card number", statusCode = "400")
    val cvv = ualDecrypt(call.apiRequired("encCVV"))
    if (cvv == null || cvv.length !in 3..4 || !cvv.all { it.isDigit() }) fail("CR", "999", "Invalid security code", statusCode = "400")
    val month = call.apiRequired("expirationMonth").toIntOrNull()
    val year = call.apiRequired("expirationYear").toIntOrNull()
    if (month == null || month !in 1..12 || year == null) fail("CR", "999", "Invalid expiration date", statusCode = "400")
    val address = member.array("addresses").map { it.asJsonObject }.firstOrNull {
        it.str("sequenceNo") == call.apiData.str("billingAddressSequenceNo") &&
            it.str("addressType")?.take(1) == call.apiData.str("billingAddressChannelTypeCode")
    } ?: fail("CR", "999", "Unknown billing address", statusCode = "400")
    val phone = member.array("phones").map { it.asJsonObject }.firstOrNull {
        it.str("sequenceNo") == call.apiData.str("phoneNumberSequenceNo") &&
            it.str("phoneType")?.take(1) == call.apiData.str("phoneNumberChannelTypeCode")
    }
    val fops = member.array("fops")
    val old = if (update) fops.map { it.asJsonObject }.firstOrNull {
        it.str("cardType") == call.apiData.str("oldCardType") && it.str("maskedCardNumber") == call.apiData.str("oldCardNumber")
    } ?: fail("UA", "404", "No such form of payment") else null
    val fopId = old?.str("FOPID") ?: "FOP-" + newId().take(8)
    val fop = jsonOf(
        "FOPID" to fopId,
        "addressSequenceNo" to address.str("sequenceNo"),
        "addressType" to address.str("addressType")?.take(1),
        "billingAddress" to listOf("addressLine1", "addressLine2", "city", "state").mapNotNull { address.str(it)?.takeIf(String::isNotEmpty) }
            .joinToString(", ") + " " + address.str("postalCode").orEmpty(),
        "cardDescription" to call.apiData.str("cardDescription").orEmpty(),
        "cardType" to call.apiData.str("cardType").orEmpty(),
        "expirationMonth" to "%02d".format(month),
        "expirationYear" to year.toString(),
        "isDefault" to (old?.str("isDefault") ?: if (fops.size() == 0) "Y" else "N"),
        "isDefaultMileagePlusWallet" to (old?.str("isDefaultMileagePlusWallet") ?: "N"),
        "maskedCardNumber" to "X".repeat(number.length - 4) + number.takeLast(4),
        "nameOnCard" to name,
        "phoneNumber" to phone?.let { it.str("areaCode").orEmpty() + it.str("phoneNo").orEmpty() }.orEmpty(),
        "phoneSequenceNo" to phone?.str("sequenceNo").orEmpty(),
        "phoneType" to phone?.str("phoneType")?.take(1).orEmpty(),
        "remarks" to call.apiData.str("cardDescription").orEmpty(),
    )
    if (old != null) fops.set(fops.indexOf(old), fop) else fops.add(fop)
    // AddFOP reads the new card's id as fopId, UpdateFOP as fopID.
    return jsonOf((if (update) "fopID" else "fopId") to fopId)
}

private fun contacts(member: JsonObject, section: String, key: String) =
    jsonOf(key + "List" to com.google.gson.JsonArray().apply {
        member.array(section).forEach { add(jsonOf(key to it.deepCopy())) }
    })

/**
 * Adds an address or phone to the member's profile, or changes the one sequenceNo names; the type
 * is stored as its first letter ("Home" -> "H"), a new primary one takes over from the old.
 */
private fun saveContact(call: Call, section: String, typeKey: String, update: Boolean): JsonObject {
    val member = call.memberByOnlineCode()
    if (section == "addresses") listOf("addressLine1", "city", "postalCode", "countryCode").forEach { call.apiRequired(it) }
    else listOf("areaCode", "phoneNo").forEach { call.apiRequired(it) }
    val type = call.apiRequired(typeKey).take(1).uppercase()
    val list = member.array(section)
    val old = if (update) list.map { it.asJsonObject }.firstOrNull { it.str("sequenceNo") == call.apiData.str("sequenceNo") }
        ?: fail("CR", "999", "No such $section entry", statusCode = "400") else null
    val sequenceNo = old?.str("sequenceNo") ?: ((list.maxOfOrNull { it.asJsonObject.str("sequenceNo")?.toIntOrNull() ?: 0 } ?: 0) + 1).toString()
    val entry = (old ?: JsonObject()).apply {
        for ((key, value) in call.apiData.entrySet()) if (key != "authenticationCode" && !value.isJsonNull) addProperty(key, value.asString)
        addProperty(typeKey, type)
        addProperty("sequenceNo", sequenceNo)
        if (old == null) addProperty("effectiveDate", java.time.LocalDate.now().toString())
    }
    if (entry.str("isPrimary") == "true") list.forEach { if (it !== entry) it.asJsonObject.addProperty("isPrimary", "false") }
    if (old == null) list.add(entry)
    return jsonOf("sequenceNo" to sequenceNo, typeKey to type)
}
