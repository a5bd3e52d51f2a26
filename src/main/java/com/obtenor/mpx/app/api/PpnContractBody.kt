/*
 * Requests a Priceline-type hotel contract for a chosen room bundle and returns it wrapped in an
 * APIResponse. It first requires a stored customer id and user token, then builds an
 * MPAPIRequestV2 that carries those credentials, a fresh transaction id, the room display options
 * and the room's previously shown price details. MileagePlusAPIV3.apiInVoke runs the client call,
 * which is held in a lambda, and a service exception found in the returned body is lifted onto the
 * outer response.
 */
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNContractResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.ppnContractBody(
    ppnBundle: String, roomPhotos: Int, roomBedding: Int, roomPhotoSize: String,
    previousPricePerNight: Double,
    previousRewardMiles: Int,
    previousRatePlanCode: String,
    previousRoomSquareFootage: Double,
    previousRoomTitle: String,
    previousTotalStayPrice: Double
): APIResponse<PPNContractResponse> {
    // With no stored customer id the function returns at once with no data and a 901 MPX error, so
    // no request is built or sent.
    Prefs.customerId ?: return APIResponse(
        null,
        MPAPIServiceException(
            "901", "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )
    // The user token is checked the same way, and both must be present before the request below
    // reads them.
    Prefs.userToken ?: return APIResponse(
        null,
        MPAPIServiceException(
            "901", "MPX",
            getStr(
                R.string.error_missing_mp_member_id
            )
        ),
        null
    )

    val apiResponseClass = PPNContractResponse::class.java
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val operationName = "contract"
    val apiType = APIType.Priceline
    // One UUID serves as the request's transaction id and is also handed to apiInVoke, which ties
    // the sent request to its handling.
    val guid = generateUUID()

    val payload = MPAPIPayload(
        operation = operationName,
        method = "GET",
    )

    val request = MPAPIRequestV2(apiType.value, payload = payload)
        .apply {
            addCustomerId(Prefs.customerId)
            addUserToken(Prefs.userToken)
            addTransactionId(guid)
            addDataParam(
                key = "ppn_bundle",
                value = ppnBundle
            )

            addDataParam(
                key = "room_photos",
                value = roomPhotos
            )

            addDataParam(
                key = "room_bedding",
                value = roomBedding
            )

            addDataParam(
                key = "room_photo_size",
                value = roomPhotoSize
            )
            // The six values of the room as previously shown go under the single confirmation key
            // as one map, not as separate top-level params.
            addDataParam(key = "confirmation", value = mapOf(
                "price_per_night" to previousPricePerNight,
                "reward_miles" to previousRewardMiles,
                "rate_plan_code" to previousRatePlanCode,
                "room_square_footage" to previousRoomSquareFootage,
                "title" to previousRoomTitle,
                "total_stay_price" to previousTotalStayPrice
            ))
        }
    // The JSON string is built only for logging, and ppnContract receives the request object
    // itself.
    val json = GSON.toJson(request)
    mplog(json)

    // Creating the lambda starts no work. Each time it is invoked, it launches a new async job on
    // DISPATCHER_IO in GlobalScope, not in the receiver scope, and safeApiCall wraps the client
    // call in an ApiResultV2.
    val servicePipeline: () -> Deferred<ApiResultV2<PPNContractResponse>> = {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.ppnContract(
                    request
                )
            }
        }
    }

    val apiResponse = MileagePlusAPIV3.apiInVoke(
        operationName,
        apiResponseClass,
        cacheTime,
        apiType,
        guid,
        servicePipeline
    )

    // Surface a service error from the body; otherwise cache a fresh result
    apiResponse.response?.let { response ->
        val exception = response.exception
        // A service error carried in the body is copied to the outer exception, so callers check
        // one field for failure.
        if (exception != null) {
            apiResponse.exception = exception
        } else if (!apiResponse.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
            response.saveToCache(apiResponseClass)
            Prefs.set(getTimestampKey(operationName), getCurrentEpochTime())
        }
    }
    return apiResponse
}
