/*
 * Fetches the member's profile from the MPGC endpoint and copies the returned identity, balance
 * and contact fields into Prefs and the qm analytics helpers. The request is built from an auth
 * code, the stored customer id and a fresh transaction id. The network call is wrapped in a lambda
 * and handed to apiInVoke, which returns the result; that result may be marked fromCache. On a
 * successful body, state is saved and a fresh result is cached with a timestamp.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingMemID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.qmSetCustomerId
import com.obtenor.mpx.app.helper.qmSetFirstName
import com.obtenor.mpx.app.helper.qmSetLastName
import com.obtenor.mpx.app.helper.qmSetMPID
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MileagePlusAPIV3.getProfile(
    offlineAuthCode: String? = null,
    includeSecurityUpdate: Boolean
): APIResponse<GetProfileV2> {
    // The explicit code wins over the stored one; if both are null, the function returns an error
    // result with code "900" and sends no request.
    val authCode = offlineAuthCode ?: Prefs.offlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
        null
    )

    val apiType = APIType.MPGC
    val cacheTime = cacheTimeTenMins
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        apiType.value, payload = MPAPIPayload(
            "getProfile_v2", "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // With apiType fixed to MPGC and two different literals compared, this branch always runs,
        // so the transaction id is also sent as a URL query item.
        if (apiType == APIType.MPGC && "getProfile_v2" != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addExtraURLQueryItem("authenticationCode", authCode)
        addExtraURLQueryItem("includeSecurityUpdate", includeSecurityUpdate)
    }

    mplog("getProfile Request: ${GSON.toJson(request)}")

    // A lambda rather than a started Deferred, so the async request is only launched if apiInVoke
    // invokes it.
    val deferred = {
        GlobalScope.async(DISPATCHER_IO) {
            safeApiCall(
                apiCall = { MileagePlusAPIV3.apiClient.getProfileV2(request) }
            )
        }
    }

    val result: APIResponse<GetProfileV2> =
        apiInVoke("getProfile_v2", GetProfileV2::class.java, cacheTime, apiType, transactionId, deferred)

    val response = result.response
    if (response != null) {
        val exception = response.exception
        // An error carried inside a received body is copied onto the result so callers see it;
        // Prefs are left unchanged in that case.
        if (exception != null) {
            result.exception = exception
        } else {
            Prefs.memberID = response.memberId
            Prefs.memberIDHashed = response.mpxAppUserData?.mpHash
            Prefs.userToken = response.userToken

            Prefs.memberID?.let { qmSetMPID(it) }

            // Without profileData, only memberID, the hash and the token are updated, and nothing
            // is cached.
            response.profileData?.let { profileData ->
                Prefs.firstName = profileData.firstName
                Prefs.lastName = profileData.lastName
                Prefs.balance = profileData.newBalance
                Prefs.customerId = profileData.customerID.toString()
                Prefs.isChaseMember = profileData.isChaseMember()
                Prefs.memberLevel = profileData.memberLevel
                Prefs.emailAddress = profileData.emailAddress
                Prefs.zipCode = profileData.getZipCode()
                Prefs.cardType = profileData.cardType

                // These read the values back from Prefs, so analytics receive exactly what was
                // just stored.
                Prefs.customerId?.let { qmSetCustomerId(it) }
                Prefs.firstName?.let { qmSetFirstName(it) }
                Prefs.lastName?.let { qmSetLastName(it) }
                qmSendEvent(39, Prefs.memberLevel.toString())

                profileData.cardIndicator?.let {
                    qmSendEvent(38, it)
                }

                mplog("=== getProfile ===")
                mplog("memberID: ${Prefs.memberID}")
                mplog("customerId: ${Prefs.customerId}")
                // The token itself is never logged, only whether one is present.
                mplog("userToken: ${if (Prefs.userToken.isNullOrEmpty()) "none" else "<hidden>"}")
                mplog("memID: ${shoppingMemID}")
                // Only network results are written back, and only when caching is enabled; the
                // timestamp under this endpoint's key records when the copy was saved.
                if (!result.fromCache && cacheTime > cacheTimeNone) {
                    response.saveToCache(GetProfileV2::class.java)
                    Prefs.set(getTimestampKey("getProfile_v2"), currentEpochTime)
                }
            }
        }
    }

    return result
}
