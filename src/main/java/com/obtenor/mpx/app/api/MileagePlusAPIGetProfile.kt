/*
 * Loads the member profile through MileagePlusAPI.apiProxyAsync and copies its fields into Prefs.
 * Only for responses not served from cache does it then write the body to cache, record a fetch
 * timestamp, store favorites and run the Visa offers check. Every return after the request hands
 * back the same proxy response object, whose exception field carries any failure.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2

suspend fun requestGetProfile(offlineAuthCode: String? = null, includeSecurityUpdate: Boolean): APIResponse<GetProfileV2?> {
    // An explicit offlineAuthCode argument wins over Prefs.offlineAuthCode; when both are null the
    // call ends here with a locally built "900" exception and no request is sent.
    val authCode = offlineAuthCode ?: Prefs.offlineAuthCode
        ?: return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(com.obtenor.mpx.app.R.string.error_missing_auth_code)),
            null)

    val request =
        MPAPIRequest(
            "getProfile_v2",
            "GET").apply {
                addExtraURLQueryItem("authenticationCode", authCode)
                addExtraURLQueryItem("includeSecurityUpdate", includeSecurityUpdate)
            }

    // Passes MileagePlusAPI.cacheTimeNone as the cache time, while the sibling profile calls leave
    // that argument at its default.
    val proxyResponse =
        MileagePlusAPI.apiProxyAsync<GetProfileV2>(
            apiName = "getProfile_v2",
            request = request,
            GetProfileV2::class.java,
            MileagePlusAPI.cacheTimeNone,
            cacheApiType = APIType.MPGC
        )

    val response = proxyResponse.response
        ?: return proxyResponse

    // Copies the body's own service error onto the proxy response so callers check one exception
    // field; no Prefs are written in that case.
    if (response.exception != null) {
        proxyResponse.exception = response.exception
        return proxyResponse
    }

    // Member ID and hash are stored before the profileData check, so they update even when the
    // body lacks profile data.
    Prefs.memberID = response.memberId
    Prefs.memberIDHashed = response.mpxAppUserData?.mpHash

    val profileData = response.profileData
        ?: return proxyResponse

    Prefs.firstName = profileData.firstName
    Prefs.lastName = profileData.lastName
    Prefs.balance = profileData.newBalance
    Prefs.customerId = profileData.customerID.toString()
    Prefs.isChaseMember = profileData.isChaseMember()
    Prefs.memberLevel = profileData.memberLevel
    Prefs.emailAddress = profileData.emailAddress
    Prefs.zipCode = profileData.getZipCode()

    mplog("customerId: ${profileData.customerID}")
    mplog("getProfile: saved last name: ${Prefs.lastName} zipCode: ${Prefs.zipCode}")

    // A cached response still refreshes the Prefs above but skips caching, the timestamp,
    // favorites and the Visa check below.
    if (proxyResponse.fromCache) {
        return proxyResponse
    }

    response.saveToCache(GetProfileV2::class.java)
    Prefs[getTimestampKey("getProfile_v2")] = getCurrentEpochTime()

    // With no favorites list, Prefs.favorites keeps its earlier value.
    response.mpxAppUserData?.favorites?.let { faves ->
        Prefs.favorites = faves.size
        UserFavoritesResponse(faves).saveToCache(UserFavoritesResponse::class.java)
    }

    Prefs.mpIdVisa = response.mpxAppUserData?.mpHashVisa
    mplog("enrollVisa: ${response.mpxAppUserData?.enrollVisa}")
    // Any enrollVisa above zero sets vcnGotBonus true; zero sets it false yet still runs
    // vcnCheckOffers.
    response.mpxAppUserData?.enrollVisa?.let {
        Prefs.vcnGotBonus = it > 0

        // Check Visa Status
        MileagePlusAPIV3.vcnCheckOffers().await().let { vcnCheckOffersProxyResponse ->
            mplog("Check Visa Status: ${vcnCheckOffersProxyResponse.response?.cardsEnrolled?.size} enrolled cards. Prefs.vcnEnrolled: ${Prefs.vcnEnrolled}")
            vcnCheckOffersProxyResponse.response?.cardsEnrolled?.let { enrolledCards ->
                Prefs.vcnEnrolledCards = enrolledCards.toMutableSet()
                // vcnEnrolled is only set true here, so an empty card list leaves its previous
                // value.
                if (enrolledCards.isNotEmpty()) {
                    Prefs.vcnEnrolled = true
                    mplog("*** Enrolled cards from vcnCheckOffers ***")
                    enrolledCards.forEach {
                        mplog(it)
                    }
                }
            }
        }

    } ?: run {
        // Reached when enrollVisa is null, and also when the chain above yields null, as when
        // vcnCheckOffers returns no response or no cardsEnrolled.
        mplog("enrollVisa is missing")
        Prefs.vcnEnrolled = false
    }

    return proxyResponse
}
