package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingMemID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.carteraBrandId
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object MileagePlusAPIV3 {

    // Deletes a favorite from the user's data and refreshes the cached favorites
    suspend fun deleteUserDataFavorite(
        id: String,
        type: ProgramType,
        id2: String?= null
    ): APIResponse<UserFavoritesResponse> {
        val cacheTime = cacheTimeNone
        val customerId = Prefs.customerId
        val userToken = Prefs.userToken
        // Without a member ID or token, this returns a "901" error response right away and makes
        // no network call.
        if (customerId == null || userToken == null) return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
        val apiType = APIType.Main
        val serviceName = "deleteUserDataFavorite"
        // The same transaction ID goes into the request and into apiInVoke, so both refer to one
        // call.
        val transactionId = generateUUID()
        val reqData = MPAPIPayload(serviceName = serviceName, httpRequestType = "GET")
        val req = MPAPIRequestV2(apiType.value, payload = reqData)
        req.addCustomerId(customerId)
        req.addTransactionId(transactionId)
        req.addUserToken(userToken)

        if (apiType === APIType.MPGC && !serviceName.equals("addFOP")) {
            req.addExtraURLQueryItem("transactionID", transactionId)
        }

        req.addDataParam("customerId", customerId)
        req.addDataParam("id", id)
        req.addDataParam("type", type.type)

        // id2 is sent only when the caller gives one.
        if (id2 != null) {
            req.addDataParam("id2", id2)
        }

        // Shopping favorites also send the brand ID and shopping member ID with the request.
        if (type === ProgramType.Shopping) {
            req.addDataParam("brandId", carteraBrandId)
            req.addDataParam("mem_id", shoppingMemID)
        }

        return apiInVoke<UserFavoritesResponse>(
            functionName = serviceName,
            serviceResponse = UserFavoritesResponse::class.java,
            cacheTime = cacheTime,
            type = apiType,
            transactionId = transactionId,
            apiResponse = {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall {
                        apiClient.deleteUserDataFavoriteCall(req)
                    }
                }
            }
        ).also { ar ->
            ar.response?.let { response ->
                response.exception?.let { ar.exception = it } ?: response.favorites?.let { favorites ->
                    Prefs.favorites = favorites.size
                    // This runs only when the response has no exception and a favorites list. A
                    // server exception is copied to the returned result, and the stored count is
                    // left unchanged.
                    Prefs.favoritesDidUpdate = true

                    // The cache is refreshed only on that success path.
                    response.saveToCache(UserFavoritesResponse::class.java)
                }
            }
        }
    }

    private fun diningAddCardApiResponse(req: MPAPIRequestV2) =
        {
            GlobalScope.async(DISPATCHER_IO) {
                safeApiCall {
                    apiClient.diningAddCard(req)
                }
            }
        }
}
