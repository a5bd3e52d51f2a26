/*
 * Part of the stand-in backend (see StubBackend.kt): the operations of the legacy screens (the
 * old home screen's config document).
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonObject

val legacyScreenOperations: Map<String, Operation> = mapOf(
    "mpx2Main/getConfigData" to ::getConfigData,
)

/**
 * The old home screen's config document (builds, program switches, header banners, whether to ask
 * for special banners) as the state holds it, with the member's user type; for the member named
 * by customerId.
 */
private fun getConfigData(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val mpx2 = call.state.obj("legacyConfig").deepCopy()
    mpx2.add("userType", member.get("userType"))
    return jsonOf("version" to call.data.get("configVersion")?.asInt, "type" to "mpx", "MPX2" to mpx2)
}
