/*
 * Sends a CLO request to unlink one bank institution for the signed-in member and returns the
 * wrapped result. It reads the customer id and user token from Prefs and builds a GET request,
 * which it logs as JSON. It then passes a deferred call to MileagePlusAPIV3.apiInVoke. Afterwards,
 * any exception carried inside the response body is copied onto the outer wrapper; otherwise the
 * result may be saved to cache.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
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
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUnlinkBankInstitutionResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun cloUnlinkBankInstitution(id: String?): APIResponse<CLOUnlinkBankInstitutionResponse> {

    val customerId = Prefs.customerId
    val userTokenId = Prefs.userToken

    // If either value is missing, no request is sent and a 901 MPX error with the missing-member
    // message is returned instead.
    if (customerId == null || userTokenId == null) {
        return APIResponse(
            response = null,
            MPAPIServiceException(
                responseStatusCode = "901",
                responseType = "MPX",
                responseDisplayMessage = getStr(R.string.error_missing_mp_member_id)
            )
        )
    }

    val apiType = APIType.CLO
    val appId = "UnlinkMpxUserAccounts"
    // The same transaction id is sent in the request and given to apiInVoke as businessId, so both
    // sides share one identifier.
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(
        apiType = apiType.value,
        payload = MPAPIPayload(appId = appId, httpMethod = "GET")
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userTokenId)
        // The id is passed through as the InstitutionId data param as given, including when it is
        // null.
        addDataParam("InstitutionId", id)
    }.also {
        mplog(GSON.toJson(it))
    }
    // Because cacheTime equals cacheTimeNone, the save-to-cache condition below is never met and
    // every successful result is returned without being stored.
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val response = MileagePlusAPIV3.apiInVoke(
        appId = appId,
        classOf = CLOUnlinkBankInstitutionResponse::class.java,
        cacheTime = cacheTime,
        apiType = apiType,
        businessId = transactionId) {
        // The lambda hands apiInVoke a Deferred started in GlobalScope on the IO dispatcher, with
        // safeApiCall wrapping the client call.
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.cloUnlinkBankInstitutions(request) }
        }
    }
    response.let {
        // api call success response, either from cache or not
        it.response?.let {
            // check and set exception from api if it exists
            if (it.exception != null)
            {
                // An error in the body is lifted onto the outer wrapper, so callers can check a
                // single exception field.
                response.exception = it.exception
            }
            else
            {
                if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    it.saveToCache(CLOUnlinkBankInstitutionResponse::class.java)
                    Prefs.set(getTimestampKey(appId),
                        getCurrentEpochTime()
                    )
                }
            }
        }
    }
    return response
}
