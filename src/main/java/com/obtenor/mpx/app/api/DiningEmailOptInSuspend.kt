/*
 * Opts the stored member into dining email with a JSON PATCH to members/{memberId} on the
 * RewardNetwork API. The request carries the stored email address and emailOptIn set to true. With
 * no member ID it returns a 901 error without sending anything. After logging the serialized
 * request it calls through apiInVoke. Any exception found inside the response body is then copied
 * onto the response itself.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.response.DiningEmailOptInResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** Opts the member into email with a PATCH to members/{memberId} */
suspend fun diningEmailOptInSuspend(
): APIResponse<DiningEmailOptInResponse> {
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
    
    val slbServiceName = "diningEmailOptIn"
    val apiType = APIType.RewardNetwork
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()

    // The member ID is placed in the path, e.g. member "A1" gives "members/A1".
    val request: MPAPIRequestV2 = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(
            path = "members/$memberId",
            httpMethod = "PATCH",
        ),
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        setJsonPost()
        addApiDataParams(
            mapOf(
                "email" to Prefs.emailAddress,
                "emailOptIn" to true
            )
        )
    }

    mplog("=== diningEmailOptIn request ===")
    // The whole request, including the email address, is written to the log.
    mplog(GSON.toJson(request))

    val response = MileagePlusAPIV3.apiInVoke(
        slbServiceName = slbServiceName,
        modelClass = DiningEmailOptInResponse::class.java,
        cacheTimeInHours = cacheTime,
        apiType = apiType,
        transactionId = transactionId,
        apiResponse = {
            GlobalScope.async(DISPATCHER_IO) {
                // The client call runs on the IO dispatcher inside safeApiCall, and apiInVoke
                // awaits the resulting deferred.
                MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.diningEmailOptIn(request) }
            }
        },
    )

    // Surface an error carried in the response body
    val modelError = response.response?.exception
    // A body-level error overwrites the response's own exception; without one the existing
    // exception is left as it was.
    if (modelError != null) {
        response.exception = modelError
    }
    
    return response
}
