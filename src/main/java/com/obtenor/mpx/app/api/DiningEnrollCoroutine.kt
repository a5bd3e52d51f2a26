/*
 * Enrolls the signed-in member in dining. It builds a request from stored profile values and the
 * given masked card numbers, then runs it through apiInVoke. When a body comes back, it checks the
 * result by fetching the member's cards and tier together. A tier level sets Prefs.diningEnrolled;
 * if the tier level is missing, an enrollment-failure exception is attached to the otherwise
 * successful response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.response.DiningEnroll
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

/** Dining enroll */
suspend fun MileagePlusAPIV3.diningEnroll(cards: List<String>, emailOptin: Boolean): APIResponse<out DiningEnroll> {
    // Without a stored member ID nothing is sent, and the caller gets an APIResponse with no body
    // and a 901 exception.
    val memberID: String = Prefs.memberID ?: return APIResponse(
        null,
        MPAPIServiceException(
            mpsCode = "901",
            appCode = "MPX",
            message = getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )

    val apiType: APIType = APIType.Main
    val cacheTime: Int = cacheTimeNone
    val transactionId: String = generateUUID()
    val apiName = "enrollDining"
    // The request carries the endpoint name and method, plus the stored customer ID and this
    // call's transaction ID.
    val apiRequest = MPAPIRequestV2(APIType.Main.value, payload = MPAPIPayload(apiName, "GET"))
    apiRequest.addCustomerId(customerId = Prefs.customerId)
    apiRequest.addTransactionId(transactionId)
    if (apiType == APIType.MPGC && apiName != "addFOP") {
        apiRequest.addExtraURLQueryItem("transactionID", transactionId)
    }

    // Each card becomes a one-key map, so ["1234", "5678"] gives [{maskedCardNumber=1234},
    // {maskedCardNumber=5678}]; an empty list yields an empty cards list.
    val cardList: MutableList<Map<String, String>> = mutableListOf()
    cards.forEach { cardNumber ->
        cardList.add(mapOf(
            "maskedCardNumber" to cardNumber
        ))
    }

    apiRequest.addDataParams(mapOf(
        "mp" to memberID,
        "email" to Prefs.emailAddress,
        "firstName" to Prefs.firstName,
        "lastName" to Prefs.lastName,
        "zipCode" to Prefs.zipCode,
        "cards" to cardList,
        "emailOptIn" to emailOptin,
        "transactionID" to generateUUID()
    ))

    mplog("=== Dining enroll ===")
    val json = GSON.toJson(apiRequest)
    mplog(json)

    // The lambda hands apiInVoke the async enroll request, and the outer transactionId is passed
    // alongside it.
    val response = apiInVoke(apiName, DiningEnroll::class.java, cacheTime, apiType, transactionId) {
        diningEnrollDeferred(apiRequest)
    }

    if (response.response == null){ // there was an error enrolling
        return response
    }
    // getCards to reverify we have a list of cards and getMemberTier to reverify we are enrolled
    val getCardsDeferred = diningGetCards()
    // Both lookups are started before either is awaited, so the two requests can overlap.
    val getMemberTierDeferred = diningGetMemberTier()

    val getCards = getCardsDeferred.await()
    val getMemberTier = getMemberTierDeferred.await()

    mplog("getCards != null? ${getCards != null}")
    mplog("isNot empty: ${getCards.response?.result?.isNotEmpty() == true}")
    mplog("getMemberTier.response?.tierLevel: ${getMemberTier.response?.tierLevel}")

    // Only the tier level decides success; the card list is only logged, so an empty or failed
    // card lookup still counts as enrolled.
    if (getMemberTier.response?.tierLevel != null) {
        mplog("enrollDining success!!! tierLevel: ${getMemberTier.response?.tierLevel}  ${getCards.response?.result?.size} result")
        Prefs.diningEnrolled = true
    } else {
        mplog("$$$$$$ enrollDining ERROR")
        val exception = MPAPIServiceException(
            mpsCode = "700",
            appCode = "MPX",
            message = getStr(R.string.error_message_dining_enrollment_failure),
            title = getStr(R.string.error_title_dining_enrollment_failure)
        )
        // The enroll body stays in place, so callers see both a response and this exception.
        response.exception = exception
    }

    return response
}
