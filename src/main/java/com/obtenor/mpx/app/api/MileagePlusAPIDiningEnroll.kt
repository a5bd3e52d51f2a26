/*
 * Enrolls the stored member in dining for the given masked card numbers, then confirms the
 * enrollment by looking up the member's cards and tier. If no member ID is stored, it returns a
 * 901 error without sending anything. If the enroll call returns a null payload, that response is
 * returned as it is. Otherwise a non-null tier level sets Prefs.diningEnrolled to true. Without
 * one, the enroll response keeps its payload but gets a 700 enrollment-failure exception.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.response.DiningEnroll
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestDiningEnroll(cards: List<String>, emailOptIn: Boolean): APIResponse<DiningEnroll> {
    val mp = Prefs.memberID ?: return APIResponse(
        null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null
    )

    // Each card becomes a one-entry map, so ["1234", "5678"] becomes [{maskedCardNumber: "1234"},
    // {maskedCardNumber: "5678"}], and an empty list sends an empty cards array.
    val data = cards.map { mapOf("maskedCardNumber" to it) }

    val apiRequest = MPAPIRequest("enrollDining", "GET", isRewardNetwork = true)
    apiRequest.addDataParams(
        mapOf(
            "mp" to mp,
            "email" to Prefs.emailAddress,
            "firstName" to Prefs.firstName,
            "lastName" to Prefs.lastName,
            "zipCode" to Prefs.zipCode,
            "cards" to data,
            "emailOptIn" to emailOptIn,
            "transactionID" to generateUUID(),
        )
    )

    val response = MileagePlusAPI.apiProxyAsync("enrollDining", apiRequest, DiningEnroll::class.java, MileagePlusAPI.cacheTimeNone, APIType.Main)
    // A null payload skips the follow-up lookups, so the caller gets the enroll call's own result
    // and exception.
    if (response.response == null) {
        return response
    }

    // Both requests are started before either is awaited
    val getCardsDeferred = MileagePlusAPIV3.diningGetCards()
    val getMemberTierDeferred = MileagePlusAPIV3.diningGetMemberTier()
    val getCards = getCardsDeferred.await()
    val getMemberTier = getMemberTierDeferred.await()

    mplog("getCards != null? ${getCards != null}")
    mplog("isNot empty: ${getCards.response?.result?.isNotEmpty() == true}")
    mplog("getMemberTier.response?.tierLevel: ${getMemberTier.response?.tierLevel}")

    // Only the tier lookup decides success; the cards result is only logged, so an empty or failed
    // cards lookup does not fail the enrollment.
    if (getMemberTier.response?.tierLevel != null) {
        mplog("enrollDining success!!! tierLevel: ${getMemberTier.response?.tierLevel.toString()+"  "}${getCards.response?.result?.size} result")
        Prefs.diningEnrolled = true
    }
    else {
        mplog("$$$$$$ enrollDining ERROR")
        // The enroll payload stays set and only the exception is replaced, so callers must check
        // the exception to detect this failure; Prefs.diningEnrolled is left as it was, not reset
        // to false.
        response.exception = MPAPIServiceException("700", "MPX", getStr(R.string.error_message_dining_enrollment_failure),
            cachedErrorTitle = getStr(R.string.error_title_dining_enrollment_failure))
    }
    return response
}
