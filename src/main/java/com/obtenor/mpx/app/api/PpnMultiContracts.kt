/*
 * Sends a Priceline hotel multi-contract request for the signed-in member on the IO dispatcher and
 * returns the wrapped result. It checks the stored credentials first. It then builds a GET payload
 * with room and comparison parameters and hands a deferred call to MileagePlusAPIV3.apiInVoke.
 * Finally it moves any error found inside the response body onto the outer APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNMultiContractResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

//region :: Multi Contract
/**
 * PPN Multi Contract
 * Priceline Hotel Multi Contract
 **/
internal suspend fun ppnMultiContracts(
    ppnBundle: String,
    roomPhotos: Int,
    roomBedding: Int,
    roomPhotoSize: String,
    filterRoomsByMilesPerDollar: Boolean,
    totalStayPrice: Double?,
    rewardMiles: Int?
): APIResponse<PPNMultiContractResponse> = withContext(DISPATCHER_IO) {
    val customerId: String? = Prefs.customerId
    val userToken: String? = Prefs.userToken
    // Both the stored customer ID and the user token are required; if either is null, no request
    // is sent and the caller gets a result with no response, error code 901 and the
    // missing-member-ID message.
    if (customerId == null || userToken == null) {
        return@withContext APIResponse(
            response = null, exception = MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    val type = APIType.Priceline
    val apiName = "multiContract"
    var cacheTime = MileagePlusAPIV3.cacheTimeNone

    // One generated transaction ID is written into the request and also passed to apiInVoke, so
    // both refer to the same call.
    val transactionId = generateUUID()

    val payload = MPAPIPayload(service = apiName, method = "GET")
    var request = MPAPIRequestV2(applicationId = type.value, payload = payload)
    request.addCustomerId(Prefs.customerId)
    request.addUserToken(Prefs.userToken)
    request.addTransactionId(transactionId)
    request.addDataParam("ppn_bundle", ppnBundle)
    request.addDataParam("room_photos", roomPhotos)
    request.addDataParam("room_bedding", roomBedding)
    request.addDataParam("room_photo_size", roomPhotoSize)
    // The filter flag is sent only when it is false; when it is true, the parameter is left out of
    // the request.
    if (!filterRoomsByMilesPerDollar) {
        request.addDataParam("filterRoomsByMilesPerDollar", false)
    }
    // The comparison block is added only when both values are present, e.g. 250.0 and 5000 become
    // compare = {all_in_total_stay_price: 250.0, reward_miles: 5000}; if either is null, nothing
    // is sent.
    if (totalStayPrice != null && rewardMiles != null) {
        val compare = mutableMapOf<String, Any>()
        compare["all_in_total_stay_price"] = totalStayPrice
        compare["reward_miles"] = rewardMiles
        request.addDataParam("compare", compare)
    }
    mplog(GSON.toJson(request))

    val multiContractApiResponse =
        MileagePlusAPIV3.apiInVoke<PPNMultiContractResponse>(
            apiName,
            PPNMultiContractResponse::class.java,
            cacheTime,
            type,
            transactionId,
            apiCall = {
                GlobalScope.async(DISPATCHER_IO) {
                    // apiInVoke receives a lambda that starts the network call as an async job on
                    // the IO dispatcher, wrapped in safeApiCall.
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient.ppnMultiContract(request)
                    }
                }
            }
        )

    multiContractApiResponse.response?.let {
        val exception = it.exception
        // An error reported inside the response body is copied to the returned APIResponse's
        // exception.
        if (exception != null) {
            multiContractApiResponse.exception = exception
        } else if (!multiContractApiResponse.fromCache) {
            // The response is cached and its timestamp stored under the API name's key only when
            // it did not come from the cache and cacheTime exceeds cacheTimeNone.
            if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(PPNMultiContractResponse::class.java)
                Prefs.set(getTimestampKey(apiName), currentEpochTime)
            }
        }
    }

    multiContractApiResponse
}
//endregion
