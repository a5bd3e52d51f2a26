/*
 * Fetches the signed-in member's config data and applies a fresh result to local preferences and
 * the cache. The customer id and user token come from Prefs, and if either is missing an error
 * response is returned with no network call. Otherwise a GET request is built with the member's
 * settings and passed to MileagePlusAPIV3.apiInVoke with a five-minute cache time. A request block
 * runs the client call on DISPATCHER_IO. When the result comes from the network without a service
 * exception, program statuses, user type, promo code and qm are stored, then the response is
 * cached and timestamped.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.setProgramStatus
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
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun configDataV3Block(): APIResponse<GetConfigDataV3> {
    mplog("customerId: ${Prefs.customerId}")
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // If either value is null, the function returns an error response with code "901" and no body.
    if (
        customerId == null
        || userToken == null
    ) return APIResponse(
        null,
        MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )

    val type = APIType.Main
    val functionId = "getConfigDataV3"

    val cacheTime = MileagePlusAPIV3.cacheTimeFiveMins

    // The same UUID goes into the request and to apiInVoke.
    val transactionId = generateUUID()

    /* create request object */
    val request = MPAPIRequestV2(
        api = type.value,
        data = MPAPIPayload(
            svcname = functionId,
            svcmethod = "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)
        if (type == APIType.MPGC && functionId != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
    }

    request.apply {
        /* add optional params */
        addDataParam("customerId", customerId)
        addDataParam("configVersion", 1)
        addDataParam("useDebugConfig", false)
        addDataParam("chaseUser", Prefs.isChaseMember)
        addDataParam("memberLevel", Prefs.memberLevel)

        // cardType is added only when Prefs holds one.
        Prefs.cardType?.let { cardType ->
            addDataParam("cardType", cardType)
        }
    }

    mplog("*** GetConfigData V3 Request: ${GSON.toJson(request)}")

    // apiInVoke gets a lambda that, when called, starts a new coroutine on DISPATCHER_IO and
    // returns its Deferred, with safeApiCall wrapping the client call.
    val response = MileagePlusAPIV3.apiInVoke(
        functionId = functionId,
        cls = GetConfigDataV3::class.java,
        cacheTime = cacheTime,
        apiType = type,
        transactionId = transactionId,
        requestBlock = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.getConfigDataV3(request)
                }
            }
        }
    ).also {
        // nothing to process without a response body
        val result = it.response ?: return@also
        // A service exception inside the body is copied onto the outer response, and all the side
        // effects below are skipped.
        result.exception?.let { e ->
            it.exception = e
        } ?: run {
            // These updates run only for a network result, and only while caching is enabled, so a
            // result served from the cache leaves Prefs unchanged.
            if (!it.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                // A "program" item sets its own status, a "folder" sets each child's status, and
                // other types are skipped. Each item with a promoCode overwrites
                // ppnPromoCodeStatus, so the last one in the list wins.
                result.configData?.mainItems?.forEach { item ->
                    when (item.type) {
                        "program" -> item.setProgramStatus()
                        "folder" -> item.folderItems?.forEach { folderItem ->
                            folderItem.setProgramStatus()
                        }
                    }
                    item.promoCode?.let { promoCode ->
                        Prefs.ppnPromoCodeStatus = promoCode
                    }
                }
                result.configData?.userType?.let { userType->
                    Prefs.userType = userType
                }
                result.qm?.let { qm->
                    mplog("set qm: $qm")
                    Prefs.useQM = qm
                }


                // The cache write and the "getConfigDataV3" timestamp are stored together, after
                // Prefs has been updated.
                result.saveToCache(GetConfigDataV3::class.java)
                Prefs.set(getTimestampKey("getConfigDataV3"), getCurrentEpochTime())
            }
        }
    }

    return response
}
