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
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.response.DiningGetReviews
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object MileagePlusAPIV3 {
    suspend fun diningGetNearby(
        lat: Double?,
        lng: Double?,
        fetchNewData: Boolean,
        cuisineType: String,
        page: Int
    ): APIResponse<DiningNearby> {
        // A null coordinate falls back to the stored one, but caching below is decided from the
        // caller's raw values.
        val latitude = lat ?: Prefs.latitude
        val longitude = lng ?: Prefs.longitude

        if (fetchNewData) {
            // This key is stamped with the current time after a fresh result is cached below;
            // zeroing it here discards that stamp when the caller asks for new data.
            Prefs.set(getTimestampKey("diningNearby"), 0L)
        }

        val api: APIType = APIType.RewardNetwork
        val tag: String = "diningNearby"
        // Only results for the device's own location are cached
        val diningLocationLatLongCacheSeconds =
            if (lat == null && lng == null && hasLocation()) cacheTimeOneHour else cacheTimeNone

        val transactionId: String = generateUUID()

        val request = MPAPIRequestV2(
            api = api.value,
            payload = MPAPIPayload("merchants/search", "GET")
        ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (api == APIType.MPGC && tag != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addApiDataParams(
            mapOf(
                "restaurantOrCuisine" to cuisineType,
                "latitude" to latitude,
                "longitude" to longitude,
                "pageSize" to 100,
                "pageNumber" to page,
                "sortBy" to "nearby"
            )
        )
    }

        mplog("=== merchants/search ===")
        mplog(GSON.toJson(request))

        return apiInVoke(
            tag,
            DiningNearby::class.java,
            diningLocationLatLongCacheSeconds,
            api,
            transactionId,
            {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.fetchDiningNearby(request) }
                }
            }
        ).apply {
            response?.let { result ->
                val serviceException = result.exception
                // A service exception carried inside the response becomes the result's exception,
                // so a failed response is never cached.
                if (serviceException != null) {
                    exception = serviceException
                } else if (!fromCache && diningLocationLatLongCacheSeconds > cacheTimeNone && hasLocation()) {
                    result.saveToCache(DiningNearby::class.java)
                    Prefs.set(getTimestampKey(tag), getCurrentEpochTime())
                }
            }
        }
    }

    suspend fun diningGetReviews(
        merchantId: String,
        pageSize: Int,
        pageNumber: Int
    ): APIResponse<DiningGetReviews> {
        // Without a member ID this returns at once with error code 901 and makes no request.
        if (Prefs.memberID == null)
            return APIResponse(
                null,
                MPAPIServiceException(
                    mpExceptionCode = "901",
                    type = "MPX",
                    message = getStr(R.string.error_missing_mp_member_id)
                ),
                null
            )

        val api: APIType = APIType.RewardNetwork
        val tag = "diningGetReviews"
        // Reviews are never cached, so each call goes to the network.
        val cacheTimeInSeconds = cacheTimeNone

        val transactionId: String = generateUUID()

        val request = MPAPIRequestV2(
            api = api.value,
            payload = MPAPIPayload("merchants/$merchantId/reviews", "GET")
        ).apply {
                addCustomerId(Prefs.customerId)
                addTransactionId(transactionId)
                if (api == APIType.MPGC && tag != "addFOP") {
                    addExtraURLQueryItem("transactionID", transactionId)
                }
                addApiDataParams(
                    mapOf(
                        "pageSize" to pageSize,
                        "pageNumber" to pageNumber
                    )
                )
            }

        mplog("=== diningGetReviews request ===")
        mplog(GSON.toJson(request))

        return apiInVoke(
            tag, DiningGetReviews::class.java, cacheTimeInSeconds, api, transactionId,
            {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.diningGetReviews(request) }
                }
            }
        ).apply {
            // A service exception inside the response is copied to the result's exception, so
            // callers only need to check one field.
            response?.exception?.let {
                exception = it
            }
        }
    }
}
