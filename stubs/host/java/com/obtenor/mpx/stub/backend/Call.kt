/*
 * Part of the stand-in backend (see StubBackend.kt): one /lambda request as its operation reads
 * it, and the rules that find the member a request speaks for.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonObject

class Call(val backend: StubBackend, val body: JsonObject) {
    /** FunctionName less the alias that the Lambda invoker appends ("mpx2MPGC:prod"). */
    val function: String = body.str("FunctionName").orEmpty().substringBefore(':')
    val alias: String? = body.str("FunctionName")?.substringAfter(':', "")?.takeIf { it.isNotEmpty() }
    val payload: JsonObject = body.obj("Payload")
    val action: String = payload.str("action").orEmpty()
    val data: JsonObject = payload.obj("data")
    val apiData: JsonObject = payload.obj("apiData")
    val query: JsonObject = payload.obj("extraURLQuery")
    val state: JsonObject get() = backend.state

    /** The member whose offline auth code the query carries: CR111 if unknown, CR113 if expired. */
    fun memberByOfflineCode(code: String? = query.str("authenticationCode")): JsonObject =
        memberByCode(code, "offline", invalid = "111", expired = "113")

    /** The member whose online auth code apiData carries: MPX900 if none, CR110 if unknown, CR112 if expired. */
    fun memberByOnlineCode(code: String? = apiData.str("authenticationCode")): JsonObject {
        if (code.isNullOrEmpty()) fail("MPX", "900", "No online authentication code")
        return memberByCode(code, "online", invalid = "110", expired = "112")
    }

    private fun memberByCode(code: String?, type: String, invalid: String, expired: String): JsonObject {
        val entry = code?.let { state.obj("authCodes").get(it) }?.asJsonObject
        if (entry == null || entry.str("type") != type) fail("CR", invalid, "Invalid $type authentication code")
        if (entry.get("expires").asLong < System.currentTimeMillis()) fail("CR", expired, "Expired $type authentication code")
        return backend.memberByNumber(entry.str("memberID")) ?: fail("CR", invalid, "Invalid $type authentication code")
    }

    /**
     * The member the customerId (data, else Payload) names, who must have signed in and be sent
     * with the user token of that sign-in; CR111 otherwise.
     */
    fun memberByCustomerId(): JsonObject {
        val customerId = data.str("customerId") ?: payload.str("customerId")
        val member = backend.members().firstOrNull { it.str("customerID") == customerId }
            ?: fail("CR", "111", "Unknown customer")
        val token = member.str("userToken")
        if (token == null || payload.str("userToken") != token) fail("CR", "111", "Invalid user token")
        return member
    }

    /** A required field of data: a validation error (CR999) when it is missing or empty. */
    fun required(name: String): String =
        data.str(name)?.takeIf { it.isNotEmpty() } ?: fail("CR", "999", "Missing $name", statusCode = "400")
}
