/*
 * Files a support ticket with a comment, a contact type and an optional booking id as a
 * Priceline-type GET request. The customer id, user token and email must already be stored in
 * Prefs. The request goes through apiInVoke via a lambda that runs safeApiCall on the IO
 * dispatcher. Afterwards a body exception is moved onto the response, and otherwise the body may
 * be cached with a timestamp.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNSubmitSupportTicketATLResponse
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.ppnSubmitSupportTicketATL(comment: String, contactUsType: ContactUsType, bookingId: String?): APIResponse<PPNSubmitSupportTicketATLResponse> {

    val customerId = Prefs.customerId
    val token = Prefs.userToken
    val emailAddress = Prefs.emailAddress

    // All three values are read once from Prefs, and if any is null the call returns error "901"
    // with the missing member id message, even when only the email is absent.
    if (customerId == null || token == null || emailAddress == null) {
        return APIResponse(
            null,
            MPAPIServiceException(
                "901", "MPX", getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    val apiType = APIType.Priceline
    val responseClazz = PPNSubmitSupportTicketATLResponse::class.java
    val cacheTime = MileagePlusAPIV3.cacheTimeNone

    // fnName is the payload's function name and also the key handed to getTimestampKey in the
    // caching step.
    val fnName = "submitSupportTicketATL"
    val transID = generateUUID()

    val requestData = MPAPIRequestV2(apiType = apiType.value, payload = MPAPIPayload(fnName, "GET")).also {
        it.addCustomerId(Prefs.customerId)
        /* PPN Token */
        it.addUserToken(Prefs.userToken)

        // This transaction id is the same one passed to apiInVoke, which ties the request to the
        // call.
        it.addTransactionId(transID)

        // The data params carry the ticket content: the email is the Prefs value checked above,
        // and booking_id is added only when it is non-null.
        it.addDataParam("comment", comment)
        it.addDataParam("email", emailAddress)
        it.addDataParam("type", contactUsType)
        bookingId?.let { id ->
        it.addDataParam("booking_id", id)
        }
    }

    GSON.toJson(requestData).let {
        mplog(it)
    }

    // The lambda defers the request until apiInVoke invokes it, and each start is a new async job
    // on GlobalScope with DISPATCHER_IO.
    val apiCall: () -> Deferred<ApiResultV2<PPNSubmitSupportTicketATLResponse>> = {
        GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    (MileagePlusAPIV3.apiClient.ppnSubmitSupportTicketATL(requestData))
                }
        }
    }

    val response = MileagePlusAPIV3.apiInVoke(fnName, responseClazz, cacheTime, apiType, transID, apiCall)


    /* Save response to cache if needed */
    response.response?.let {
        /* No cache time specified or error? No caching. */
        it.exception?.let {
            // A body with an exception has it copied to response.exception and skips the run
            // branch, so an error body is never cached.
            response.exception = it
        } ?: run {
            // Caching needs a network result (not fromCache) and a cache time above cacheTimeNone,
            // and the epoch time saved under getTimestampKey(fnName) records when the body was
            // stored.
            if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(responseClazz)
                Prefs[getTimestampKey(fnName)] = getCurrentEpochTime()
            }
        }
    }

    return response
}
