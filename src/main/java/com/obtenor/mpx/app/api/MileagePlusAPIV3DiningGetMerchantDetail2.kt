/*
 * Loads the details of one dining merchant, looked up by numeric id, from the reward network
 * service. It builds a GET request for merchants/<id> tagged with the customer and transaction
 * IDs, logs it, and passes a lambda that starts the call to MileagePlusAPIV3.apiInVoke. If the
 * returned merchant body contains an exception, that exception is promoted onto the APIResponse.
 * Unlike the tier lookup, no member ID is needed and nothing is written to Prefs.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.diningGetMerchantDetail(id: Int): APIResponse<DiningMerchant> {
    mplog("[DEBUG] launching dining getMerchantDetails in thread: ${Thread.currentThread().name}")

    val apiType = APIType.RewardNetwork
    val endPointName: String = "diningGetMerchantDetails"
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()

    // The id is inserted into the path as it is, so id 42 gives "merchants/42".
    val request = MPAPIRequestV2(
        tokenApiType = apiType.value,
        mpApiPayload = MPAPIPayload(
            url = "merchants/$id",
            method = "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && endPointName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
    }
    mplog("=== /merchants/$id ===")
    val reqJson = GSON.toJson(request)
    mplog(reqJson)

    val apiResponse = MileagePlusAPIV3.apiInVoke(
        endPointName,
        DiningMerchant::class.java,
        cacheTime,
        apiType,
        transactionId,
        {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.diningGetMerchantDetail(request)
                }
            }
        }
    )

    // An exception inside the body overwrites any exception apiResponse already held, and the
    // merchant object stays in response either way.
    apiResponse.response?.let { merchant ->
        merchant.exception?.let {
            apiResponse.exception = it
        }
    }

    return apiResponse
}
