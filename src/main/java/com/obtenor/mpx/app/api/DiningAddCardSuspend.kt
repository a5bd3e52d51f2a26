/*
 * Sends the member's masked card numbers to the "addCardDining" service and then checks whether
 * the member ended up enrolled in dining. With no stored member ID it returns a 901 error and
 * makes no calls. The add-card call goes through MileagePlusAPIV3.apiInVoke. Only when that call
 * returns a body does it fetch the member's cards and tier together. A tier level sets
 * Prefs.diningEnrolled. No tier attaches a 700 enrollment-failure exception to the add-card
 * response, which is returned either way.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.response.DiningAddCard
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.rewardnetwork.RNGetMemberTier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun diningAddCardSuspend(
    cards: List<String>,
): APIResponse<DiningAddCard> {
    // Without a member ID no request is built; the caller gets a null-body response carrying error
    // 901.
    val memberId = Prefs.memberID ?: return APIResponse(
        null,
        MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_mp_member_id),
        ),
        null,
    )
    val apiType = APIType.Main
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()
    val slbServiceName = "addCardDining"

    val request: MPAPIRequestV2 = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(path = slbServiceName, httpMethod = "GET"),
    ).apply {
        // The same transactionId goes into the request here and into apiInVoke below, so both
        // carry one ID.
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && slbServiceName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        // Each card string becomes its own object, e.g. ["1234"] is sent as
        // [{"maskedCardNumber":"1234"}].
        addDataParams(
            mapOf(
                "mp" to memberId,
                "lastName" to Prefs.lastName,
                "cards" to cards.map { mapOf("maskedCardNumber" to it) },
            )
        )
    }

    // apiInVoke receives a lambda that starts the client call on the IO dispatcher and wraps it in
    // safeApiCall.
    val response = MileagePlusAPIV3.apiInVoke(
        slbServiceName = slbServiceName,
        modelClass = DiningAddCard::class.java,
        cacheTimeInHours = cacheTime,
        apiType = apiType,
        transactionId = transactionId,
        apiResponse = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.diningAddCard(request) }
            }
        },
    )
    // A missing body means the add failed, so that response goes back unchanged and the follow-up
    // calls are skipped.
    if (response.response == null) return response

    // Fetch the member's cards and tier concurrently
    val getCardsDeferred = MileagePlusAPIV3.diningGetCards()
    val getMemberTierDeferred = MileagePlusAPIV3.diningGetMemberTier()
    // Both deferreds are created before either is awaited, so the two requests run at the same
    // time.
    val getCards: APIResponse<DiningGetCards> = getCardsDeferred.await()
    val getMemberTier: APIResponse<RNGetMemberTier> = getMemberTierDeferred.await()

    // Log results
    mplog("getCards != null? ${getCards != null}")
    // A null response or null result list counts as empty; this value is only logged.
    val isNotEmpty = getCards.response?.result?.isNotEmpty() ?: false
    mplog("isNot empty: $isNotEmpty")

    val tierLevel = getMemberTier.response?.tierLevel
    mplog("diningAddCard getMemberTier.response?.tierLevel: $tierLevel")
    // Only the tier decides enrollment; the card list does not affect the outcome.
    if (tierLevel != null) {
        mplog("enrollDining success!!! tierLevel: $tierLevel  ${getCards.response?.result?.size} result")
        Prefs.diningEnrolled = true
    } else {
        mplog("$$$$$$ enrollDining ERROR")
        // Replaces any earlier exception but keeps the add-card body, so callers see both data and
        // an error.
        response.exception = MPAPIServiceException(
            "700",
            "MPX",
            getStr(R.string.error_message_dining_enrollment_failure),
            title = getStr(R.string.error_title_dining_enrollment_failure),
        )
    }
    return response
}
