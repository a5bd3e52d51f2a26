package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNCancelResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNContractResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object MileagePlusAPIV3 {

    @Throws(Exception::class)
    suspend fun ppnCancel(ppnBundle: String, bookingId: String): APIResponse<PPNCancelResponse> {
        // Both values must be present before any request is built; if either is null, the caller
        // gets a "901" error response and no network call is made.
        val customerId = Prefs.customerId
        val userToken = Prefs.userToken
        if (customerId == null || userToken == null) {
            return APIResponse(
                null,
                MPAPIServiceException(
                    "901",
                    "MPX",
                    getStr(R.string.error_missing_mp_member_id)
                ),
                null
            )
        }
        val ppnCancelAction = "cancel"
        val cacheType = APIType.Priceline
        // With the TTL at cacheTimeNone, the save step below does not run, so every cancel result
        // comes from the network.
        val cacheTTLSeconds = cacheTimeNone
        // The same id goes into the request and to apiInVoke, which ties this call to its result.
        val transactionID = generateUUID()
        val mpRequest = MPAPIRequestV2(
            actionType = cacheType.value,
            payload = MPAPIPayload(
                action = ppnCancelAction,
                method = "GET",
            )
        )
        mpRequest.addCustomerId(Prefs.customerId)
        mpRequest.addUserToken(Prefs.userToken)
        mpRequest.addTransactionId(transactionID)
        mpRequest.addDataParam("ppn_bundle", ppnBundle)
        mpRequest.addDataParam("booking_id", bookingId)

        val mpApiStringify = GSON.toJson(mpRequest)
        mplog(mpApiStringify)

        val ppnCancelDeferred =
            apiInVoke(ppnCancelAction, PPNCancelResponse::class.java, cacheTTLSeconds, cacheType, transactionID) {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall {
                        apiClient.ppnCancel(mpRequest)
                    }
                }
            }
        ppnCancelDeferred.apply {
            response?.run {
                // A failure inside the response is copied onto the returned result so that callers
                // can check a single exception field.
                if (exception != null) {
                    ppnCancelDeferred.exception = exception
                } else if (!ppnCancelDeferred.fromCache) {
                    if (cacheTTLSeconds > cacheTimeNone) {
                        saveToCache(PPNCancelResponse::class.java)
                        // The per-action timestamp is stored alongside the cached body and marks
                        // when that body was saved.
                        Prefs.set(getTimestampKey(ppnCancelAction), getCurrentEpochTime())
                    }
                }
            }
        }
        return ppnCancelDeferred
    }

    private fun ppnContractDeferred(
        mpRequest: MPAPIRequestV2
    ): Deferred<ApiResultV2<PPNContractResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            safeApiCall {
                apiClient.ppnContract(request = mpRequest)
            }
        }
    }
}
