/*
 * Fetches the member's Button offers and, when no merchant filter is given, also records which
 * merchants are featured. The request is built as an unencrypted GET for "getButtonOffers",
 * carrying the customer id, a fresh transaction id and the data parameters. It is handed to
 * MileagePlusAPIV3.apiInVoke, together with a ten-minute cache time and a lambda that performs the
 * network call. Afterwards, a service exception found in the response body is copied onto the
 * APIResponse. Otherwise, a fresh unfiltered result is saved to the cache and its timestamp is
 * recorded.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.ButtonCrypto
import com.obtenor.mpx.app.helper.HashUtils
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ButtonGetOffersCoroutine(
    private val fetchNewData: Boolean,
    private val merchantId: String?,
) {
    suspend operator fun invoke(): APIResponse<ButtonGetOffersResponse?> {
        val methodName = "getButtonOffers"
        // When no customer id is stored, no request is sent, and the caller gets an APIResponse
        // with no body and exception code 901.
        val customerId = Prefs.customerId ?: return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null,
        )

        val apiType = APIType.Main
        val cacheTime = MileagePlusAPIV3.cacheTimeTenMins
        val transactionID = generateUUID()

        // Forcing a refresh resets the cache timestamp for this method
        if (fetchNewData) {
            // Zero is written under the same key that a successful fresh fetch later sets to
            // currentEpochTime.
            Prefs.set(getTimestampKey(methodName), 0L)
        }

        val request = MPAPIRequestV2(
            apiType.value,
            payload = MPAPIPayload(methodName, "GET", isEncrypted = false),
        ).also {
            it.addCustomerId(Prefs.customerId)
            it.addTransactionId(transactionID)

            if (apiType == APIType.MPGC && methodName != "addFOP") {
                it.addExtraURLQueryItem("transactionID", transactionID)
            }

            it.addDataParams(
                mutableMapOf(
                    "customerId" to customerId,
                    "deviceId" to ButtonCrypto.encrypt(Prefs.googleAdId ?: Prefs.deviceId ?: ""),
                    "emailSha256" to HashUtils.sha256(Prefs.emailAddress ?: ""),
                    "useDebugConfig" to false,
                )
            )

            // A non-null merchantId filters the request and also turns off both the cache write
            // and the featured-merchant update below.
            if (merchantId != null) {
                it.addDataParam("merchantId", merchantId)
            }
        }
        mplog("buttonGetOffers request: ${GSON.toJson(request)}")

        val apiResponse = MileagePlusAPIV3.apiInVoke(
            methodName,
            ButtonGetOffersResponse::class.java,
            cacheTime,
            apiType,
            transactionID,
        ) {
            // The lambda returns a Deferred that is started in GlobalScope on the IO dispatcher,
            // so the request is not bound to the caller's scope.
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.buttonGetOffers(request)
                }
            }
        }

        val offersResponse = apiResponse.response
        if (offersResponse != null) {
            val exception = offersResponse.exception
            if (exception != null) {
                // When the body carries a service exception, it is surfaced on the response and
                // nothing is cached.
                apiResponse.setException(exception)
            } else if (!apiResponse.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone && merchantId == null) {
                // Only the unfiltered offer list is cached
                offersResponse.saveToCache(ButtonGetOffersResponse::class.java)
                // The timestamp is set only after the save, and only for responses that did not
                // come from the cache.
                Prefs.set(getTimestampKey(methodName), currentEpochTime)
            }
        }

        // The first three merchants of the unfiltered list are stored as featured merchants
        apiResponse.response?.buttonMerchants?.takeIf { merchantId == null }?.let {
            // With five merchants, indices 0 to 2 yield ids and indices 3 and 4 yield null, which
            // is dropped. A merchant without an id contributes "", and equal ids collapse in the
            // set, so fewer than three entries can be stored.
            val top3Ids = it.mapIndexedNotNull { idx, merchantOffer ->
                if (idx < 3) {
                    merchantOffer.merchant?.id ?: ""
                } else {
                    null
                }
            }.toMutableSet()
            // The previous set is replaced even when the list is empty, as long as the list itself
            // is non-null.
            Prefs.buttonFeaturedMerchantIds = top3Ids
        }

        return apiResponse
    }
}
