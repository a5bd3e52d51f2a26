/*
 * Part of the stand-in backend (see StubBackend.kt): the operations of the legacy password
 * sign-in, its security questions (two-factor step and account lock), the program enrollment and
 * the device check of the sign-in screen (validateGPToken).
 * A member's answers, trusted devices and lock are kept under "legacy" in the state.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.util.Base64

val legacyOperations: Map<String, Operation> = mapOf(
    "mpx2MPGC/validateAccount_v2" to ::validateAccount,
    "mpx2MPGC/getSecurityQuestions" to ::getSecurityQuestions,
    "mpx2MPGC/processAuthQuestions" to ::processAuthQuestions,
    "mpx2MPGC/getAllSecurityQuestions" to ::getAllSecurityQuestions,
    "mpx2MPGC/verifyAddress" to ::verifyAddress,
    "mpx2MPGC/validatePasswordStrength" to ::validatePasswordStrength,
    "mpx2MPGC/enrollAccount_v3" to ::enrollAccount,
    "validateGPToken/" to ::validateGPToken,
)

private fun Call.legacy(memberID: String): JsonObject = state.section("legacy").section("members").section(memberID)

/**
 * Account number and password (UALCrypto-encrypted): a new online auth code, and the offline one
 * only for a device the member trusts; any other device goes through the security questions.
 */
private fun validateAccount(call: Call): JsonObject {
    val member = call.backend.memberByNumber(call.apiData.str("account"))
    if (member == null || ualDecrypt(call.apiData.str("password")) != member.str("password"))
        fail("MP", "401", "The account number or password is incorrect.")
    val memberID = member.str("memberID")!!
    val legacy = call.legacy(memberID)
    if (legacy.get("locked")?.asBoolean == true) fail("MP", "410", "This account is locked.")
    val trusted = call.apiData.str("deviceId") in legacy.array("trustedDevices").map { it.asString }
    val (online, offline) = call.backend.issueAuthCodes(member)
    return jsonOf(
        "memberID" to memberID,
        "onlineAuthCode" to online,
        "offlineAuthCode" to if (trusted) offline else "",
        "deviceAuthenticated" to trusted.toString(),
        "addDeviceAuthenticationAvailability" to "true",
    )
}

private fun catalog(call: Call): List<JsonObject> = call.state.obj("legacy").array("questions").map { it.asJsonObject }

/**
 * The questions of a sign-in session: a new session asks two of the member's questions (one if the
 * member has only one), a session that goes on (its token sent again) the questions still waiting
 * for their answers, or else one that it has not asked yet.
 */
private fun getSecurityQuestions(call: Call): JsonObject {
    val member = call.memberByOnlineCode()
    val answers = call.legacy(member.str("memberID")!!).obj("answers")
    val sessions = call.state.section("legacy").section("sessions")
    val token = call.apiData.str("sessionToken")?.takeIf { sessions.obj(it).str("memberID") == member.str("memberID") }
        ?: newId().also { sessions.add(it, jsonOf("memberID" to member.str("memberID"), "asked" to JsonArray())) }
    val session = sessions.obj(token)
    val asked = session.array("asked").map { it.asString }
    val next = session.get("asking")?.asJsonArray?.map { it.asString }
        ?: answers.keySet().filter { it !in asked }.take(if (asked.isEmpty()) 2 else 1)
    if (next.isEmpty()) fail("MP", "440", "No security questions are left for this session.")
    session.add("asking", JsonArray().apply { next.forEach { add(it) } })
    next.filter { it !in asked }.forEach { session.array("asked").add(it) }
    val questions = JsonArray().apply { catalog(call).filter { it.str("QuestionKey") in next }.forEach { add(it.deepCopy()) } }
    return jsonOf("questions" to jsonOf("questions" to questions), "sessionToken" to token)
}

/**
 * The answers (UALCrypto-encrypted keys) to the questions the session asks: right, the device is
 * trusted and the member signed in; wrong, one more question, and a second miss locks the account.
 */
private fun processAuthQuestions(call: Call): JsonObject {
    val member = call.memberByOnlineCode(call.query.str("authenticationCode"))
    val memberID = member.str("memberID")!!
    val sessions = call.state.section("legacy").section("sessions")
    val token = call.query.str("sessionToken")
    val session = sessions.obj(token.orEmpty()).takeIf { it.str("memberID") == memberID }
        ?: fail("MP", "440", "The security questions session is not valid.")
    val legacy = call.legacy(memberID)
    val sent = listOf(1, 2).mapNotNull { n -> call.apiData.str("question$n")?.let { ualDecrypt(it) to ualDecrypt(call.apiData.str("answer$n")) } }
    val asking = session.array("asking").map { it.asString }
    val right = sent.map { it.first.orEmpty() }.sorted() == asking.sorted() &&
        sent.all { (question, answer) -> answer != null && legacy.obj("answers").str(question.orEmpty()) == answer }
    val status = when {
        right -> "success"
        session.get("missed")?.asBoolean == true -> "locked"
        else -> "continue"
    }
    session.addProperty("missed", true)
    session.remove("asking")
    if (status != "continue") sessions.remove(token)
    if (status == "locked") legacy.addProperty("locked", true)
    val deviceId = call.query.str("deviceId")
    if (right && deviceId != null) legacy.array("trustedDevices").add(deviceId)
    val codes = if (right) call.backend.issueAuthCodes(member) else null
    val result = jsonOf(
        "status" to status,
        "deviceAuthenticationExpirationDate" to LocalDate.now().plusDays(90).toString(),
        "addDeviceAuthenticationSuccess" to (right && deviceId != null).toString(),
    )
    return jsonOf("sessionToken" to token, "result" to result, "onlineAuthCode" to codes?.first, "offlineAuthCode" to codes?.second)
}

private fun getAllSecurityQuestions(call: Call): JsonObject {
    val legacy = call.state.obj("legacy")
    val questions = JsonArray().apply { catalog(call).forEach { add(it.deepCopy()) } }
    return jsonOf("questions" to jsonOf("securityQuestions" to questions, "requiredQuestionsToSave" to legacy.get("requiredQuestionsToSave")))
}

/** An address whose postal code the directory knows comes back with that code's city and state. */
private fun verifyAddress(call: Call): JsonObject {
    val postalCode = call.query.str("postalCode").orEmpty().trim().take(5)
    val place = call.state.obj("legacy").obj("postalCodes").get(postalCode)?.asJsonObject
        ?: return jsonOf(
            "matchStatus" to "false",
            "matchException" to jsonOf("exceptionCode" to "404", "exceptionLocation" to "AV", "exceptionMessage" to "Unknown postal code"),
        )
    val cleansed = jsonOf(
        "addressLine1" to call.query.str("addressLine1")?.trim()?.uppercase(),
        "addressLine2" to call.query.str("addressLine2")?.trim()?.uppercase(),
        "city" to place.str("city"),
        "state" to place.str("state"),
        "postalCode" to postalCode,
    )
    return jsonOf("cleansedAddress" to cleansed, "matchStatus" to "true")
}

/** 0 (weak), 1 (medium) or 2 (strong): the length and the kinds of characters a password mixes. */
private fun strength(password: String): Int {
    val kinds = listOf(Char::isLowerCase, Char::isUpperCase, Char::isDigit).count { kind -> password.any(kind) } +
        (if (password.any { !it.isLetterOrDigit() }) 1 else 0)
    return when {
        password.length < 8 || kinds < 3 -> 0
        kinds == 3 && password.length < 12 -> 1
        else -> 2
    }
}

private fun validatePasswordStrength(call: Call): JsonObject {
    val password = ualDecrypt(call.apiData.str("password")) ?: fail("MP", "420", "The password could not be read.", "400")
    return jsonOf("passwordStrength" to strength(password))
}

/**
 * A new member from the enrollment form, with its address and phone: the password (refused when
 * weak) and the five question and answer keys come UALCrypto-encrypted; the device that enrolls
 * is trusted.
 */
private fun enrollAccount(call: Call): JsonObject {
    val form = call.apiData
    fun field(name: String) = form.str(name)?.takeIf { it.isNotBlank() } ?: fail("MP", "430", "Missing $name", "400")
    val password = ualDecrypt(form.str("password")) ?: fail("MP", "420", "The password could not be read.", "400")
    if (strength(password) == 0) fail("MP", "420", "This password is too weak. Use 8 or more characters that mix letters, digits and symbols.", "400")
    val answers = JsonObject()
    for (question in form.get("questions")?.asJsonArray.orEmpty().map { it.asJsonObject }) {
        answers.addProperty(ualDecrypt(question.str("questionKey")) ?: continue, ualDecrypt(question.str("answerKey")) ?: continue)
    }
    val required = call.state.obj("legacy").get("requiredQuestionsToSave").asInt
    if (answers.size() < required) fail("MP", "430", "Choose $required security questions.", "400")
    val customerID = call.backend.members().maxOf { it.get("customerID").asInt } + 1
    val memberID = "XY$customerID"
    val member = jsonOf(
        "memberID" to memberID,
        "password" to password,
        "customerID" to customerID,
        "userType" to 0,
        "profile" to jsonOf(
            "memberLevel" to 0, "memberStatusDesc" to "Member", "enrollDate" to LocalDate.now().toString(),
            "title" to form.str("title"), "firstName" to field("firstName"), "lastName" to field("lastName"),
            "middleInitial" to form.str("middleName"), "cardIndicator" to "N", "emailAddress" to field("emailAddress"), "cardType" to "",
        ),
        "balance" to jsonOf("balance" to 0, "pendingBalance" to 0, "totalMilesEarnedYearToDate" to 0),
        "userData" to jsonOf("lastUpdated" to 0),
        "favorites" to JsonArray(),
        "fops" to JsonArray(),
        "phones" to JsonArray().apply {
            val kind = listOf("home", "business").firstOrNull { !form.str("${it}PhoneNumber").isNullOrBlank() } ?: return@apply
            val number = form.str("${kind}PhoneNumber")!!.filter { it.isDigit() }
            add(jsonOf(
                "areaCode" to number.dropLast(7), "phoneNo" to number.takeLast(7), "countryCode" to form.str("${kind}PhoneCountryCode"),
                "deviceType" to form.str("${kind}PhoneDeviceTypeCode"), "extension" to form.str("${kind}PhoneExt").orEmpty(),
                "isPrimary" to "true", "phoneType" to kind.take(1).uppercase(), "sequenceNo" to "1", "effectiveDate" to LocalDate.now().toString(),
            ))
        },
        "addresses" to JsonArray().apply {
            add(jsonOf(
                "addressType" to field("addressType"), "isPrimary" to "true", "addressLine1" to form.str("addressLine1"),
                "addressLine2" to form.str("addressLine2"), "city" to field("city"), "state" to field("state"),
                "postalCode" to field("postalCode"), "countryCode" to field("countryCode"),
            ))
        },
    )
    call.state.array("members").add(member)
    val legacy = call.legacy(memberID)
    legacy.add("answers", answers)
    call.query.str("deviceId")?.let { legacy.array("trustedDevices").add(it) }
    val (online, offline) = call.backend.issueAuthCodes(member)
    return jsonOf("memberID" to memberID, "onlineAuthCode" to online, "offlineAuthCode" to offline)
}

private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()

/**
 * The Play Integrity verdict the sign-in screen sends (the stand-in's token: unsigned,
 * base64url-encoded JSON): "success" when it was asked for by the app the state names, on a device
 * with the verdict the state requires; "failure" otherwise.
 */
private fun validateGPToken(call: Call): JsonObject {
    val integrity = call.state.obj("legacy").obj("integrity")
    // This stub reads the token as plain base64url JSON, and a token it cannot decode or parse
    // gives "failure" rather than an error. A real Play Integrity token is encrypted and signed,
    // so a server gets its verdict only by decrypting and verifying it, either through Google
    // Play's decodeIntegrityToken call or with the app's own keys.
    val verdict = runCatching {
        JsonParser.parseString(Base64.getUrlDecoder().decode(call.data.str("token")).decodeToString()).asJsonObject
    }.getOrNull() ?: JsonObject()
    val passed = verdict.obj("requestDetails").str("requestPackageName") == integrity.str("packageName") &&
        verdict.obj("deviceIntegrity").array("deviceRecognitionVerdict").any { it.asString == integrity.str("requiredVerdict") }
    return jsonOf("result" to if (passed) "success" else "failure")
}
