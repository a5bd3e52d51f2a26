/*
 * Fetches the signed-in member's dining tier from the reward network service and saves the tier
 * level into Prefs. The function returns early with a local error when no member ID is stored.
 * Otherwise it builds a GET request for members/<id>, tags it with the customer and transaction
 * IDs, and logs it as JSON. It then hands MileagePlusAPIV3.apiInVoke a lambda that starts the
 * call. Afterwards an exception embedded in the response body is copied onto the APIResponse, and
 * the tier is stored only when there is no such exception.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.rewardnetwork.RNGetMemberTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.diningGetMemberTier(): APIResponse<RNGetMemberTier> {
    // Without a stored member ID there is no URL to request, so no network call is made and the
    // response carries only a local exception with code "901" and source "MPX".
    val memberID = Prefs.memberID ?: return APIResponse(
        null,
        MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )

    val apiType = APIType.RewardNetwork
    val endPointName: String = "diningGetMemberTier"
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // The same UUID goes into the request and into the apiInVoke call, so both carry one
    // transaction ID.
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        tokenApiType = apiType.value,
        mpApiPayload = MPAPIPayload(
            url = "members/$memberID",
            method = "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && endPointName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
    }
    mplog("=== $endPointName request ===")
    val reqJson = GSON.toJson(request)
    mplog(reqJson)

    // The HTTP call only starts when apiInVoke invokes the lambda, which then runs it in
    // GlobalScope on the IO dispatcher, wrapped by safeApiCall.
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        endPointName,
        RNGetMemberTier::class.java,
        cacheTime,
        apiType,
        transactionId,
        {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.diningGetMemberTier(request)
                }
            }
        }
    )

    // A service exception takes precedence; otherwise the tier level is stored.
    apiResponse.response?.let { memberTier ->
        memberTier.exception?.let { exception ->
            apiResponse.exception = exception
        } ?: memberTier.tierLevel?.let { tierLevel ->
            Prefs.apply {
                // rnMemberTier is written only when tierLevel is non-null, so a null tier leaves
                // the previously stored value untouched.
                rnMemberTier = tierLevel
            }
        }
    }

    return apiResponse
}
