package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingProgID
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
import com.obtenor.mpx.app.model.api.mpx.response.StoreAsDefaultFOP
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOffers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@Suppress("MemberVisibilityCanBePrivate")
object MileagePlusAPIV3 {

    suspend fun shoppingGetFeaturedOffers(): APIResponse<ShoppingFeaturedOffers> {
        val cacheTime = cacheTimeOneHour

        // One UUID per call is shared by the request's transaction id and apiInVoke.
        val msgUUID = generateUUID()
        val mpAPIRequest = MPAPIRequestV2(APIType.Shopping.value, payload = MPAPIPayload(
            "placements", "GET", null, null, null, null, null, null, null, null, null, null,
            false, shoppingProgID
        )).apply {
            addCustomerId(Prefs.customerId)
            addTransactionId(msgUUID)
            addApiDataParams(mapOf(
                "content_group_id" to "428",
                "sort_by" to "featured"
            ))
        }
        mplog("=== Get Featured Offers ===")
        mplog(GSON.toJson(mpAPIRequest))

        val response = apiInVoke(
            "shoppingGetFeaturedOffers",
            ShoppingFeaturedOffers::class.java,
            cacheTime,
            APIType.Shopping,
            msgUUID) { GlobalScope.async(DISPATCHER_IO) {
            safeApiCall { apiClient.featuredOffersCall(mpAPIRequest) }
        } }

        // set cache
        response.response?.let { r ->
            r.exception?.let {
                // An error inside the returned body is copied up to the outer response so callers
                // check one place, and the result is then not cached.
                response.exception = it
            } ?: run {
                // Writes only for a fresh network result with caching on, so data served from
                // cache is never written back. The timestamp key uses the same name passed to
                // apiInVoke.
                if (!response.fromCache && cacheTime > cacheTimeNone) {
                    saveToCache(r, ShoppingFeaturedOffers::class.java)
                    Prefs.set(getTimestampKey("shoppingGetFeaturedOffers"), getCurrentEpochTime())
                }
            }
        }
        return response
    }

    suspend fun storeAsDefaultFOP(fopId: String): APIResponse<StoreAsDefaultFOP>? {
        // With no online auth code, no request is made and an error response with code "900" is
        // returned instead. Both branches return a non-null response.
        Prefs.onlineAuthCode?.let {
            // cacheTimeNone means this result is never cached, which is why nothing is saved after
            // the call.
            val cacheTime = cacheTimeNone
            val msgUUID = generateUUID()

            val mpApiRequest = MPAPIRequestV2(APIType.MPGC.value, payload = MPAPIPayload(
                "storeAsDefaultFOP", "POST", null, null, null, null, null, null, null, null, null, null,
                false
            )).apply {
                addCustomerId(Prefs.customerId)
                addTransactionId(msgUUID)
                // The same msgUUID goes out as the transaction id and as a URL query item, so both
                // carry one value.
                addExtraURLQueryItem("transactionID", msgUUID)
                addApiDataParams(mutableMapOf(
                    "authenticationCode" to it,
                    "FOPID" to fopId))
            }
            val response = apiInVoke(
                "storeAsDefaultFOP",
                StoreAsDefaultFOP::class.java,
                cacheTime,
                APIType.MPGC,
                msgUUID
            ) {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.storeAsDefaultFOP(mpApiRequest) }
                }
            }
            response.response?.let { r ->
                r.exception?.let {
                    response.exception = it
                }
            }
            return response
        } ?: return APIResponse(
            null,
            MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
            null
        )
    }

}
