/*
 * Builds and sends the getSpecialBanners request, but only when Prefs holds a customer id;
 * otherwise it returns an APIResponse carrying a 901 MPX error with no data. With an id, it
 * assembles an MPAPIRequestV2 of type Main with customer, transaction and data parameters. It then
 * hands a specialBannersAsync factory to MileagePlusAPIV3.apiInVoke with a five-minute cache time
 * and the same transaction id. Finally it lifts any nested response exception onto the returned
 * APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.atl.GetSpecialBannersResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

/**
 * @param userInfo JSON such as {"type":"U","value":<e-mail>,"flag":"ALT1"}
 */
suspend fun specialBannersRequest(userInfo: String): APIResponse<GetSpecialBannersResponse> {
    // A null customer id skips the whole block and falls through to the 901 error response below.
    return Prefs.customerId?.let { customerId ->
        val apiType = APIType.Main
        val cacheTime = MileagePlusAPIV3.cacheTimeFiveMins
        val transactionId = generateUUID()
        val payload = MPAPIPayload(methodName = "getSpecialBanners", method = "POST")
        val request = MPAPIRequestV2(
            type = apiType.value,
            payload = payload,
        ).apply {
            addCustomerId(Prefs.customerId)
            addTransactionId(transactionId)
            if (apiType == APIType.MPGC && "getSpecialBanners" != "addFOP") {
                addExtraURLQueryItem("transactionID", transactionId)
            }
            // The customerId value here comes from the let, userInfo is passed through as the raw
            // JSON string, and chaseUser and memberLevel are read from Prefs at call time.
            addDataParam("customerId", customerId)
            addDataParam("userInfo", userInfo)
            addDataParam("useDebugConfig", false)
            addDataParam("chaseUser", Prefs.isChaseMember)
            addDataParam("memberLevel", Prefs.memberLevel)

        }
        // A factory lambda is passed instead of a started Deferred, so no network work begins
        // until apiInVoke invokes it.
        MileagePlusAPIV3.apiInVoke(
            methodName = "getSpecialBanners",
            clazz = GetSpecialBannersResponse::class.java,
            cacheTime = cacheTime,
            apiType = apiType,
            transactionId = transactionId,
            apiCall = specialBannersAsync(request)
        ).apply {
            // Copying a nested exception up lets callers check a single field; a null nested
            // exception leaves the outer exception unchanged.
            val err = this.response?.exception
            if (err != null)
                this.exception = err
        }
    } ?: APIResponse(null, MPAPIServiceException(errorCode = "901",
        serviceName = "MPX",
        errorMessage = getStr(R.string.error_missing_mp_member_id)), null)
}
