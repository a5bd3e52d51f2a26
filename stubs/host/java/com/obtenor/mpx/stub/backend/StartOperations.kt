/*
 * Part of the stand-in backend (see StubBackend.kt): the operations of the start path, sign-in
 * and home screen (profile, balance, cards, favorites, config data, user data, overlays).
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

val startOperations: Map<String, Operation> = mapOf(
    "mpx2Main/checkUserShortToken" to ::checkUserShortToken,
    "mpx2MPGC/getProfile_v2" to ::getProfile,
    "mpx2MPGC/getBalance" to ::getBalance,
    "mpx2MPGC/getFOPList" to ::getFOPList,
    "mpx2Main/getUserDataFavorite" to ::getUserDataFavorite,
    "mpx2Main/setUserDataFavorite" to ::setUserDataFavorite,
    "mpx2Main/deleteUserDataFavorite" to ::deleteUserDataFavorite,
    "mpx2Main/getConfigDataV3" to ::getConfigDataV3,
    "mpx3Main/getConfigDataV3" to ::getConfigDataV3,
    "mpx2Main/updateUserData" to ::updateUserData,
    "mpx2Main/overlayDisplayed" to ::overlayDisplayed,
    "mpx2Main/disableAutoOverlay" to ::disableAutoOverlay,
    "mpx2Main/getSpecialBanners" to ::getSpecialBanners,
)

/** A short token handed over by the partner app: a member's gives an offline auth code once. */
private fun checkUserShortToken(call: Call): JsonObject {
    val token = call.required("userShortToken")
    val tokens = call.state.section("shortTokens")
    val entry = tokens.get(token)?.asJsonObject ?: fail("CR", "111", "Invalid user short token")
    val member = call.backend.memberByNumber(entry.str("memberID"))
    val authCode = if (member != null && call.data.get("getAuthcode")?.asBoolean == true) {
        tokens.remove(token)
        call.backend.issueAuthCodes(member).second
    } else null
    return jsonOf("userShortToken" to token, "authCode" to authCode, "isGuestMode" to (member == null))
}

private fun getProfile(call: Call): JsonObject {
    val member = call.memberByOfflineCode()
    val memberID = member.str("memberID")!!
    val profile = member.obj("profile").deepCopy().apply {
        addProperty("updatedMemberID", memberID)
        addProperty("customerID", member.get("customerID").asInt)
        addProperty("newBalance", member.obj("balance").get("balance").asInt)
        for (address in member.array("addresses").map { it.asJsonObject }.filter { it.str("isPrimary") == "true" }) {
            when (address.str("addressType")) {
                "H" -> addProperty("homeAddressPostalCode", address.str("postalCode"))
                "B" -> addProperty("businessAddressPostalCode", address.str("postalCode"))
            }
        }
    }
    return jsonOf(
        "memberID" to memberID,
        "memberIDmasked" to "*".repeat(maxOf(0, memberID.length - 3)) + memberID.takeLast(3),
        "profileData" to profile,
        "mpxAppUserData" to appUserData(member),
        "userToken" to member.str("userToken"),
        "deepLink" to member.str("deepLink"),
        "securityUpdate" to member.get("securityUpdate")?.takeIf { call.query.str("includeSecurityUpdate") == "true" },
    )
}

/** The app's own record of a member (MPXAppUserData); newUser until the app first updates it. */
private fun appUserData(member: JsonObject): JsonObject = member.obj("userData").deepCopy().apply {
    addProperty("mpHash", mpHash(member))
    addProperty("customerId", member.str("customerID"))
    add("favorites", member.array("favorites").deepCopy())
    addProperty("newUser", (get("lastUpdated")?.asLong ?: 0L) == 0L)
}

private fun mpHash(member: JsonObject) = sha256(member.str("memberID")!!.uppercase())

private fun getBalance(call: Call): JsonObject {
    val member = call.memberByOfflineCode()
    val balance = member.obj("balance")
    return jsonOf(
        "memberID" to member.str("memberID"),
        "balance" to balance.str("balance"),
        "pendingBalance" to balance.str("pendingBalance"),
        "totalMilesEarnedYearToDate" to balance.str("totalMilesEarnedYearToDate"),
    )
}

private fun getFOPList(call: Call): JsonObject {
    val member = call.memberByOfflineCode()
    val list = JsonArray().apply { member.array("fops").forEach { add(jsonOf("FOP" to it.deepCopy())) } }
    return jsonOf("FOPList" to list)
}

private fun favoritesAnswer(member: JsonObject) = jsonOf("favorites" to member.array("favorites").deepCopy())

private fun getUserDataFavorite(call: Call): JsonObject = favoritesAnswer(call.memberByCustomerId())

/** Adds a favorite, or replaces the one of the same type, id and id2. */
private fun setUserDataFavorite(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val favorite = jsonOf(
        "name" to call.data.str("name").orEmpty(),
        "type" to call.required("type"),
        "id" to call.required("id"),
        "id2" to call.data.str("id2").orEmpty(),
        "logoUrl" to call.data.str("logoUrl").orEmpty(),
    )
    val favorites = member.array("favorites")
    favorites.removeAll { old -> listOf("type", "id", "id2").all { key -> old.asJsonObject.str(key).orEmpty() == favorite.str(key) } }
    favorites.add(favorite)
    return favoritesAnswer(member)
}

/** Removes the favorites of that type and id (and id2 when one is sent). */
private fun deleteUserDataFavorite(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val type = call.required("type")
    val id = call.required("id")
    val id2 = call.data.str("id2")
    member.array("favorites").removeAll {
        val old = it.asJsonObject
        old.str("type") == type && old.str("id") == id && (id2 == null || old.str("id2").orEmpty() == id2)
    }
    return favoritesAnswer(member)
}

/**
 * The home screen's config: items marked forChaseUser or minMemberLevel are shown only to the
 * members the request describes; an auto overlay is left out once the member disabled it, or
 * for remindAfterHours after it was last displayed.
 */
private fun getConfigDataV3(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val config = call.state.obj("config")
    val chaseUser = call.data.get("chaseUser")?.asBoolean ?: false
    val memberLevel = call.data.get("memberLevel")?.asInt ?: 0
    fun visible(name: String): List<JsonObject> = config.array(name).map { it.asJsonObject.deepCopy() }.filter { item ->
        val forChase = item.remove("forChaseUser")?.asBoolean
        val minLevel = item.remove("minMemberLevel")?.asInt ?: 0
        (forChase == null || forChase == chaseUser) && memberLevel >= minLevel
    }
    val overlays = member.obj("overlays")
    val remindAfterMs = config.get("remindAfterHours").asLong * 3_600_000
    val autoNotifications = visible("autoNotifications").filter { notification ->
        val overlay = overlays.obj(notification.str("id")!!)
        val lastDisplayedMs = (overlay.get("timeLastDisplayed")?.asLong ?: 0L) * 1000
        overlay.get("autoOverlay")?.asBoolean != false && System.currentTimeMillis() - lastDisplayedMs >= remindAfterMs
    }
    val configData = jsonOf(
        "banners" to jsonArray(visible("banners")),
        "mainItems" to jsonArray(visible("mainItems")),
        "notifications" to jsonArray(visible("notifications")),
        "autoNotifications" to jsonArray(autoNotifications),
        "featuredMerchants" to jsonArray(visible("featuredMerchants")),
        "contactUsType" to jsonArray(visible("contactUsType")),
        "userType" to member.get("userType"),
    )
    return jsonOf(
        "configData" to configData,
        "configType" to config.str("configType"),
        "dataHash" to sha256(configData.toString()).take(32),
        "version" to config.str("version"),
        "qm" to config.get("qm"),
    )
}

/** Stores what the app sends about itself (device, program visits, settings, last location). */
private fun updateUserData(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val userData = member.section("userData")
    val now = System.currentTimeMillis()
    for ((key, value) in call.data.entrySet()) {
        when (key) {
            "customerId" -> {}
            "purchased" -> if (value.asBoolean) userData.addProperty("purchased", now)
            else -> userData.add(key, value)
        }
    }
    userData.addProperty("lastUpdated", now)
    return userData.deepCopy().apply {
        addProperty("customerId", member.str("customerID"))
        addProperty("mpHash", mpHash(member))
    }
}

private fun overlayDisplayed(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val bannerId = call.required("bannerId")
    val seconds = System.currentTimeMillis() / 1000
    member.section("overlays").section(bannerId).addProperty("timeLastDisplayed", seconds)
    return jsonOf("bannerId" to bannerId, "customerId" to member.str("customerID"), "timeLastDisplayed" to seconds)
}

private fun disableAutoOverlay(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    val bannerId = call.required("bannerId")
    member.section("overlays").section(bannerId).addProperty("autoOverlay", false)
    return jsonOf("autoOverlay" to false, "customerId" to member.str("customerID"), "bannerId" to bannerId)
}

/**
 * The member's special banners (config specialBanners whose memberIDs list names the member, or
 * that list none), less the auto overlays the member disabled. userInfo is encrypted with a key
 * whose private half no one here holds, so the member is found by customerId.
 */
private fun getSpecialBanners(call: Call): JsonObject {
    val member = call.memberByCustomerId()
    call.required("userInfo")
    val overlays = member.obj("overlays")
    val banners = JsonArray()
    for (item in call.state.obj("config").array("specialBanners").map { it.asJsonObject }) {
        val memberIDs = item.get("memberIDs")?.asJsonArray?.map { it.asString }
        if (memberIDs != null && member.str("memberID") !in memberIDs) continue
        val banner = item.obj("banner")
        val disabled = banner.get("isAutoOverlay")?.asBoolean == true &&
            overlays.obj(banner.str("bannerId").orEmpty()).get("autoOverlay")?.asBoolean == false
        if (!disabled) banners.add(jsonOf("banner" to banner.deepCopy()))
    }
    return jsonOf("banners" to banners)
}
