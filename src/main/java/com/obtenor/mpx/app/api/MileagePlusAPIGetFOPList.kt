/*
 * Loads the saved forms of payment and logs how many arrived. For a successful response that did
 * not come from cache, it caches the response, stamps the "getFOPList" timestamp and recomputes
 * Prefs.defaultFOP from the list. Cached responses are logged but change no Prefs.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList

internal suspend fun MileagePlusAPI.requestGetFOPList(fetchNewData: Boolean) : APIResponse<GetFOPList> {

    val authc = Prefs.offlineAuthCode
        ?: return APIResponse(null, MPAPIServiceException("900", "MPX",
            getStr(R.string.error_missing_auth_code)), null)

    // This reset comes after the auth-code check, so an early return leaves the stored timestamp
    // untouched.
    if (fetchNewData) {
        Prefs.set(getTimestampKey("getFOPList"), 0L)
    }

    val apiRequest = MPAPIRequest("getFOPList", "GET", hasDataParams = false).apply {
        addExtraURLQueryItem("authenticationCode", authc)
    }

    return apiProxyAsync<GetFOPList>("getFOPList", apiRequest, GetFOPList::class.java,
        cacheTime = cacheTimeOneHour, apiType = APIType.MPGC).apply {
        response?.let {
            it.exception?.let { serviceException ->
                exception = serviceException
            }
            // A response with a null fopList is neither logged, cached nor timestamped.
            if (it.exception == null) {
                it.fopList?.let { fopList ->
                    mplog("FOPs: ${fopList.size}")
                    if (!fromCache) {
                        it.saveToCache(GetFOPList::class.java)
                        Prefs.set(getTimestampKey("getFOPList"), getCurrentEpochTime())

                        // Cleared first so that a list with no flagged entry, or an empty list,
                        // leaves no stale default.
                        Prefs.defaultFOP = null
                        // A single entry becomes the default whether or not it is flagged as the
                        // default wallet.
                        if (fopList.size == 1) {
                            Prefs.defaultFOP = fopList[0].fop
                        } else {
                            // Every flagged entry overwrites the previous one, so with entries A,
                            // B and C where B and C are flagged, C ends up as the default.
                            for (item in fopList) {
                                if (item.fop.isDefaultMileagePlusWallet) {
                                    Prefs.defaultFOP = item.fop

                                    mplog("${item.fop.maskedCardNumber} IS the default fop. ${item.fop.isDefaultMileagePlusWallet}")
                                    mplog("********* Saved default FOP: ${Prefs.defaultFOP}")
                                } else {
                                    mplog("${item.fop.maskedCardNumber} is NOT the default fop. ${item.fop.isDefaultMileagePlusWallet}")
                                }
                            }
                        }

                        mplog("defaultFOP: ${Prefs.defaultFOP}")
                    }
                }
            }
        }
    }
}
