package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.dining.response.DiningAddCard
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.CheckOfferEligibility

object MileagePlusAPI {

    suspend fun checkOfferEligibility(merchantId: String, purchaseAmount: String): APIResponse<out CheckOfferEligibility> {
        // Without an auth code no request is sent and the caller gets a "900" error instead.
        val onlineAuthCode = Prefs.getOnlineAuthCode() ?: return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code)
            ),
            null
        )

        val request = MPAPIRequest(requestName = "checkOfferEligibility", postMethod = "POST", isPostMethod = false)
        request.addApiDataParams(
            mutableMapOf(
                "authenticationCode" to onlineAuthCode,
                "includeDeemMerchants" to false,
                "merchantID" to merchantId,
                "purchaseAmount" to purchaseAmount,
                "currency" to "USD"
            )
        )

        val response = apiProxyAsync("checkOfferEligibility", request, CheckOfferEligibility::class.java, type = APIType.MPGC)
        // Surface a service error carried inside the payload on the wrapper
        response.response?.exception?.let { response.exception = it }

        return response
    }

    suspend fun deleteUserDataFavorite(id: String, type: ProgramType) : APIResponse<out UserFavoritesResponse> {
        // A missing customer ID short-circuits with a "901" error before any request is built.
        val customerId = Prefs.getCustomerId() ?: return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )

        val request = MPAPIRequest(requestName = "deleteUserDataFavorite", isPostMethod = true)
        request.addDataParam("customerId", customerId)
        request.addDataParam("id", id)
        // The "type" parameter is left out entirely when the program type has no value.
        type.type?.let { request.addDataParam("type", it) }

        val response = apiProxyAsync("deleteUserDataFavorite", request, UserFavoritesResponse::class.java)
        val result = response.response
        if (result != null) {
            val exception = result.exception
            // A service error inside the payload is moved onto the wrapper, and nothing is cached.
            if (exception != null) {
                response.exception = exception
            } else if (!response.fromCache) {
                saveToCache(result as MPAPIResponse, UserFavoritesResponse::class.java)
                // The timestamp is stored under the getUserDataFavorite key, not under this
                // request's name.
                Prefs.set(getTimestampKey("getUserDataFavorite"), currentEpochTime)
            }
        }

        return response
    }

    suspend fun diningAddCard(cards: List<String>) : APIResponse<out DiningAddCard> {
        // A missing member ID returns the same "901" error without calling the service.
        val mp = Prefs.getMemberID() ?: return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )

        val request = MPAPIRequest(requestName = "addCardDining", postMethod = "GET", isPostMethod = true)
        val cardsParam = cards.map { mapOf("maskedCardNumber" to it) }
        val params = mapOf(
            "mp" to mp,
            "lastName" to Prefs.getLastName(),
            "cards" to cardsParam
        )
        request.addDataParams(params)

        val addCardResponse = apiProxyAsync("addCardDining", request, DiningAddCard::class.java, 0, APIType.Main)
        // Enrollment is checked only when the add-card call returned a payload.
        if (addCardResponse.response != null) {
            // Both follow-up requests are started before either is awaited, so they run
            // concurrently.
            val getCardsDeferred = MileagePlusAPIV3.diningGetCards()
            val getMemberTierDeferred = MileagePlusAPIV3.diningGetMemberTier()

            val getCards = getCardsDeferred.await()
            val getMemberTier = getMemberTierDeferred.await()

            mplog("getCards != null? ${getCards != null}")
            mplog("isNot empty: ${getCards.response?.result?.isNotEmpty() == true}")
            mplog("getMemberTier.response?.tierLevel: ${getMemberTier.response?.tierLevel}")

            // Success depends only on a non-null tier level; the card list is only logged.
            if (getMemberTier.response?.tierLevel != null) {
                mplog("enrollDining success!!! tierLevel: ${getMemberTier.response?.tierLevel}  ${getCards.response?.result?.size} result")
                Prefs.setDiningEnrolled(true)
            } else {
                mplog("\$\$\$\$\$\$ enrollDining ERROR")
                // The add-card payload is kept, but this "700" error marks enrollment as failed.
                addCardResponse.exception = MPAPIServiceException(
                    "700",
                    "MPX",
                    getStr(R.string.error_message_dining_enrollment_failure),
                    errorTitle = getStr(R.string.error_title_dining_enrollment_failure)
                )
            }
        }

        return addCardResponse
    }

}
