/*
 * Loads the member's remote configuration and copies its feature switches, user type and visa
 * offer details into Prefs. It needs both a customer ID and a user token in Prefs, and without
 * either it returns error "901" without any network call. The request carries the customer,
 * transaction and token headers plus data parameters built from member state in Prefs. It goes
 * through MileagePlusAPIV3.apiInVoke on the IO dispatcher. Only a fresh, error-free response
 * updates Prefs, the cache and the "getConfigData" timestamp, in that order. Unlike the balance
 * call, this function has no argument to force a refresh.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.largeLog
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetConfigData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getConfigDataResponse(): APIResponse<GetConfigData> {

    mplog("customerId: ${Prefs.customerId}")

    val customerId = Prefs.customerId ?: return APIResponse(
        null,
        MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
        null
    )

    // A missing token gives the same code and message as a missing customer ID, so callers cannot
    // tell the two cases apart.
    val accessToken = Prefs.userToken ?: return APIResponse(
        null,
        MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
        null
    )

    val type = APIType.Main
    val cacheLength = MileagePlusAPIV3.cacheTimeDefault
    val transactionID = generateUUID()

    val request = MPAPIRequestV2(
        apiRequestType = type.value,
        payload = MPAPIPayload(
            "getConfigData", "GET", null, null, null, null, null, null, null, null, null, null, false
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionID)
        addUserToken(accessToken)
        // The type is Main, so this branch never runs and the transaction ID is not added as a
        // query item.
        if (type == APIType.MPGC && "getConfigData" != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionID)
        }
        // The non-null local copy is used here, while the header above reads Prefs again.
        addDataParam("customerId", customerId)
        addDataParam("configVersion", 5)
        addDataParam("useDebugConfig", false)
        addDataParam("chaseUser", Prefs.isChaseMember)
        addDataParam("memberLevel", Prefs.memberLevel)
        // The card type is sent only when Prefs has one, and is left out of the request otherwise.
        Prefs.cardType?.let { addDataParam("cardType", it) }
    }

    mplog("*** GetConfigData Request: $transactionID")

    val baseResponse = MileagePlusAPIV3.apiInVoke(
        endpoint = "getConfigData",
        responseClass = GetConfigData::class.java,
        validFor = cacheLength,
        apiType = type,
        transactionId = transactionID,
        apiResponse = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.getConfigData(request)
                }
            }
        }
    )

    // The whole response is serialized and logged before any error handling, including cached or
    // failed results.
    largeLog("TEST", "*** GetConfigData Response: ${GSON.toJson(baseResponse)}")
    baseResponse.response?.let {
        it.exception?.let { ex ->
            baseResponse.exception = ex
        } ?: run {
            if (!baseResponse.fromCache
                && cacheLength > MileagePlusAPIV3.cacheTimeNone
            ) {
                // If mpxV2 is absent, no Prefs values change, but the cache and timestamp below
                // are still written.
                it.mpxV2?.let { mpxV2 ->
                    mpxV2.clearActivityBundleOutState?.let { state ->
                        Prefs.clearActivityBundleOutState = state
                    }
                    // Each switch missing from the reply falls back to its own default. For
                    // example, a reply with only "all" set gives eGift "off" and visa "remove". If
                    // the switches object itself is absent, the earlier values are kept.
                    mpxV2.switches?.let { switchStates ->
                        Prefs.programStateAll = switchStates.all ?: "on"
                        Prefs.programStateEGift = switchStates.eGift ?: "off"
                        Prefs.programStateVisa = switchStates.visa ?: "remove"
                        Prefs.programStateDining = switchStates.dining ?: "off"
                        Prefs.programStateShopping = switchStates.shopping ?: "off"
                        Prefs.programStateButton = switchStates.button ?: "off"
                    }
                    mpxV2.userType?.let { userType ->
                        Prefs.userType = userType.toInt()
                    }
                    // The three bonus fields are copied as given, so a null field in a present
                    // visaBonus overwrites the stored value.
                    mpxV2.visaBonus?.let { visaBonus ->
                        Prefs.visaBonusAmount = visaBonus.bonusAmount
                        Prefs.visaBonusHeader = visaBonus.bonusHeader
                        Prefs.visaBonusText = visaBonus.bonusText
                    }
                    // These three are assigned even when visaBanners is absent, which sets them to
                    // null. The blocks above keep earlier values in that case.
                    Prefs.visaBannerOfferUrl = mpxV2.visaBanners?.offerURL
                    Prefs.visaBannerTosUrl = mpxV2.visaBanners?.tosURL
                    Prefs.visaBannerTosTitle = mpxV2.visaBanners?.tosTitle
                }
                // The cache and timestamp are written only after all Prefs updates have run.
                it.saveToCache(GetConfigData::class.java)
                Prefs.set(getTimestampKey("getConfigData"), getCurrentEpochTime())
            }
        }
    }

    return baseResponse
}
