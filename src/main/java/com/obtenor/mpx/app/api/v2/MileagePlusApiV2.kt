/*
 * Wraps the MileagePlus web service client in a singleton that builds, sends and interprets V2
 * requests. apiProxyAsync stamps a request with a function name, transaction id and customer id,
 * may consult cached data based on a stored per-API timestamp, runs the call on the IO dispatcher,
 * casts the body to the caller's response class and rewrites server error messages through
 * ErrorEvent. validateAccount builds its own login request with an RSA-encrypted password and
 * hands back a Deferred. safeApiCall turns a suspend call into ApiResultV2, mapping thrown errors
 * to error codes. Shared state lives in Prefs (customer id, per-API timestamps, last purchase
 * attempt) and the lazily created apiClient.
 */
package com.obtenor.mpx.app.api.v2

import com.obtenor.mpx.app.api.MileagePlusApiInterfaceV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ErrorEvent
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getDeviceIdMPX
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount
import com.obtenor.mpx.app.model.api.mpx.v2.MPAPIResponseV2
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object MileagePlusApiV2 {

    /**
     * The caching branch in apiProxyAsync runs only when this flag is true and the cacheTime
     * passed in is above cacheTimeNone.
     */
    private val  cacheEnabled = true
    /**
     * Durations are compared against differences of getCurrentEpochTime and logged divided by 1000
     * as seconds, so they share that unit; cacheTimeNone of 0 turns caching off.
     */
    private val cacheTimeDefault = 3 * TIME_MS_IN_HR
    private val cacheTimeNone = 0
    private val cacheTimeFiveMins = 5 * TIME_MS_IN_MIN
    private val cacheTimeOneHour = TIME_MS_IN_HR
    private val cacheTimeOneDay = TIME_MS_IN_DAY
    private val connectionTimeout = TIME_MS_IN_MIN
    private val socketTimeout = 5 * TIME_MS_IN_MIN

    /**
     * The web service is fetched on first use rather than when the object loads.
     */
    private val apiClient by lazy {
        MileagePlusApiClient.webService
    }

    /**
     * Private API proxy
     * @param apiName name of API name
     * @param request MPAPIRequestV2
     * @param responseClass Class<T>
     * @param cacheTime Int
     * @param apiType value of the api type
     * @param transId transaction id
     *
     * @return T?
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T : MPAPIResponseV2> apiProxyAsync(apiName: String,
                                                         request: MPAPIRequestV2,
                                                         responseClass: Class<T>,
                                                         cacheTime: Int = cacheTimeNone,
                                                         apiType: APIType = APIType.Main,
                                                         transId: String? = null): T? {
        val functionName = apiName
        // Passing transId lets a caller reuse one id across calls; otherwise each call gets a
        // fresh UUID.
        val transactionId = transId ?: generateUUID()
        var exception: MPAPIServiceException? = null
        val now = getCurrentEpochTime()
        // A default of 0 means no earlier call is recorded, and the cache check requires a value
        // above 0.
        val lastTimestamp = Prefs.prefs.getLong(getTimestampKey(apiName), 0L)
        // The request's function name comes from the API type, not apiName; apiName only drives
        // logging, the timestamp key and the special cases below.
        request.functionName = apiType.value
        mplog("********* MileagePlusApiV2.apiProxyAsync: $apiName *********")
        // MPGC calls other than addFOP also send the id as the "transactionID" URL query item.
        if (apiType == APIType.MPGC && apiName != "addFOP") {
            request.addExtraURLQueryItem("transactionID", transactionId)
        }

        // The payment call keeps the transaction id and time of the attempt
        if (apiName == "purchaseGiftCard") {
            // Runs only when an attempt is already stored; writing it back keeps the saved attempt
            // tied to the id actually sent.
            Prefs.lastPurchaseAttempt?.let { purchase ->
                purchase.apply {
                    this.transactionId = transactionId
                    this.timestamp = now
                    Prefs.lastPurchaseAttempt = purchase
                }
            }
        }

        request.addTransactionId(transactionId)
        request.addCustomerId(Prefs.customerId)
        val sinceLastCall = now - lastTimestamp
        mplog(
            "*** REQUEST: $apiName cacheTime: $cacheTime " +
                    "lastTimestamp: $lastTimestamp  now - lastTimestamp: $sinceLastCall"
        )
        mplog("request: ${GSON.toJson(request)}")
        // Example: cacheTime of 5 minutes and a last call 2 minutes ago gives sinceLastCall below
        // cacheTime, so the cache is checked; a missing timestamp (0) skips it.
        if (cacheEnabled && cacheTime > cacheTimeNone && lastTimestamp > 0 && sinceLastCall < cacheTime) {
            mplog("[GET CACHED DATA IF POSSIBLE] Since last $apiName call: ${sinceLastCall / 1000} secs. Last timestamp: $lastTimestamp cacheTime: ${cacheTime / 1000} secs")
            //Look up the cached response if cache hasn't expired; a hit returns no data
            val cachedData = getCachedData(responseClass)
            if (cachedData != null) {
                mplog("*** [FROM CACHE] $apiName: $cachedData")
                // A cache hit returns null, not cachedData.
                return null
            } else {
                //No cached response for the expected class, continue with a new call
                mplog("No cached $apiName data." )
            }
        } else if (cacheEnabled && cacheTime > cacheTimeNone) {
            //**** DEBUG
            mplog("****************************")
            mplog("*** $apiName CACHE DEBUG ***")
            mplog("****************************")
            mplog("cacheEnabled: $cacheEnabled")
            mplog("cacheTime: $cacheTime")
            mplog("lastTimestamp: $lastTimestamp")
            mplog("Since last timestamp: ${sinceLastCall / 1000} secs")
            mplog("now - lastTimestamp > cacheTime? ${sinceLastCall > cacheTime}")
            mplog("cacheTime > cacheTimeNone ${cacheTime > cacheTimeNone}")
            mplog("lastTimestamp > 0? ${lastTimestamp > 0}")
        }
        // Only HttpException is caught inside; other throwables, such as IOException, surface at
        // await and reach the caller.
        val api = GlobalScope.async (Dispatchers.IO) {
            try {
                apiClient.invoke(request)
            } catch (e: HttpException) {
                mplog("${apiName} HttpException: code: ${GSON.toJson(e.code())} message: ${e.message()}")
                // Code 102 marks an HTTP error; the async block then yields null.
                exception = MPAPIServiceException("102", "RETROFIT", "HTTP EXCEPTION: code -> ${e.code()} message -> ${e.message()}")
                null
            }
        }
        val response = api.await()
        mplog("result: ${response?.body()}")
        var result: T? = null
        try {
            // T is erased, so this cast is unchecked, which is what the suppress annotation
            // covers.
            result = response?.body() as T?
        } catch (cce : ClassCastException) {
            mplog("Exception: ${cce.localizedMessage}")
            result = null
        }
        mplog("isSuccessful: ${response?.isSuccessful}  response: $result")
        // Success needs both a 2xx response and a non-null cast body.
        if (response?.isSuccessful == true && result != null) {
            if (result.exception != null) {
                //Update error message if possible
                mplog("[Crew Exception] ${result.exception?.location}${result.exception?.code}")
                // The lookup key is location followed by code, e.g. location "MP" and code "7"
                // give "MP7".
                val error = ErrorEvent.getErrorByCode("${result.exception?.location}${result.exception?.code}")
                error?.let {
                    // For PURCHASE_ERROR_1 the server message is kept after the mapped text; any
                    // other match replaces it, and no match leaves the server message unchanged.
                    result.exception?.message = if (it.code == ErrorEvent.PURCHASE_ERROR_1.code ) { "${it.message} ${result.exception?.message}"}  else { "${it.message}" }
                    mplog("Caught Exception: ${result.exception?.location}${result.exception?.code}: ${result.exception?.message}")
                }
                mplog("MPAPIServiceExceptionV2: ${result.exception?.location}-${result.exception?.code}: ${result.exception?.message}")
                exception = result.exception
            } else {
                result = response?.body() as T?
            }
        } else {
            mplog("Retrofit call was unsuccessful")
            // Covers non-2xx responses, null bodies and the HttpException path, where response is
            // null, so 103 replaces the earlier 102.
            exception = MPAPIServiceException("103", "RETROFIT", "RETROFIT CALL UNSUCCESSFUL")
        }
        mplog("*** RESPONSE $functionName  response: $result")
        // A result can come back non-null while carrying an exception; safeApiCall is one place
        // that checks that field.
        return result
    }

    /**
     * The returned Deferred is already started in GlobalScope; the username is trimmed and
     * upper-cased, so " ab12 " is sent as "AB12".
     */
    suspend fun validateAccount(username:String, password:String, saveData:Boolean = true):Deferred<ValidateAccount?> {
        val deferred = GlobalScope.async (DISPATCHER_IO) {
            val api = MPAPIRequestV2(APIType.MPGC.value, payload = MPAPIPayload("validateAccount_v2", "POST"))
            val encryptedPassword = UALCrypto.rsaEncrypt(password)
            api.addApiDataParam("account", username.trim().uppercase())
            // If encryption yields null, an empty password string is sent.
            api.addApiDataParam("password", UALCrypto.rsaEncrypt(password) ?: "")
            api.addApiDataParam("deviceId", getDeviceIdMPX())
            api.addApiDataParam("includeSecurityUpdate", "true")
            api.addTransactionId(generateUUID())
            api.addCustomerId(Prefs.customerId)

            //REQUEST
            val response = GlobalScope.async(Dispatchers.IO) {
                apiClient.validateAccount(api)
            }
            // body() is null for unsuccessful responses, so the Deferred then completes with null.
            val result = response.await().body()
            mplog("response: $result")
            result
        }
        return deferred
    }

    /**
     * Runs apiCall on the IO dispatcher and turns every outcome into ApiResultV2.
     */
    suspend fun <T : MPAPIResponseV2> safeApiCall(apiCall: suspend () -> T): ApiResultV2<out T> {
        return withContext(Dispatchers.IO) {
            try {
                val apiResponse = apiCall()
                val errorBody = apiResponse.exception
                // A response with a non-null exception field becomes Error even though no
                // throwable occurred.
                if (errorBody != null) {
                    ApiResultV2.Error(errorBody)
                } else {
                    ApiResultV2.Success(apiResponse)
                }
            } catch (throwable: Throwable) {
                // Codes: IOException gives "901", HttpException uses the HTTP status (404 becomes
                // "404"), and anything else gives "900".
                when (throwable) {
                    is IOException -> {
                        val exception = MPAPIServiceException("901", "MPX", "Network IOEception: ${throwable.message}")
                        ApiResultV2.Error(exception)
                    }
                    is HttpException -> {
                        val code = throwable.code()
                        val exception = MPAPIServiceException("$code", "MPX", throwable.message())
                        ApiResultV2.Error(exception)
                    }
                    else -> {
                        val exception = MPAPIServiceException("900", "MPX", "Exception: ${throwable.message}")
                        ApiResultV2.Error(exception)
                    }
                }
            }
        }
    }
}
