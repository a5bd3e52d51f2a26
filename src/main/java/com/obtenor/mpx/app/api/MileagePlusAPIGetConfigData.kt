/*
 * Requests the remote configuration for the stored customer and copies its mpxV2 section into
 * Prefs as feature switches, user type, Visa bonus text and Visa banner links. Prefs are only
 * written when the response has no exception and did not come from cache; then the response is
 * also cached and the "getConfigData" timestamp is set. Without a stored customer ID no request is
 * made.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetConfigData

internal suspend fun MileagePlusAPI.requestGetConfigData() : APIResponse<GetConfigData> {

    val customerId = Prefs.customerId
        ?: return APIResponse(null, MPAPIServiceException("901", "MPX",
            getStr(R.string.error_missing_mp_member_id)), null)

    // Values are sent as data params here rather than as URL query items.
    val apiRequest = MPAPIRequest("getConfigData", hasDataParams = true).apply {
        addDataParam("customerId", customerId)
        addDataParam("configVersion", 5)
        addDataParam("useDebugConfig", false)
        addDataParam("chaseUser", Prefs.isChaseMember)
        addDataParam("memberLevel", Prefs.memberLevel)
    }

    return apiProxyAsync<GetConfigData>("getConfigData", apiRequest, GetConfigData::class.java,
        cacheTime = cacheTimeFiveMins, apiType = APIType.Main).apply {
        response?.let {
            // A service exception inside the payload is lifted onto the outer response, so callers
            // check one error field; a null one leaves the outer field as it was.
            it.exception?.let { serviceException ->
                exception = serviceException
            }
            if (it.exception == null && !fromCache) {
                it.mpxV2?.let { mpxV2 ->
                    mpxV2.clearActivityBundleOutState?.let { clearActivityBundleOutState ->
                        Prefs.clearActivityBundleOutState = clearActivityBundleOutState
                    }
                    // Each missing switch falls back to a fixed state, so a switches object with
                    // only all set still resets the others, e.g. visa to "remove" and dining to
                    // "off".
                    mpxV2.switches?.let { switches ->
                        Prefs.programStateAll = switches.all ?: "on"
                        Prefs.programStateEGift = switches.eGift ?: "on"
                        Prefs.programStateVisa = switches.visa ?: "remove"
                        Prefs.programStateDining = switches.dining ?: "off"
                        Prefs.programStateShopping = switches.shopping ?: "off"
                        Prefs.programStateButton = switches.button ?: "off"
                    }
                    mpxV2.userType?.let { userType ->
                        Prefs.userType = userType.toInt()
                    }
                    // A missing visaBonus leaves the earlier stored bonus values in place.
                    mpxV2.visaBonus?.let { visaBonus ->
                        Prefs.visaBonusAmount = visaBonus.bonusAmount
                        Prefs.visaBonusHeader = visaBonus.bonusHeader
                        Prefs.visaBonusText = visaBonus.bonusText
                    }
                    // These three are assigned even when visaBanners is null, which clears any
                    // stored banner values.
                    Prefs.visaBannerOfferUrl = mpxV2.visaBanners?.offerURL
                    Prefs.visaBannerTosUrl = mpxV2.visaBanners?.tosURL
                    Prefs.visaBannerTosTitle = mpxV2.visaBanners?.tosTitle
                }

                it.saveToCache(GetConfigData::class.java)
                Prefs.set(getTimestampKey("getConfigData"), getCurrentEpochTime())
            }
        }
    }
}
