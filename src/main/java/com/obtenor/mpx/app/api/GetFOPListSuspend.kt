/*
 * Fetches the getFOPList list over the MPGC API with a one-hour cache time and keeps Prefs in step
 * with the result. It first requires a stored offline auth code and may zero the stored timestamp.
 * It then builds a GET request with the customer ID, transaction ID and query items, and hands
 * GetFOPListApiResponse to MileagePlusAPIV3.apiInVoke. On error it clears the cache, default FOP
 * and timestamp. On a fresh, non-cached list it saves the response and recomputes
 * Prefs.defaultFOP.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.removeFromCache
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.timestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList

import kotlinx.coroutines.CoroutineScope

internal class GetFOPListSuspend(
    private val fetchNewData: Boolean
) {
    suspend operator fun CoroutineScope.invoke(): APIResponse<GetFOPList> {

        // Without an offline auth code no request is built, and the caller gets an APIResponse
        // holding only a code "900" MPX exception.
        val offlineAuthCode = Prefs.offlineAuthCode
            ?: return APIResponse(
                null,
                MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
                null
            )

        // The stored getFOPList timestamp is zeroed here when fetchNewData is set; the same key is
        // zeroed on error and set to currentEpochTime after a fresh save.
        if (fetchNewData) {
            "getFOPList".timestampKey.let { Prefs[it] = 0L }
        }

        val apiType = APIType.MPGC
        val cacheTime = MileagePlusAPIV3.cacheTimeOneHour
        val transactionID = generateUUID()
        val request = MPAPIRequestV2(
            apiType = apiType.value,
            payload = MPAPIPayload(
                "getFOPList",
                "GET",
                null, null, null, null, null, null, null, null, null, null,
                false
            )
        )
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionID)
        // Both operands are constants here, so the transaction ID is always also sent as the
        // transactionID URL query item.
        if (apiType == APIType.MPGC && "getFOPList" != "addFOP") {
            request.addExtraURLQueryItem("transactionID", transactionID)
        }

        request.addExtraURLQueryItem("authenticationCode", offlineAuthCode)
        mplog("=== getFOPList request ===")
        return MileagePlusAPIV3.apiInVoke(
            functionName = "getFOPList",
            cls = GetFOPList::class.java,
            cacheTime = cacheTime,
            apiType = apiType,
            transactionID = transactionID,
            apiResponseInvoke = GetFOPListApiResponse(request)::invoke
        ).apply {

            // On error the cached list, the saved default FOP and the timestamp are all cleared so
            // stale payment data is not kept; the exception is reassigned unchanged.
            if (exception != null) {
                exception?.let { exception ->
                    mplog("exception: ${exception.location}-${exception.code}")
                    removeFromCache(GetFOPList::class.java)
                    Prefs.defaultFOP = null
                    "getFOPList".timestampKey.let { Prefs[it] = 0L }
                    this.exception = exception
                }

            } else {
                response?.let { r ->
                    r.fopList?.let { fopList ->
                        mplog("FOPs: ${fopList.size}")
                        // A response served from cache skips the save and the default-FOP update,
                        // leaving the existing Prefs values as they were.
                        if (!fromCache) {
                            if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                                r.saveToCache(GetFOPList::class.java)
                                "getFOPList".timestampKey.let { Prefs[it] = currentEpochTime }
                                // defaultFOP is reset first, so a multi-item list with no flagged
                                // item, or an empty list, leaves it null.
                                Prefs.defaultFOP = null
                                // A single entry becomes the default even when its
                                // isDefaultMileagePlusWallet flag is false.
                                if (fopList.size == 1) {
                                    Prefs.defaultFOP = fopList[0].fop
                                } else {
                                    // Each flagged item overwrites Prefs.defaultFOP, so with
                                    // several flagged items the last one wins.
                                    fopList.forEach { item ->
                                        if (item.fop.isDefaultMileagePlusWallet) {
                                            Prefs.defaultFOP = item.fop
                                            mplog("${item.fop.maskedCardNumber} IS the default fop. ${item.fop.isDefaultMileagePlusWallet}")
                                            mplog("********* Saved default FOP: ${Prefs.defaultFOP}")
                                        } else {
                                            mplog("${item.fop.maskedCardNumber} is NOT the default fop. ${item.fop.isDefaultMileagePlusWallet}")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
