/*
 * Turns named backend calls into APIResponse values for the rest of the app, using a lazily built
 * apiClient and shared Prefs storage. Most public methods start apiInVoke inside GlobalScope.async
 * on DISPATCHER_IO and hand back the Deferred, which the caller awaits; the request* methods
 * instead build an MPAPIRequestV2 themselves, run it through safeApiCall and return the finished
 * APIResponse. apiInVoke resolves its many alias parameters, serves cached data when the timestamp
 * stored under the API name is younger than cacheTime, and otherwise awaits the network Deferred,
 * unpacks ApiResultV2 and re-parses the data with Gson. apiInVoke only reads the cache: saving the
 * payload and stamping the timestamp key is left to callers such as requestDiningGetNearby, while
 * removeFromCache and removeApiCacheTimestampKey invalidate it. safeApiCall converts a retrofit2
 * Response into ApiResultV2, retrying only thrown exceptions and storing any new session JWT it
 * sees.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.ERROR_CODE
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.KEY_SESSION_TOKEN
import com.obtenor.mpx.app.constant.SUCCESS_CODE
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN
import com.obtenor.mpx.app.constant.VALIDATION_ERROR_CODE
import com.obtenor.mpx.app.constant.WARNING_ERROR_CODE
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingMemID
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.helper.carteraBrandId
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.helper.largeLog
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ualSessionWithinOneHour
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.atl.CheckUserShortTokenResponse
import com.obtenor.mpx.app.model.api.atl.DisableAutoOverLayResponse
import com.obtenor.mpx.app.model.api.atl.GetSpecialBannersResponse
import com.obtenor.mpx.app.model.api.atl.OverlayDisplayedResponse
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.button.ButtonClickMerchantResponse
import com.obtenor.mpx.app.model.api.button.ButtonContactUsResponse
import com.obtenor.mpx.app.model.api.button.ButtonEnrollResponse
import com.obtenor.mpx.app.model.api.button.ButtonGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersHistoryResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetOfferDetailsResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetUserInstitutionsResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLORegisterMpxOfferResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUnlinkBankInstitutionResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUnregisterMpxOfferResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUserTokenResponse
import com.obtenor.mpx.app.model.api.clo_ual.response.PlaidCreateLinkTokenResponse
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.response.DiningAddCard
import com.obtenor.mpx.app.model.api.dining.response.DiningEmailOptInResponse
import com.obtenor.mpx.app.model.api.dining.response.DiningEnroll
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.dining.response.DiningGetReviews
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.dining.response.DiningTrackMPDResponse
import com.obtenor.mpx.app.model.api.dining.response.DiningUnenrollCard
import com.obtenor.mpx.app.model.api.dining.response.DiningValidateAccountInfo
import com.obtenor.mpx.app.model.api.main.ValidateGPTokenResponse
import com.obtenor.mpx.app.model.api.mpx.GetSessionID
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddAddressToProfile
import com.obtenor.mpx.app.model.api.mpx.response.AddFOP
import com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile
import com.obtenor.mpx.app.model.api.mpx.response.CalculateAwardMilesForPurchase
import com.obtenor.mpx.app.model.api.mpx.response.CheckOfferEligibility
import com.obtenor.mpx.app.model.api.mpx.response.EnrollAccount
import com.obtenor.mpx.app.model.api.mpx.response.GenerateBarCode
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCardByID
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCards
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import com.obtenor.mpx.app.model.api.mpx.response.GetAuthCodeExpireTime
import com.obtenor.mpx.app.model.api.mpx.response.GetBalance
import com.obtenor.mpx.app.model.api.mpx.response.GetConfigData
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import com.obtenor.mpx.app.model.api.mpx.response.GetGiftCardStatus
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileAddresses
import com.obtenor.mpx.app.model.api.mpx.response.GetProfilePhones
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2
import com.obtenor.mpx.app.model.api.mpx.response.GetPurchaseGiftCardStatus
import com.obtenor.mpx.app.model.api.mpx.response.GetSecurityQuestions
import com.obtenor.mpx.app.model.api.mpx.response.GetSupportRequestCategories
import com.obtenor.mpx.app.model.api.mpx.response.GetToken
import com.obtenor.mpx.app.model.api.mpx.response.MarkAsRedeemed
import com.obtenor.mpx.app.model.api.mpx.response.ProcessAuthQuestions
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard
import com.obtenor.mpx.app.model.api.mpx.response.RetrievePastTransactionsByMerchant
import com.obtenor.mpx.app.model.api.mpx.response.StoreAsDefaultFOP
import com.obtenor.mpx.app.model.api.mpx.response.SubmitSupportRequest
import com.obtenor.mpx.app.model.api.mpx.response.UpdateFOP
import com.obtenor.mpx.app.model.api.mpx.response.UpdateProfileAddress
import com.obtenor.mpx.app.model.api.mpx.response.UpdateProfilePhone
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount
import com.obtenor.mpx.app.model.api.mpx.response.ValidatePasswordStrength
import com.obtenor.mpx.app.model.api.mpx.response.VerifyAddress
import com.obtenor.mpx.app.model.api.priceline.response.GetPPNPlacesResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNAutoSuggestV2Response
import com.obtenor.mpx.app.model.api.priceline.response.PPNAvailabilityResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2Response
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2ResultViewedResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookingHistoryATLRawResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookingHistoryATLResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNCancelResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNContractResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationDetailsATLResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationsATLResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReviewsResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNHotelDetailsResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNLookupResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNMultiContractResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNSearchHistoryATLResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNSearchResultsResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNSubmitSupportTicketATLResponse
import com.obtenor.mpx.app.model.api.rewardnetwork.RNGetMemberTier
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.api.shopping.response.GetExtraMilesHeader
import com.obtenor.mpx.app.model.api.shopping.response.GetPropertiesResponse
import com.obtenor.mpx.app.model.api.shopping.response.SSOShopping
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOfferHeaders
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOffers
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingGetExtraMilesHeaderTermsAndConditions
import com.obtenor.mpx.app.model.api.visa.response.VCNActivate
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNUnenroll
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Single shared instance whose only in-memory state is the lazy apiClient and the cache constants;
 * the persistent values it touches (cached payloads, timestamps, the session token, the last
 * purchase attempt) are read from and written to Prefs, so calls from different coroutines see
 * each other's writes there.
 */
@Suppress("MemberVisibilityCanBePrivate")
object MileagePlusAPIV3 {
    private val bgContext: CoroutineDispatcher = Dispatchers.IO
    private val uiContext: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * Both timeouts are read only once, when apiClient is first built, so changing them has no
     * effect on a client that already exists; the trailing comments give their lengths.
     */
    private const val connectionTimeout: Int = TIME_MS_IN_MIN // 60 secs
    private const val socketTimeout: Int = 5 * TIME_MS_IN_MIN // 5 mins

    /**
     * Created on first access rather than at load; Kotlin's default lazy is synchronized, so
     * concurrent first calls from several IO coroutines still share one ApiServiceV3Impl.
     */
    val apiClient: MileagePlusApiInterfaceV3 by lazy {
        ApiServiceV3Impl(connectionTimeout, socketTimeout)
    }

    /**
     * Gates only the cache debug logging in apiInVoke; the cache-read branch there does not
     * consult this flag.
     */
    private const val cacheEnabled = true
    /**
     * Cache windows are compared with the difference of two getCurrentEpochTime readings, so they
     * must be on that clock's scale; cacheTimeNone, 0, switches cache reads off because apiInVoke
     * requires cacheTime > cacheTimeNone.
     */
    val cacheTimeNone = 0
    val cacheTimeFiveMins = 5 * TIME_MS_IN_MIN
    /**
     * With TIME_MS_IN_HR as an hour in milliseconds this is 3 × 3,600,000 = 10,800,000;
     * ppnGetReviews, getConfigData and getConfigDataV3 pass it.
     */
    val cacheTimeDefault = 3 * TIME_MS_IN_HR
    val cacheTimeOneHour = 1 * TIME_MS_IN_HR
    val cacheTimeTenMins = 10 * TIME_MS_IN_MIN
    val cacheTimeOneDay = 1 * TIME_MS_IN_DAY
    /**
     * Declared Long because, with TIME_MS_IN_DAY as a day in milliseconds, 30 days is
     * 2,592,000,000, above Int.MAX_VALUE of 2,147,483,647; it therefore cannot be passed as
     * apiInVoke's Int cacheTime without an explicit conversion.
     */
    val cacheTimeOneMonth = 30L * TIME_MS_IN_DAY // 30 days

    /**
     * Runs one API call and wraps the outcome: choose the first non-null of each alias group, read
     * the stored timestamp, return cached data when fresh, else invoke the lambda, await it, split
     * ApiResultV2 into data or error, and re-parse data through Gson into responseClass. It never
     * writes the cached payload or the timestamp, so callers that want later cache hits must do
     * both after a fresh network result.
     */
    suspend fun <T : Any> apiInVoke(
        apiName: String? = null,
        responseClass: Class<T>? = null,
        cacheTime: Int = cacheTimeNone,
        apiType: APIType = APIType.Main,
        transId: String? = null,
        apiResponse: (() -> Deferred<ApiResultV2<T?>>)? = null,
        // Other names the request builders give these parameters.
        actionName: String? = null, functionName: String? = null, endPoint: String? = null, action: String? = null, methodName: String? = null,
        path: String? = null, requestName: String? = null, stepName: String? = null, serviceEndpoint: String? = null, functionId: String? = null,
        appId: String? = null, service: String? = null, MPAPIMethodName: String? = null, clientKey: String? = null,
        method: String? = null, apiCode: String? = null, endpoint: String? = null, slbServiceName: String? = null, apiMethod: String? = null,
        clazz: Class<T>? = null, serviceResponse: Class<T>? = null, returnClazz: Class<T>? = null, responseType: Class<T>? = null, cls: Class<T>? = null,
        responseModel: Class<T>? = null, classOf: Class<T>? = null, kcls: Class<T>? = null, dataModel: Class<T>? = null, clz: Class<T>? = null,
        modelClass: Class<T>? = null, responseClazz: Class<T>? = null, model: Class<T>? = null, classOfT: Class<T>? = null,
        apiResponseObjectType: Class<T>? = null,
        endPointCacheTime: Int? = null, cacheExpiration: Int? = null, cachePolicy: Int? = null, cacheHours: Int? = null, cacheTimeInHours: Int? = null,
        cacheTimeout: Int? = null, validFor: Int? = null, cachePeriod: Int? = null,
        type: APIType? = null, apiTypeSubclass: APIType? = null,
        transactionId: String? = null, transactionID: String? = null, trxId: String? = null, businessId: String? = null, sessionId: String? = null,
        apiRequest: (() -> Deferred<ApiResultV2<T?>>)? = null, responseFunction: (() -> Deferred<ApiResultV2<T?>>)? = null,
        apiResponseInvoke: (() -> Deferred<ApiResultV2<T?>>)? = null, apiBody: (() -> Deferred<ApiResultV2<T?>>)? = null,
        apiServiceCall: (() -> Deferred<ApiResultV2<T?>>)? = null, getDeferred: (() -> Deferred<ApiResultV2<T?>>)? = null,
        call: (() -> Deferred<ApiResultV2<T?>>)? = null, requestBlock: (() -> Deferred<ApiResultV2<T?>>)? = null,
        callback: (() -> Deferred<ApiResultV2<T?>>)? = null, content: (() -> Deferred<ApiResultV2<T?>>)? = null,
        apiResponseV2Call: (() -> Deferred<ApiResultV2<T?>>)? = null, api: (() -> Deferred<ApiResultV2<T?>>)? = null,
        apiCall: (() -> Deferred<ApiResultV2<T?>>)? = null
    ): APIResponse<T> {
        // An explicit apiName wins; otherwise the first non-null alias in this list is used. If
        // every candidate is null, apiName stays null, which disables the timestamp lookup and
        // makes the logs print the text null.
        val apiName = apiName ?: listOf(actionName, functionName, endPoint, action, methodName, path, requestName, stepName, serviceEndpoint,
            functionId, appId, service, MPAPIMethodName, clientKey, method, apiCode, endpoint, slbServiceName, apiMethod).firstOrNull { it != null }
        // The explicit responseClass is checked first, then the aliases in order; firstNotNullOf
        // throws NoSuchElementException when none is given, before any cache or network work
        // starts.
        val responseClass = listOf(responseClass, clazz, serviceResponse, returnClazz, responseType, cls, responseModel, classOf, kcls, dataModel,
            clz, modelClass, responseClazz, model, classOfT, apiResponseObjectType).firstNotNullOf { it }
        // Precedence is reversed compared with apiName: any non-null alias overrides the cacheTime
        // parameter, which applies only when all eight aliases are null. Example: cacheTime =
        // cacheTimeOneHour together with validFor = 0 resolves to 0, so the cache is skipped.
        val cacheTime = listOf(endPointCacheTime, cacheExpiration, cachePolicy, cacheHours, cacheTimeInHours, cacheTimeout, validFor, cachePeriod)
            .firstOrNull { it != null } ?: cacheTime
        // type, then apiTypeSubclass, then the apiType parameter, which defaults to APIType.Main;
        // inside this method the result only decides whether the VCN JSON rewrite runs.
        val apiType = type ?: apiTypeSubclass ?: apiType
        // First non-null transaction id or null; it is copied onto the returned network
        // APIResponse and, for purchaseGiftCard, into Prefs.lastPurchaseAttempt.
        val transId = listOf(transId, transactionId, transactionID, trxId, businessId, sessionId).firstOrNull { it != null }
        // The lambda that starts the request. A trailing lambda at a call site binds to the last
        // parameter, apiCall, which is why it closes this list; firstNotNullOf throws when no
        // lambda was supplied at all.
        val apiCall = listOf(apiResponse, apiRequest, responseFunction, apiResponseInvoke, apiBody, apiServiceCall, getDeferred, call,
            requestBlock, callback, content, apiResponseV2Call, api, apiCall).firstNotNullOf { it }
        // Same clock the request* methods store under getTimestampKey, so now - lastTimestamp and
        // cacheTime are on one scale.
        val now = getCurrentEpochTime()
        // 0 means no fetch is on record: apiName is null, no key is stored, or the key was reset
        // to 0 by removeApiCacheTimestampKey or by requestDiningGetNearby with fetchNewData.
        val lastTimestamp: Long = if (apiName != null) Prefs.get<Long>(getTimestampKey(apiName)) ?: 0L else 0L

        // Only for the name purchaseGiftCard, which requestPurchaseGiftCard passes: an existing
        // lastPurchaseAttempt is stamped with this call's transaction id and time before the
        // network call, so the record exists even if the call fails. When Prefs holds no attempt,
        // apply does not run and nothing is recorded.
        if (apiName == "purchaseGiftCard") {
            Prefs.lastPurchaseAttempt?.apply {
                this.transactionId = transId
                this.timestamp = now
                // Assigned back so the Prefs setter receives the updated object; the apply block
                // by itself only mutates the value the getter returned.
                Prefs.lastPurchaseAttempt = this
            }
        }

        // Serve from cache while the stored timestamp is still within cacheTime
        if (cacheTime > cacheTimeNone && lastTimestamp > 0 && now - lastTimestamp < cacheTime) {
            // Reached when cacheTime > 0, a timestamp exists and it is younger than cacheTime.
            // Example: cacheTimeOneHour with a stamp from 20 minutes ago gives 20 < 60, so cached
            // data is read. getCachedData receives only responseClass, not apiName.
            val cachedData = getCachedData(responseClass)
            if (cachedData != null) {
                if (apiName == "getConfigDataV3") {
                    mplog("*** [FROM CACHE] $apiName: $cachedData")
                }
                // The fourth argument marks the result as coming from cache, which callers check
                // through fromCache before saving again; the transaction id is dropped to null on
                // this path.
                return APIResponse(cachedData, null, null, true)
            }
            // A fresh timestamp without a stored payload is not an error: control falls through to
            // the network call below.
            mplog("No cached $apiName data.")
        } else if (cacheEnabled && cacheTime > cacheTimeNone) {
            val timeDiff = now - lastTimestamp
            mplog("****************************")
            mplog("*** $apiName CACHE DEBUG ***")
            mplog("****************************")
            mplog("cacheEnabled: ${cacheEnabled}")
            mplog("cacheTime: $cacheTime")
            mplog("lastTimestamp: $lastTimestamp")
            mplog("Since last timestamp: ${timeDiff / 1000} secs")
            mplog("now - lastTimestamp > cacheTime? ${(timeDiff > cacheTime)}")
            mplog("cacheTime > cacheTimeNone ${cacheTime > cacheTimeNone}")
            mplog("lastTimestamp > 0? ${lastTimestamp > 0}")
        }

        // Invoking the lambda yields the Deferred; in the request* methods it is a
        // GlobalScope.async already running on DISPATCHER_IO, and await suspends here until
        // safeApiCall has produced an ApiResultV2.
        val networkDeferred: Deferred<ApiResultV2<T?>> = apiCall()
        val apiResponse = networkDeferred.await()

        var data: T? = null
        var error: MPAPIServiceException? = null

        // Success supplies data and Error supplies the exception; any other ApiResultV2 case
        // leaves both null, which yields an APIResponse carrying neither.
        when (apiResponse) {
            is ApiResultV2.Success -> {
                data = apiResponse.data
            }
            is ApiResultV2.Error -> {
                error = apiResponse.exception
            }
            else -> {}
        }

        // Logs the full response JSON for every name except shoppingGetAllStoreOffers.
        if (apiName != "shoppingGetAllStoreOffers") {
            largeLog("TEST", "*** RESPONSE $apiName: ${GSON.toJson(data)}")
        }

        // Round-trips data through Gson: serialize, optionally patch the text, then parse back
        // into responseClass, giving an object of exactly that class. Only
        // IndexOutOfBoundsException is caught and turned into null; any other exception thrown by
        // toJson or fromJson leaves this method.
        val newData = try {
            var json = GSON.toJson(data)
            if (apiType == APIType.VCN) {
                // Empty arrays are turned into empty objects before parsing VCN responses
                json = json.replace("\"activation_info\":[]", "\"activation_info\":{}")
                json = json.replace("\"locations\":[]", "\"locations\":{}")
                json = json.replace("\"images\":[]", "\"images\":{}")
            }
            // With null data the JSON is the text null and parsing is skipped, so an Error result
            // always yields newData = null.
            if (data != null) GSON.fromJson(json, responseClass) else null
        } catch (e: IndexOutOfBoundsException) {
            mplog("********  GSON EXCEPTION $apiName  *********")
            e.printStackTrace()
            null
        }

        // Network results carry the resolved transaction id and any Error exception, without the
        // true flag the cached return passes. An exception held inside the parsed body is not
        // copied onto the APIResponse here; the request* methods do that themselves.
        return APIResponse(newData, error, transId)
    }

    /**
     * Pattern shared by the wrappers below: start apiInVoke in GlobalScope.async on DISPATCHER_IO
     * and return the Deferred at once, so the work is not bound to the caller's scope and the
     * caller must await it. The five positional arguments fill apiName, responseClass, cacheTime,
     * apiType and transId; with cacheTimeNone every call goes to the network.
     */
    suspend fun checkUserShortToken(
        userShortToken: String,
        getAuthCode: Boolean
    ): Deferred<APIResponse<CheckUserShortTokenResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CHECK_USER_SHORT_TOKEN_API, CheckUserShortTokenResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.checkUserShortTokenAsync(userShortToken, getAuthCode)
        }
    }

    /**
     * GetToken and Main wrappers are processed identically inside apiInVoke, since only
     * APIType.VCN changes its handling; the wrapper does not pass the type to the client call.
     */
    suspend fun addAddressToProfile(params: Map<String, Any>): Deferred<APIResponse<out AddAddressToProfile>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.ADD_ADDRESS_TO_PROFILE_API, AddAddressToProfile::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.addAddressToProfileAsync(params)
        }
    }

    suspend fun addPhoneToProfile(params: Map<String, Any>): Deferred<APIResponse<out AddPhoneToProfile>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.ADD_PHONE_TO_PROFILE_API, AddPhoneToProfile::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.addPhoneToProfileAsync(params)
        }
    }

    suspend fun addFOP(params: Map<String, Any>): Deferred<APIResponse<out AddFOP>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.ADD_FOP_API, AddFOP::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.addFOPAsync(params)
        }
    }

    /**
     * purchaseAmount is a String defaulting to "100" and is forwarded without parsing, along with
     * merchantId and dropRedemptionRate in declared order.
     */
    suspend fun calculateAwardMilesForPurchase(
        merchantId: String,
        purchaseAmount: String = "100",
        dropRedemptionRate: Boolean = false
    ): Deferred<APIResponse<out CalculateAwardMilesForPurchase>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CALCULATE_AWARD_MILES_FOR_PURCHASE_API, CalculateAwardMilesForPurchase::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.calculateAwardMilesForPurchaseAsync(merchantId, purchaseAmount, dropRedemptionRate)
        }
    }

    suspend fun checkOfferEligibility(
        merchantId: String,
        purchaseAmount: String
    ): Deferred<APIResponse<out CheckOfferEligibility>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CHECK_OFFER_ELIGIBILITY_API, CheckOfferEligibility::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.checkOfferEligibilityAsync(merchantId, purchaseAmount)
        }
    }

    /**
     * The client receives deviceId first and params second, the reverse of this signature; keep
     * the order in step when editing either side.
     */
    suspend fun enrollAccount(params: Map<String, Any>, deviceId: String?): Deferred<APIResponse<EnrollAccount>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.ENROLL_ACCOUNT_API, EnrollAccount::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.enrollAccountAsync(deviceId, params)
        }
    }

    suspend fun generateBarCode(giftCardID: String, merchantID: String): Deferred<APIResponse<out GenerateBarCode>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GENERATE_BAR_CODE_API, GenerateBarCode::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.generateBarCodeAsync(giftCardID, merchantID)
        }
    }

    suspend fun getActiveGiftCardByID(giftCardID: String, useCachedBalance: Boolean): Deferred<APIResponse<out GetActiveGiftCardByID>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_ACTIVE_GIFT_CARD_BY_ID, GetActiveGiftCardByID::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getActiveGiftCardByIDAsync(giftCardID, useCachedBalance)
        }
    }

    /**
     * Forwarded as fetchNewData, useCachedBalance, merchantId, a different order from the
     * declaration; fetchNewData is the only refresh control because the cache window is none.
     */
    suspend fun getActiveGiftCards(
        merchantId: String? = null,
        useCachedBalance: Boolean = true,
        fetchNewData: Boolean = false
    ): Deferred<APIResponse<out GetActiveGiftCards>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_ACTIVE_GIFT_CARDS_API, GetActiveGiftCards::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getActiveGiftCardsAsync(fetchNewData, useCachedBalance, merchantId)
        }
    }

    suspend fun getAllSecurityQuestions(): Deferred<APIResponse<GetAllSecurityQuestions>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_ALL_SECURITY_QUESTIONS_API, GetAllSecurityQuestions::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getAllSecurityQuestionsAsync()
        }
    }

    suspend fun getAuthCodeExpireTime(
        authenticationCode: String
    ): Deferred<APIResponse<GetAuthCodeExpireTime>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_AUTH_CODE_EXPIRE_TIME_API, GetAuthCodeExpireTime::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getAuthCodeExpireTimeAsync(authenticationCode)
        }
    }

    /**
     * Forwarded as fetchNewData, offlineAuthCode, resort, the reverse of the declared order.
     */
    suspend fun getBalance(
        resort: Boolean = false,
        offlineAuthCode: String? = null,
        fetchNewData: Boolean = false
    ): Deferred<APIResponse<out GetBalance>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_BALANCE_API, GetBalance::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getBalanceAsync(fetchNewData, offlineAuthCode, resort)
        }
    }

    suspend fun getGiftCardStatus(giftCardID: String): Deferred<APIResponse<out GetGiftCardStatus>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_GIFT_CARD_STATUS_API, GetGiftCardStatus::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getGiftCardStatusAsync(giftCardID)
        }
    }

    suspend fun getFOPList(
        fetchNewData: Boolean = false
    ): Deferred<APIResponse<out GetFOPList>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_FOP_LIST_API, GetFOPList::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getFOPListAsync(fetchNewData)
        }
    }

    suspend fun getMerchantCategories(): Deferred<APIResponse<GetMerchantCategories>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_MERCHANT_CATEGORIES_API, GetMerchantCategories::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getMerchantCategoriesAsync()
        }
    }

    suspend fun getMerchantDetails(merchantId: String): Deferred<APIResponse<out GetMerchantDetails>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_MERCHANT_DETAILS_API, GetMerchantDetails::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getMerchantDetailsAsync(merchantId)
        }
    }

    suspend fun getPurchaseGiftCardStatus(
        previousTransactionId: String
    ): Deferred<APIResponse<out GetPurchaseGiftCardStatus>> = GlobalScope.async(DISPATCHER_IO) {
        // Uses a five-minute window, but apiInVoke only reads the cache: a hit needs both a
        // timestamp under this API name's key and a cached payload, and apiInVoke writes neither.
        apiInVoke(APIClientV3.GET_PURCHASE_GIFT_CARD_STATUS_API, GetPurchaseGiftCardStatus::class.java, cacheTimeFiveMins, APIType.GetToken, null) {
            apiClient.getPurchaseGiftCardStatusAsync(previousTransactionId)
        }
    }

    /**
     * Prefs.radius is read at each call that omits radius, not once; the client receives
     * merchantId, radius, onlyClosest.
     */
    suspend fun getMerchantGeoLocations(
        radius: Int = Prefs.radius,
        onlyClosest: Boolean = true,
        merchantId: String? = null
    ): Deferred<APIResponse<GetMerchantGeoLocations>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_MERCHANT_GEO_LOCATIONS_API, GetMerchantGeoLocations::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getMerchantGeoLocationsAsync(merchantId, radius, onlyClosest)
        }
    }

    /**
     * The client receives offlineAuthCode, getRedemptionRate, categoryID, the reverse of the
     * declared order.
     */
    suspend fun getMerchantsByCategory(
        categoryID: String,
        getRedemptionRate: Boolean? = null,
        offlineAuthCode: String? = null
    ): Deferred<APIResponse<out GetMerchantsByCategory>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_MERCHANTS_BY_CATEGORY_API, GetMerchantsByCategory::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getMerchantsByCategoryAsync(offlineAuthCode, getRedemptionRate, categoryID)
        }
    }

    /**
     * Calls the V2 profile method with offlineAuthCode first and parses into GetProfileV2.
     */
    suspend fun getProfile(
        includeSecurityUpdate: Boolean = false,
        offlineAuthCode: String? = null
    ): Deferred<APIResponse<out GetProfileV2>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_PROFILE_API, GetProfileV2::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getProfileV2Async(offlineAuthCode, includeSecurityUpdate)
        }
    }

    suspend fun getProfileAddresses(): Deferred<APIResponse<out GetProfileAddresses>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_PROFILE_ADDRESSES_API, GetProfileAddresses::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getProfileAddressesAsync()
        }
    }

    suspend fun getProfilePhones(): Deferred<APIResponse<out GetProfilePhones>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_PROFILE_PHONES_API, GetProfilePhones::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getProfilePhonesAsync()
        }
    }

    /**
     * The client receives onlineAuthCode first, then sessionToken.
     */
    suspend fun getSecurityQuestions(
        sessionToken: String? = null,
        onlineAuthCode: String? = null
    ): Deferred<APIResponse<out GetSecurityQuestions>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_SECURITY_QUESTIONS_API, GetSecurityQuestions::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getSecurityQuestionsAsync(onlineAuthCode, sessionToken)
        }
    }

    suspend fun getSessionID(): Deferred<APIResponse<GetSessionID>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_SESSION_ID_API, GetSessionID::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getSessionIDAsync()
        }
    }

    suspend fun getSupportRequestCategories(): Deferred<APIResponse<GetSupportRequestCategories>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_SUPPORT_REQUEST_CATEGORIES_API, GetSupportRequestCategories::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getSupportRequestCategoriesAsync()
        }
    }

    suspend fun getToken(): Deferred<APIResponse<GetToken>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_TOKEN_API, GetToken::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.getTokenAsync()
        }
    }

    suspend fun markAsRedeemed(giftCardID: String): Deferred<APIResponse<out MarkAsRedeemed>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.MARK_AS_REDEEMED_API, MarkAsRedeemed::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.markAsRedeemedAsync(giftCardID)
        }
    }

    /**
     * Each value sent is resolved from its plain parameter or its aliases, then seven values go to
     * the client in the order auth code, session token, deviceId, question1, answer1, question2,
     * answer2.
     */
    suspend fun processAuthQuestions(
        sessionToken: String? = null,
        deviceId: String? = null,
        question1: String? = null,
        answer1: String? = null,
        question2: String? = null,
        answer2: String? = null,
        onlineAuthCode: String? = null,
        // Other names callers give these parameters.
        questionKey1Encrypted: String? = null, answerKey1Encrypted: String? = null, questionKey1: String? = null, answerKey1: String? = null,
        questionKey2: String? = null, answerKey2: String? = null, securityQuestionsOnlineAuthCode: String? = null, encryptSessionToken: String? = null
    ): Deferred<APIResponse<out ProcessAuthQuestions>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PROCESS_AUTH_QUESTIONS_API, ProcessAuthQuestions::class.java, cacheTimeNone, APIType.Main, null) {
            // Each elvis chain takes the first non-null value. Example: question1 = null and
            // questionKey1Encrypted = "q" send "q" as the first question; if both are null,
            // questionKey1 is tried, and if that is null too, null is sent.
            apiClient.processAuthQuestionsAsync(
                onlineAuthCode ?: securityQuestionsOnlineAuthCode, sessionToken ?: encryptSessionToken, deviceId,
                question1 ?: questionKey1Encrypted ?: questionKey1, answer1 ?: answerKey1Encrypted ?: answerKey1, question2 ?: questionKey2, answer2 ?: answerKey2
            )
        }
    }

    suspend fun purchaseGiftCard(
        token: String,
        params: Map<String, Any>,
        universalMerchantID: String? = null,
        useTestData: Boolean = false
    ): Deferred<APIResponse<out PurchaseGiftCard>> = GlobalScope.async(DISPATCHER_IO) {
        // The purchase token doubles as transId, so the returned APIResponse hands it back to the
        // caller as its transaction id.
        apiInVoke(APIClientV3.PURCHASE_GIFT_CARD_API, PurchaseGiftCard::class.java, cacheTimeNone, APIType.GetToken, token) {
            apiClient.purchaseGiftCardAsync(params, token)
        }
    }

    suspend fun retrievePastTransactionsByMerchant(
        merchantId: String? = null,
        startDate: String? = null,
        endDate: String? = null
    ): Deferred<APIResponse<out RetrievePastTransactionsByMerchant>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.RETRIEVE_PAST_TRANSACTION_BY_MERCHANT_API, RetrievePastTransactionsByMerchant::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.retrievePastTransactionByMerchantAsync(merchantId, startDate, endDate)
        }
    }

    suspend fun storeAsDefaultFOP(fopId: String): Deferred<APIResponse<out StoreAsDefaultFOP>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.STORE_AS_DEFAULT_FOP_API, StoreAsDefaultFOP::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.storeAsDefaultFOPAsync(fopId)
        }
    }

    suspend fun submitSupportRequest(params: Map<String, Any>): Deferred<APIResponse<out SubmitSupportRequest>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SUBMIT_SUPPORT_REQUEST_API, SubmitSupportRequest::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.submitSupportRequestAsync(params)
        }
    }

    suspend fun updateFOP(params: Map<String, Any>): Deferred<APIResponse<out UpdateFOP>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.UPDATE_FOP_API, UpdateFOP::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.updateFOPAsync(params)
        }
    }

    suspend fun updateProfileAddress(params: Map<String, Any>): Deferred<APIResponse<out UpdateProfileAddress>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.UPDATE_PROFILE_ADDRESS_API, UpdateProfileAddress::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.updateProfileAddressAsync(params)
        }
    }

    suspend fun updateProfilePhone(params: Map<String, Any>): Deferred<APIResponse<out UpdateProfilePhone>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.UPDATE_PROFILE_PHONE_API, UpdateProfilePhone::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.updateProfilePhoneAsync(params)
        }
    }

    suspend fun validateAccount(
        username: String,
        password: String,
        saveData: Boolean = true
    ): Deferred<APIResponse<ValidateAccount>> = GlobalScope.async(DISPATCHER_IO) {
        // saveData, defaulting to true, is forwarded with the credentials; this wrapper itself
        // stores nothing.
        apiInVoke(APIClientV3.VALIDATE_ACCOUNT_API, ValidateAccount::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.validateAccountAsync(username, password, saveData)
        }
    }

    suspend fun validatePasswordStrength(password: String): Deferred<APIResponse<ValidatePasswordStrength>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.VALIDATE_PASSWORD_STRENGTH_API, ValidatePasswordStrength::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.validatePasswordStrengthAsync(password)
        }
    }

    suspend fun verifyAddress(params: Map<String, Any>): Deferred<APIResponse<VerifyAddress>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.VERIFY_ADDRESS_API, VerifyAddress::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.verifyAddressAsync(params)
        }
    }

    suspend fun vcnActivateOffer(offerId: String): Deferred<APIResponse<out VCNActivate>> = GlobalScope.async(DISPATCHER_IO) {
        // VCN wrappers pass APIType.VCN, the only type for which apiInVoke rewrites empty
        // activation_info, locations and images arrays into objects before parsing.
        apiInVoke(APIClientV3.VCN_ACTIVATE_OFFER_API, VCNActivate::class.java, cacheTimeNone, APIType.VCN, null) {
            apiClient.vcnActivateOfferAsync(offerId)
        }
    }

    suspend fun vcnCheckOffers(): Deferred<APIResponse<out VCNCheckOffers>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.VCN_CHECK_OFFER_API, VCNCheckOffers::class.java, cacheTimeNone, APIType.VCN, null) {
            apiClient.vcnCheckOffersAsync()
        }
    }

    suspend fun vcnGetOffers(fetchNewData: Boolean = false): Deferred<APIResponse<VCNGetOffers>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.VCN_GET_OFFERS_API, VCNGetOffers::class.java, cacheTimeNone, APIType.VCN, null) {
            apiClient.vcnGetOffersAsync(fetchNewData)
        }
    }

    suspend fun vcnUnenrollCard(lastFour: String): Deferred<APIResponse<out VCNUnenroll>> = GlobalScope.async(DISPATCHER_IO) {
        // lastFour is the only argument; the result parses into VCNUnenroll, the same class
        // vcnUnenrollUser uses.
        apiInVoke(APIClientV3.VCN_UNENROLL_CARD_API, VCNUnenroll::class.java, cacheTimeNone, APIType.VCN, null) {
            apiClient.vcnUnenrollCardAsync(lastFour)
        }
    }

    suspend fun vcnEnroll(): Deferred<APIResponse<out VCNEnroll>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.VCN_ENROLL_API, VCNEnroll::class.java, cacheTimeNone, APIType.VCN, null) {
            apiClient.vcnEnrollAsync()
        }
    }

    suspend fun vcnUnenrollUser(): Deferred<APIResponse<out VCNUnenroll>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.VCN_UNENROLL_USER_API, VCNUnenroll::class.java, cacheTimeNone, APIType.VCN, null) {
            apiClient.vcnUnenrollUserAsync()
        }
    }

    suspend fun getUserData(): Deferred<APIResponse<out UserDataResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_USER_DATA_V2_API, UserDataResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getUserDataAsync()
        }
    }

    suspend fun getUserDataFavorites(): Deferred<APIResponse<out UserFavoritesResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_USER_DATA_FAVORITES_API, UserFavoritesResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getUserDataFavoritesAsync()
        }
    }

    /**
     * type is passed as the ProgramType enum itself; id2 and logoUrl default to null, and all five
     * go to the client in declared order.
     */
    suspend fun setUserDataFavorites(
        id: String,
        type: ProgramType,
        name: String,
        id2: String? = null,
        logoUrl: String? = null
    ): Deferred<APIResponse<out UserFavoritesResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SET_USER_DATA_FAVORITES_API, UserFavoritesResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.setUserDataFavoritesAsync(id, type, name, id2, logoUrl)
        }
    }

    /**
     * The client receives id, type, id2, unlike this signature; requestDeleteUserDataFavorite is
     * the variant that builds its own request and updates Prefs.
     */
    suspend fun deleteUserDataFavorite(
        id: String,
        id2: String? = null,
        type: ProgramType
    ): Deferred<APIResponse<out UserFavoritesResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DELETE_USER_DATA_FAVORITES_API, UserFavoritesResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.deleteUserDataFavoriteAsync(id, type, id2)
        }
    }

    suspend fun getProperties(): Deferred<APIResponse<out GetPropertiesResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_PROPERTIES_API, GetPropertiesResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getPropertiesAsync()
        }
    }

    suspend fun getPPNPlaces(): Deferred<APIResponse<out GetPPNPlacesResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_PPN_PLACES_API, GetPPNPlacesResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.getPPNPlacesAsync()
        }
    }

    suspend fun ppnGetReviews(
        hotelId: String,
        limit: Int = 10,
        offset: Int = 0
    ): Deferred<APIResponse<out PPNGetReviewsResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // Reviews may come from cache for cacheTimeDefault when a timestamp and payload exist; the
        // defaults request 10 reviews from offset 0.
        apiInVoke(APIClientV3.PPN_GET_REVIEWS_API, PPNGetReviewsResponse::class.java, cacheTimeDefault, APIType.Hotel, null) {
            apiClient.ppnGetReviewsAsync(hotelId, limit, offset)
        }
    }

    /**
     * Every field is nullable and defaults to null; the fifteen values are forwarded positionally,
     * so adding a field means placing it at the matching position in the client call.
     */
    suspend fun updateUserData(
        deviceToken: String? = null,
        deviceArn: String? = null,
        accessedMPGC: Boolean? = null,
        accessedVisa: Boolean? = null,
        accessedDining: Boolean? = null,
        accessedShopping: Boolean? = null,
        accessedButton: Boolean? = null,
        accessedHotel: Boolean? = null,
        chase: Boolean? = null,
        nearbyRadius: Int? = null,
        pushEnabled: Boolean? = null,
        useFingerPrint: Boolean? = null,
        purchased: Boolean? = null,
        latitude: Double? = null,
        longitude: Double? = null
    ): Deferred<APIResponse<out UserDataResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.UPDATE_USER_DATA_V2_API, UserDataResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.updateUserDataAsync(
                deviceToken, deviceArn, accessedMPGC, accessedVisa, accessedDining, accessedShopping,
                accessedButton, accessedHotel, chase, nearbyRadius, pushEnabled, useFingerPrint,
                purchased, latitude, longitude
            )
        }
    }

    suspend fun shoppingDoSSO(): Deferred<APIResponse<out SSOShopping>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_DO_SSO_API, SSOShopping::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.shoppingDoSSOasync()
        }
    }

    suspend fun shoppingCallAPI(
        action: String,
        apiData: Map<String, Any>
    ): Deferred<APIResponse<out ShoppingExtraMilesOffers>> = GlobalScope.async(DISPATCHER_IO) {
        // action selects the shopping operation, yet the result is always parsed into
        // ShoppingExtraMilesOffers.
        apiInVoke(APIClientV3.SHOPPING_CALL_API, ShoppingExtraMilesOffers::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingCallAPIasync(action, apiData)
        }
    }

    suspend fun shoppingGetAllStoresOffers(): Deferred<APIResponse<GetAllStoresOffers>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_GET_ALL_STORE_OFFERS_API, GetAllStoresOffers::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingGetAllStoreOffersAsync()
        }
    }

    /**
     * Written with a block body and explicit return, but behaves like the expression-bodied
     * wrappers.
     */
    suspend fun shoppingGetExtraMilesHeader(): Deferred<APIResponse<GetExtraMilesHeader>> {
        return GlobalScope.async(DISPATCHER_IO) {
            apiInVoke(APIClientV3.SHOPPING_GET_EXTRA_MILES_HEADER_API, GetExtraMilesHeader::class.java, cacheTimeNone, APIType.Shopping, null) {
                apiClient.shoppingGetExtraMilesHeaderAsync()
            }
        }
    }

    suspend fun shoppingGetExtraMilesOffers(): Deferred<APIResponse<ShoppingExtraMilesOffers>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_GET_EXTRA_MILES_OFFERS_API, ShoppingExtraMilesOffers::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingGetExtraMilesOffersAsync()
        }
    }

    suspend fun shoppingGetExtraMilesStores(): Deferred<APIResponse<ShoppingExtraMilesStores>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_GET_EXTRA_MILES_STORES_API, ShoppingExtraMilesStores::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingGetExtraMilesStoresAsync()
        }
    }

    suspend fun shoppingGetFeaturedOffers(): Deferred<APIResponse<ShoppingFeaturedOffers>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_GET_FEATURED_OFFERS_API, ShoppingFeaturedOffers::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingGetFeaturedOffersAsync()
        }
    }

    suspend fun shoppingGetExtraMilesHeaderTermsAndConditions(): Deferred<APIResponse<ShoppingGetExtraMilesHeaderTermsAndConditions>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_GET_EXTRA_MILES_HEADER_TERMS_AND_CONDITIONS_API, ShoppingGetExtraMilesHeaderTermsAndConditions::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingExtraMilesHeaderTermsAndConditionsAsync()
        }
    }

    suspend fun shoppingGetFeaturedOfferHeaders(): Deferred<APIResponse<ShoppingFeaturedOfferHeaders>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.SHOPPING_GET_FEATURED_OFFER_HEADERS_API, ShoppingFeaturedOfferHeaders::class.java, cacheTimeNone, APIType.Shopping, null) {
            apiClient.shoppingGetFeaturedOfferHeadersAsync()
        }
    }

    /**
     * async<Unit> discards apiInVoke's APIResponse, so awaiting this Deferred only signals that
     * the call has finished.
     */
    suspend fun carteraGetProperties(): Deferred<Unit> = GlobalScope.async<Unit>(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CARTERA_GET_PROPERTIES_API, GetPropertiesResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.carteraGetPropertiesAsync()
        }
    }

    /**
     * cards is forwarded as a list of strings; emailOptin defaults to false.
     */
    suspend fun diningEnroll(
        cards: List<String>,
        emailOptin: Boolean = false
    ): Deferred<APIResponse<out DiningEnroll>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_ENROLL_API, DiningEnroll::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningEnrollAsync(cards, emailOptin)
        }
    }

    suspend fun diningAddCard(
        cards: List<String>
    ): Deferred<APIResponse<out DiningAddCard>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_ADD_CARD_API, DiningAddCard::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningAddCardAsync(cards)
        }
    }

    suspend fun diningSSOUrl(): Deferred<APIResponse<out DiningValidateAccountInfo>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_VALIDATE_ACCOUNT_INFO_API, DiningValidateAccountInfo::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningValidateAccountInfoAsync()
        }
    }

    suspend fun diningGetCards(): Deferred<APIResponse<out DiningGetCards>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_GET_CARDS_API, DiningGetCards::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningGetCardsAsync()
        }
    }

    /**
     * The client receives pageSize, pageNumber, merchantId; the defaults ask for page 1 with 25
     * entries. requestDiningGetReviews builds the same call explicitly.
     */
    suspend fun diningGetReviews(
        merchantId: String,
        pageNumber: Int = 1,
        pageSize: Int = 25
    ): Deferred<APIResponse<out DiningGetReviews>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_GET_REVIEWS_API, DiningGetReviews::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningGetReviewsAsync(pageSize, pageNumber, merchantId)
        }
    }

    suspend fun diningUnenrollCard(cardId: String): Deferred<APIResponse<out DiningUnenrollCard>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_UNENROLL_CARD_API, DiningUnenrollCard::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningUnenrollCardAsync(cardId)
        }
    }

    suspend fun diningEmailOptIn(): Deferred<APIResponse<out DiningEmailOptInResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_EMAIL_OPTIN_API, DiningEmailOptInResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningEmailOptInAsync()
        }
    }

    suspend fun diningTriggerEvent(
        type: String,
        merchantId: String
    ): Deferred<APIResponse<out DiningTrackMPDResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_TRACK_MPD_API, DiningTrackMPDResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningTriggerEventAsync(merchantId, type)
        }
    }

    suspend fun diningGetMemberTier(): Deferred<APIResponse<out RNGetMemberTier>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_GET_MEMBER_TIER_API, RNGetMemberTier::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningGetMemberTierAsync()
        }
    }

    /**
     * The client receives fetchNewData, lat, lng, cuisineType, page; cuisineType defaults to
     * "restaurants".
     */
    suspend fun diningGetNearby(
        page: Int = 1,
        cuisineType: String = "restaurants",
        lat: Double? = null,
        lng: Double? = null,
        fetchNewData: Boolean = false
    ): Deferred<APIResponse<DiningNearby>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_GET_NEARBY_API, DiningNearby::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningGetNearbyAsync(fetchNewData, lat, lng, cuisineType, page)
        }
    }

    suspend fun diningGetMerchantDetail(
        id: Int
    ): Deferred<APIResponse<DiningMerchant>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DINING_GET_MERCHANT_DETAIL_API, DiningMerchant::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningGetMerchantDetailAsync(id)
        }
    }

    /**
     * Collapses the response to a Boolean: true only when the member has a dining tier (the client
     * then answers with a model).
     */
    suspend fun diningGetMemberStatus(): Deferred<Boolean> = GlobalScope.async(DISPATCHER_IO) {
        // response is apiInVoke's re-parsed data, so an Error result or null data makes it null
        // and the Boolean false.
        apiInVoke(APIClientV3.DINING_GET_MEMBER_STATUS_API, DiningEmailOptInResponse::class.java, cacheTimeNone, APIType.GetToken, null) {
            apiClient.diningGetMemberStatusAsync()
        }.response != null
    }

    suspend fun buttonEnroll(): Deferred<APIResponse<out ButtonEnrollResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.BUTTON_ENROLL_V2_API, ButtonEnrollResponse::class.java, cacheTimeNone, APIType.Button, null) {
            apiClient.buttonEnrollAsync()
        }
    }

    suspend fun getConfigData(): Deferred<APIResponse<out GetConfigData>> = GlobalScope.async(DISPATCHER_IO) {
        // Both config calls use cacheTimeDefault; the V3 call differs in using APIType.MainV3 and
        // parsing into GetConfigDataV3.
        apiInVoke(APIClientV3.GET_CONFIG_API, GetConfigData::class.java, cacheTimeDefault, APIType.Main, null) {
            apiClient.getConfigDataAsync()
        }
    }

    suspend fun getConfigDataV3(): Deferred<APIResponse<out GetConfigDataV3>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_CONFIG_V3_API, GetConfigDataV3::class.java, cacheTimeDefault, APIType.MainV3, null) {
            apiClient.getConfigDataV3Async()
        }
    }

    suspend fun buttonGetOffers(
        merchantId: String? = null,
        fetchNewData: Boolean = false
    ): Deferred<APIResponse<out ButtonGetOffersResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.BUTTON_GET_OFFERS_V2_API, ButtonGetOffersResponse::class.java, cacheTimeNone, APIType.Button, null) {
            apiClient.buttonGetOffersAsync(fetchNewData, merchantId)
        }
    }

    suspend fun buttonGetRewardHistory(): Deferred<APIResponse<out ButtonGetRewardHistoryResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.BUTTON_GET_REWARD_HISTORY_V2_API, ButtonGetRewardHistoryResponse::class.java, cacheTimeNone, APIType.Button, null) {
            apiClient.buttonGetRewardHistoryAsync()
        }
    }

    /**
     * The client receives orderAmount, merchantName, message, orderDate, orderNo, a different
     * order from this signature; all five are Strings, so a swapped position would still compile.
     */
    suspend fun buttonContactUs(
        message: String,
        merchantName: String,
        orderDate: String,
        orderNo: String,
        orderAmount: String
    ): Deferred<APIResponse<out ButtonContactUsResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.BUTTON_CONTACT_US_V2_API, ButtonContactUsResponse::class.java, cacheTimeNone, APIType.Button, null) {
            apiClient.buttonContactUsAsync(orderAmount, merchantName, message, orderDate, orderNo)
        }
    }

    /**
     * transactionId is both the transId of the returned APIResponse and the first client argument.
     */
    suspend fun buttonClickMerchant(
        merchantId: String,
        pubRef: String,
        transactionId: String
    ): Deferred<APIResponse<out ButtonClickMerchantResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.BUTTON_CLICK_MERCHANT_V2_API, ButtonClickMerchantResponse::class.java, cacheTimeNone, APIType.Button, transactionId) {
            apiClient.buttonClickMerchantAsync(transactionId, merchantId, pubRef)
        }
    }

    /**
     * Banner wrappers share APIType.Banner; userInfo is a single String forwarded unchanged.
     */
    suspend fun getSpecialBanners(
        userInfo: String
    ): Deferred<APIResponse<out GetSpecialBannersResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.GET_SPECIAL_BANNERS_API, GetSpecialBannersResponse::class.java, cacheTimeNone, APIType.Banner, null) {
            apiClient.getSpecialBannersAsync(userInfo)
        }
    }

    suspend fun overlayDisplayed(
        bannerId: String
    ): Deferred<APIResponse<out OverlayDisplayedResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.OVERLAY_DISPLAYED_API, OverlayDisplayedResponse::class.java, cacheTimeNone, APIType.Banner, null) {
            apiClient.overlayDisplayedAsync(bannerId)
        }
    }

    suspend fun disableAutoOverlay(
        bannerId: String
    ): Deferred<APIResponse<out DisableAutoOverLayResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.DISABLE_AUTO_OVERLAY_API, DisableAutoOverLayResponse::class.java, cacheTimeNone, APIType.Banner, null) {
            apiClient.disableAutoOverlayAsync(bannerId)
        }
    }

    /**
     * cityId and latitude/longitude are optional alternatives; all nine values are forwarded in
     * declared order.
     */
    suspend fun ppnSearchResults(
        checkIn: String,
        checkOut: String,
        rooms: Int,
        adults: Int,
        children: Int,
        cityId: String? = null,
        latitude: String? = null,
        longitude: String? = null,
        sortBy: String
    ): Deferred<APIResponse<out PPNSearchResultsResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_SEARCH_RESULTS_API, PPNSearchResultsResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnSearchResultsAsync(checkIn, checkOut, rooms, adults, children, cityId, latitude, longitude, sortBy)
        }
    }

    /**
     * Forwarded as isNewSearch, checkIn, checkOut, rooms, adults, children, sortBy, saveHistory,
     * cityId, latitude, longitude, location, so the flags and sortBy move ahead of the location
     * fields.
     */
    suspend fun ppnSearchAvailability(
        checkIn: String,
        checkOut: String,
        rooms: Int,
        adults: Int,
        children: Int,
        cityId: String? = null,
        latitude: String? = null,
        longitude: String? = null,
        sortBy: String,
        location: PPNATLLocation,
        isNewSearch: Boolean = false,
        saveHistory: Boolean = true
    ): Deferred<APIResponse<out PPNAvailabilityResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_SEARCH_AVAILABILITY_API, PPNAvailabilityResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnSearchAvailabilityAsync(isNewSearch, checkIn, checkOut, rooms, adults, children, sortBy, saveHistory, cityId, latitude, longitude, location)
        }
    }

    /**
     * The client receives filterRoomsByMilesPerDollar before totalStayPrice and rewardMiles, the
     * reverse of their declared order.
     */
    suspend fun ppnMultiContracts(
        ppnBundle: String,
        roomPhotos: Int,
        roomBedding: Int,
        roomPhotoSize: String?,
        totalStayPrice: Double? = null,
        rewardMiles: Int? = null,
        filterRoomsByMilesPerDollar: Boolean = false
    ): Deferred<APIResponse<out PPNMultiContractResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_MULTI_CONTRACT_API, PPNMultiContractResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnMultiContractsAsync(ppnBundle, roomPhotos, roomBedding, roomPhotoSize, filterRoomsByMilesPerDollar, totalStayPrice, rewardMiles)
        }
    }

    /**
     * The previous* values are forwarded in declared order after the room options;
     * ppnContractWithPromo sends the same list with promoCode first.
     */
    suspend fun ppnContract(
        ppnBundle: String,
        roomPhotos: Int,
        roomBedding: Int,
        roomPhotoSize: String?,
        previousPricePerNight: Double,
        previousRewardMiles: Int,
        previousRatePlanCode: String?,
        previousRoomSquareFootage: Double,
        previousRoomTitle: String?,
        previousTotalStayPrice: Double
    ): Deferred<APIResponse<out PPNContractResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_CONTRACT_API, PPNContractResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnContractAsync(ppnBundle, roomPhotos, roomBedding, roomPhotoSize, previousPricePerNight, previousRewardMiles, previousRatePlanCode, previousRoomSquareFootage, previousRoomTitle, previousTotalStayPrice)
        }
    }

    suspend fun ppnContractWithPromo(
        promoCode: String?,
        ppnBundle: String,
        roomPhotos: Int,
        roomBedding: Int,
        roomPhotoSize: String?,
        previousPricePerNight: Double,
        previousRewardMiles: Int,
        previousRatePlanCode: String?,
        previousRoomSquareFootage: Double,
        previousRoomTitle: String?,
        previousTotalStayPrice: Double
    ): Deferred<APIResponse<out PPNContractResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_CONTRACT_WITH_PROMO_API, PPNContractResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnContractWithPromoAsync(promoCode, ppnBundle, roomPhotos, roomBedding, roomPhotoSize, previousPricePerNight, previousRewardMiles, previousRatePlanCode, previousRoomSquareFootage, previousRoomTitle, previousTotalStayPrice)
        }
    }

    /**
     * Uses APIType.Book; the client receives the contact and payment fields first (names,
     * phoneNumber, googlePayToken), then ppnBundle, the guest lists and the room fields.
     */
    suspend fun ppnBook(
        ppnBundle: String,
        firstName: String,
        middleName: String?,
        lastName: String,
        ratePlanCode: String,
        roomSquareFootage: Double,
        roomTitle: String?,
        totalStayPrice: Double,
        rewardMiles: Int,
        guestFirstNames: List<String>? = null,
        guestLastNames: List<String>? = null,
        phoneNumber: String,
        googlePayToken: String
    ): Deferred<APIResponse<out PPNBookResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_BOOK_API, PPNBookResponse::class.java, cacheTimeNone, APIType.Book, null) {
            apiClient.ppnBookAsync(firstName, middleName, lastName, phoneNumber, googlePayToken, ppnBundle, guestFirstNames, guestLastNames, ratePlanCode, roomSquareFootage, roomTitle, totalStayPrice, rewardMiles)
        }
    }

    /**
     * transactionId becomes both transId and the first client argument, and promoCode moves after
     * googlePayToken.
     */
    suspend fun ppnBookV2(
        ppnBundle: String,
        promoCode: String? = null,
        firstName: String,
        middleName: String?,
        lastName: String,
        ratePlanCode: String,
        roomSquareFootage: Double,
        roomTitle: String?,
        totalStayPrice: Double,
        rewardMiles: Int,
        guestFirstNames: List<String>? = null,
        guestLastNames: List<String>? = null,
        phoneNumber: String,
        googlePayToken: String,
        transactionId: String
    ): Deferred<APIResponse<out PPNBookV2Response>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_BOOK_V2_API, PPNBookV2Response::class.java, cacheTimeNone, APIType.Book, transactionId) {
            apiClient.ppnBookV2Async(transactionId, ppnBundle, firstName, middleName, lastName, phoneNumber, googlePayToken, promoCode, guestFirstNames, guestLastNames, ratePlanCode, roomSquareFootage, roomTitle, totalStayPrice, rewardMiles)
        }
    }

    /**
     * Fetches the booking result by the V2 transaction id, which also becomes transId; the result
     * parses into PPNBookResponse, the class ppnBook uses.
     */
    suspend fun ppnBookV2Result(
        bookV2TransactionID: String
    ): Deferred<APIResponse<out PPNBookResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_BOOK_V2_RESULT_API, PPNBookResponse::class.java, cacheTimeNone, APIType.Book, bookV2TransactionID) {
            apiClient.ppnBookV2ResultAsync(bookV2TransactionID)
        }
    }

    suspend fun ppnBookV2ResultViewed(
        bookV2TransactionID: String
    ): Deferred<APIResponse<out PPNBookV2ResultViewedResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // Marks a V2 result as viewed, again keyed by the V2 transaction id passed as transId.
        apiInVoke(APIClientV3.PPN_BOOK_V2_RESULT_VIEWED_API, PPNBookV2ResultViewedResponse::class.java, cacheTimeNone, APIType.Book, bookV2TransactionID) {
            apiClient.ppnBookV2ResultViewedAsync(bookV2TransactionID)
        }
    }

    suspend fun ppnLookUp(
        bookingId: String
    ): Deferred<APIResponse<out PPNLookupResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_LOOK_UP_API, PPNLookupResponse::class.java, cacheTimeNone, APIType.Book, null) {
            apiClient.ppnLookupAsync(bookingId)
        }
    }

    suspend fun ppnGetReservationDetailsATL(
        bookingId: String
    ): Deferred<APIResponse<out PPNGetReservationDetailsATLResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_GET_RESERVATION_DETAILS_ATL_API, PPNGetReservationDetailsATLResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnGetReservationDetailsATLAsync(bookingId)
        }
    }

    suspend fun ppnCancel(
        ppnBundle: String,
        bookingId: String
    ): Deferred<APIResponse<out PPNCancelResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // requestPpnCancel builds the same cancel request itself, adding the customer id and user
        // token checks.
        apiInVoke(APIClientV3.PPN_CANCEL_API, PPNCancelResponse::class.java, cacheTimeNone, APIType.Book, null) {
            apiClient.ppnCancelAsync(ppnBundle, bookingId)
        }
    }

    suspend fun ppnHotelDetails(
        hotelId: String
    ): Deferred<APIResponse<out PPNHotelDetailsResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // Ten-minute window, used only when a timestamp and payload already exist for this name.
        apiInVoke(APIClientV3.PPN_HOTEL_DETAILS_API, PPNHotelDetailsResponse::class.java, cacheTimeTenMins, APIType.Hotel, null) {
            apiClient.ppnHotelDetailsAsync(hotelId)
        }
    }

    /**
     * All three category flags default to true; string is the search text, forwarded last.
     */
    suspend fun ppnAutoSuggestV2(
        getAirports: Boolean = true,
        getCities: Boolean = true,
        getPOIs: Boolean = true,
        string: String
    ): Deferred<APIResponse<out PPNAutoSuggestV2Response>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_AUTO_SUGGEST_V2_API, PPNAutoSuggestV2Response::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnAutoSuggestV2CAsync(getAirports, getCities, getPOIs, string)
        }
    }

    suspend fun ppnBookingHistoryATL(): Deferred<APIResponse<out PPNBookingHistoryATLResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_BOOKING_HISTORY_ATL_API, PPNBookingHistoryATLResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnBookingHistoryATLAsync()
        }
    }

    suspend fun ppnBookingHistoryATLRaw(): Deferred<APIResponse<out PPNBookingHistoryATLRawResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_BOOKING_HISTORY_ATL_RAW_API, PPNBookingHistoryATLRawResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnBookingHistoryATLRawAsync()
        }
    }

    suspend fun ppnGetReservationsATL(
        checkIn: String? = null,
        checkOut: String? = null
    ): Deferred<APIResponse<out PPNGetReservationsATLResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_GET_RESERVATIONS_ATL_API, PPNGetReservationsATLResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnGetReservationsATLAsync(checkIn, checkOut)
        }
    }

    /**
     * fetchNewData defaults to true here, unlike the other wrappers that take it.
     */
    suspend fun ppnSearchHistoryATL(
        fetchNewData: Boolean = true
    ): Deferred<APIResponse<out PPNSearchHistoryATLResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PPN_SEARCH_HISTORY_ATL_API, PPNSearchHistoryATLResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnSearchHistoryATLAsync(fetchNewData)
        }
    }

    suspend fun ppnSubmitSupportTicketATL(
        comment: String,
        bookingId: String? = null,
        contactUsType: ContactUsType
    ): Deferred<APIResponse<out PPNSubmitSupportTicketATLResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // The client receives comment, contactUsType, bookingId.
        apiInVoke(APIClientV3.PPN_SUBMIT_SUPPORT_TICKET, PPNSubmitSupportTicketATLResponse::class.java, cacheTimeNone, APIType.Hotel, null) {
            apiClient.ppnSubmitSupportTicketATLAsync(comment, contactUsType, bookingId)
        }
    }

    suspend fun cloDemoApi(): Deferred<APIResponse<out CLODemoApiResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_DEMO_API, CLODemoApiResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloDemoApiAsync()
        }
    }

    suspend fun cloUserToken(
        publicToken: String,
        accountIds: List<String>
    ): Deferred<APIResponse<out CLOUserTokenResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // accountIds is forwarded as a list together with publicToken.
        apiInVoke(APIClientV3.CLO_USER_TOKEN_API, CLOUserTokenResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloUserTokenAsync(publicToken, accountIds)
        }
    }

    suspend fun cloRegisterMpxOffer(
        offerId: String
    ): Deferred<APIResponse<out CLORegisterMpxOfferResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_REGISTER_MPX_OFFER_API, CLORegisterMpxOfferResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloRegisterMpxOfferAsync(offerId)
        }
    }

    suspend fun cloUnregisterMpxOffer(
        offerId: String
    ): Deferred<APIResponse<out CLOUnregisterMpxOfferResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_UNREGISTER_MPX_OFFER_API, CLOUnregisterMpxOfferResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloUnregisterMpxOfferAsync(offerId)
        }
    }

    suspend fun cloGetMpxOffers(): Deferred<APIResponse<out CLOGetMpxOffersResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_GET_MPX_OFFERS_API, CLOGetMpxOffersResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloGetMpxOffersAsync()
        }
    }

    suspend fun cloGetOfferDetails(
        offerId: String
    ): Deferred<APIResponse<out CLOGetOfferDetailsResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_GET_OFFER_DETAILS_API, CLOGetOfferDetailsResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloGetOfferDetailsAsync(offerId)
        }
    }

    suspend fun cloUnlinkBankInstitution(
        id: String
    ): Deferred<APIResponse<out CLOUnlinkBankInstitutionResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_UNLINK_BANK_INSTITUTION_API, CLOUnlinkBankInstitutionResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloUnlinkBankInstitutionAsync(id)
        }
    }

    suspend fun cloGetMpxOffersHistory(): Deferred<APIResponse<out CLOGetMpxOffersHistoryResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // Offer and reward history use a one-day window, the longest of the Int windows defined
        // above.
        apiInVoke(APIClientV3.CLO_GET_MPX_OFFERS_HISTORY_API, CLOGetMpxOffersHistoryResponse::class.java, cacheTimeOneDay, APIType.Main, null) {
            apiClient.cloGetMpxOffersHistoryAsync()
        }
    }

    suspend fun cloGetRewardHistory(): Deferred<APIResponse<out CLOGetRewardHistoryResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_GET_REWARD_HISTORY_API, CLOGetRewardHistoryResponse::class.java, cacheTimeOneDay, APIType.Main, null) {
            apiClient.cloGetRewardHistoryAsync()
        }
    }

    suspend fun cloGetInstitutions(): Deferred<APIResponse<out CLOGetUserInstitutionsResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.CLO_GET_INSTITUTIONS_API, CLOGetUserInstitutionsResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.cloGetInstitutionsAsync()
        }
    }

    suspend fun plaidGenerateLinkToken(): Deferred<APIResponse<out PlaidCreateLinkTokenResponse>> = GlobalScope.async(DISPATCHER_IO) {
        apiInVoke(APIClientV3.PLAID_GENERATE_LINK_TOKEN_API, PlaidCreateLinkTokenResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.plaidGenerateLinkTokenAsync()
        }
    }

    suspend fun hmsSessionBegin(): Deferred<APIResponse<out DiningGetCards>> = GlobalScope.async(DISPATCHER_IO) {
        // The HMS session call parses into DiningGetCards.
        apiInVoke(APIClientV3.HMS_BEGIN_SESSION, DiningGetCards::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.hmsBeginAsync()
        }
    }

    suspend fun validateGPToken(token: String): Deferred<APIResponse<ValidateGPTokenResponse>> = GlobalScope.async(DISPATCHER_IO) {
        // Client-based variant; requestValidateGPToken builds an MPAPIRequestV2 instead.
        apiInVoke(APIClientV3.VALIDATE_GP_TOKEN_API, ValidateGPTokenResponse::class.java, cacheTimeNone, APIType.Main, null) {
            apiClient.validateGPTokenAsync(token)
        }
    }

    private fun getFileName(apiName: String) = "$apiName.json"

    /**
     * Deletes two Prefs keys for apiName, its timestamp key and the bare apiName key, logging
     * their values before and after. Afterwards apiInVoke reads lastTimestamp as 0 and goes to the
     * network.
     */
    fun removeFromCache(apiName: String) {
        val lastTimestamp = Prefs.get<Long>(getTimestampKey(apiName)) ?: 0
        var shoppingData = Prefs.get<String>(apiName) ?: ""

        mplog("*** Before removal: $apiName ***")
        mplog("api: $lastTimestamp")
        mplog("timestamp: $shoppingData")

        Prefs.removeKey(getTimestampKey(apiName))
        Prefs.removeKey(apiName)

        // Re-read after removal; both values should now log as their fallbacks, 0 and an empty
        // string.
        val lastTimestamp2 = Prefs.get<Long>(getTimestampKey(apiName)) ?: 0
        var shoppingData2 = Prefs.get<String>(apiName) ?: ""
        mplog("*** Remove Pref key: $apiName ***")
        mplog("api: $lastTimestamp2")
        mplog("timestamp: $shoppingData2")
    }

    /**
     * Converts a retrofit2 Response into ApiResultV2 on Dispatchers.IO. Only exceptions thrown by
     * apiCall are retried: an HTTP failure, an empty body or a rejected status returns on the
     * first attempt. Example with retry = 5: four exceptions and then a success return Success;
     * five exceptions return Error wrapping the fifth.
     */
    suspend fun <T : MPAPIResponse> safeApiCall(
        retry: Int = 1,
        apiCall: suspend () -> Response<T>,
    ): ApiResultV2<T> {
        return withContext(Dispatchers.IO) {
            var lastException: Exception? = null

            // repeat runs attempts 0 through retry - 1; with retry = 0 the body never runs and the
            // method falls through to the final error.
            repeat(retry) { attempt ->
                try {
                    val response = apiCall.invoke()
                    // body() is null for unsuccessful HTTP statuses and for empty bodies; both go
                    // to the Error branch below.
                    val body = response.body()

                    return@withContext if (response.isSuccessful && body != null) {
                        // Keeps KEY_SESSION_TOKEN in step with the server: a missing stored token
                        // reads as "", so the first non-null jwtToken is saved and logged as set,
                        // and later ones are saved only when they differ.
                        body.jwtToken?.let {
                            val jwtToken = Prefs.get<String>(KEY_SESSION_TOKEN) ?: ""
                            if (jwtToken != body.jwtToken) {
                                Prefs.set(KEY_SESSION_TOKEN, body.jwtToken)
                                mplog(if (jwtToken.isNotEmpty()) "JWT Token was updated" else "JWT Token was set")
                            }
                        }
                        // Four status codes count as Success, including the validation, warning
                        // and error codes, so a Success may still describe a failed operation; the
                        // request* methods copy the body's exception onto the APIResponse
                        // afterwards. Any other code becomes an Error built from serviceStatus.
                        if (body.serviceStatus.statusCode == VALIDATION_ERROR_CODE ||
                            body.serviceStatus.statusCode == WARNING_ERROR_CODE ||
                            body.serviceStatus.statusCode == SUCCESS_CODE ||
                            body.serviceStatus.statusCode == ERROR_CODE
                        ) {
                            ApiResultV2.Success(body)
                        } else {
                            ApiResultV2.Error(MPAPIServiceException(body.serviceStatus))
                        }
                    } else {
                        // Unsuccessful HTTP status or null body: an Error carrying the HTTP code,
                        // returned without another attempt.
                        ApiResultV2.Error(
                            MPAPIServiceException(
                                message = "API call failed",
                                errorCode = response.code()
                            )
                        )
                    }
                } catch (e: Exception) {
                    lastException = e
                    // On the last allowed attempt the caught exception is wrapped and returned;
                    // earlier ones are kept in lastException and the loop tries again at once,
                    // with no delay.
                    if (attempt == retry - 1) {
                        return@withContext ApiResultV2.Error(
                            MPAPIServiceException(
                                message = "Exception occurred",
                                exception = e
                            )
                        )
                    }
                }
            }

            // Reached only when the loop completes without returning, which happens only when
            // retry is 0 or less.
            return@withContext ApiResultV2.Error(
                MPAPIServiceException(
                    message = "Unknown error after $retry attempts",
                    exception = lastException
                )
            )
        }
    }

    /**
     * Same contract as safeApiCall: the same JWT handling, the same four accepted status codes,
     * retries only on thrown exceptions and the same error messages; only the layout differs, with
     * the status test held in isSuccess.
     */
    suspend fun <T : MPAPIResponse> safeApiCall2(
        retry: Int = 1,
        apiCall: suspend () -> Response<T>,
    ): ApiResultV2<T> {
        return withContext(Dispatchers.IO){
            var lastException: Exception? = null
            repeat(retry){ attempt ->
                try {
                    val response = apiCall.invoke()
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        body.jwtToken?.let {
                            val jwtToken = Prefs.get<String>(KEY_SESSION_TOKEN) ?: ""
                            if (jwtToken != body.jwtToken) {
                                Prefs.set(KEY_SESSION_TOKEN, body.jwtToken)
                                mplog("JWT Token${if (jwtToken.isNotEmpty()) " was updated" else " was set"}")
                            }
                        }

                        val isSuccess = body.serviceStatus.statusCode == VALIDATION_ERROR_CODE
                                || body.serviceStatus.statusCode == WARNING_ERROR_CODE
                                || body.serviceStatus.statusCode == SUCCESS_CODE
                                || body.serviceStatus.statusCode == ERROR_CODE

                        return@withContext if (isSuccess) {
                            ApiResultV2.Success(body)
                        } else {
                            ApiResultV2.Error(MPAPIServiceException(body.serviceStatus))
                        }
                    } else {
                        return@withContext ApiResultV2.Error(
                            MPAPIServiceException(
                                message = "API call failed",
                                errorCode = response.code()
                            )
                        )
                    }
                } catch (e: Exception) {
                    lastException = e
                    if (attempt == retry - 1) {
                        return@withContext ApiResultV2.Error(
                            exception = MPAPIServiceException(
                                message = "Exception occurred",
                                exception = e
                            )
                        )
                    }
                }
            }

            return@withContext ApiResultV2.Error(
                MPAPIServiceException(
                    message = "Unknown error after $retry attempts",
                    exception = lastException
                )
            )
        }
    }

    /**
     * Sets the timestamp to 0 instead of deleting it; apiInVoke requires lastTimestamp > 0, so the
     * next call goes to the network, while any cached payload stays stored.
     */
    fun removeApiCacheTimestampKey(apiName: String) {
        Prefs.set(getTimestampKey(apiName), 0L)
    }

    // Deletes a favorite from the user's data and refreshes the cached favorites
    suspend fun requestDeleteUserDataFavorite(
        id: String,
        type: ProgramType,
        id2: String?= null
    ): APIResponse<UserFavoritesResponse> {
        // cacheTimeNone: deletion results are never served from cache.
        val cacheTime = cacheTimeNone
        val customerId = Prefs.customerId
        val userToken = Prefs.userToken
        // Both customerId and userToken are required; if either is null, an error APIResponse with
        // code 901 is returned and no request is built.
        if (customerId == null || userToken == null) return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
        val apiType = APIType.Main
        val serviceName = "deleteUserDataFavorite"
        // One UUID serves as the request's transaction id and as transId of the returned
        // APIResponse.
        val transactionId = generateUUID()
        // The payload names deleteUserDataFavorite as the service and GET as the request type;
        // apiType.value picks the route.
        val reqData = MPAPIPayload(serviceName = serviceName, httpRequestType = "GET")
        val req = MPAPIRequestV2(apiType.value, payload = reqData)
        req.addCustomerId(customerId)
        req.addTransactionId(transactionId)
        req.addUserToken(userToken)

        // apiType is fixed to APIType.Main above, so this MPGC-only query item is skipped as the
        // code stands.
        if (apiType === APIType.MPGC && !serviceName.equals("addFOP")) {
            req.addExtraURLQueryItem("transactionID", transactionId)
        }

        req.addDataParam("customerId", customerId)
        req.addDataParam("id", id)
        // type.type sends the enum's string form; id2 is added only when given.
        req.addDataParam("type", type.type)

        if (id2 != null) {
            req.addDataParam("id2", id2)
        }

        if (type === ProgramType.Shopping) {
            // Shopping favorites also carry carteraBrandId and shoppingMemID, read at call time.
            req.addDataParam("brandId", carteraBrandId)
            req.addDataParam("mem_id", shoppingMemID)
        }

        // Named alias arguments: functionName resolves apiName and serviceResponse resolves
        // responseClass, while type and transactionId take precedence over apiType and transId.
        // The apiResponse lambda starts safeApiCall with its default single attempt.
        return apiInVoke<UserFavoritesResponse>(
            functionName = serviceName,
            serviceResponse = UserFavoritesResponse::class.java,
            cacheTime = cacheTime,
            type = apiType,
            transactionId = transactionId,
            apiResponse = {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall {
                        apiClient.deleteUserDataFavorite(req)
                    }
                }
            }
        ).also { ar ->
            ar.response?.let { response ->
                response.exception?.let { ar.exception = it } ?: response.favorites?.let { favorites ->
                    Prefs.favorites = favorites.size
                    // Reached only when the body has no exception and a non-null favorites list;
                    // Prefs.favorites becomes its size, so three remaining favorites give 3, and
                    // favoritesDidUpdate flags the change.
                    Prefs.favoritesDidUpdate = true

                    // Stores the response under UserFavoritesResponse; no timestamp key is written
                    // here, so apiInVoke's timestamp-gated read does not start serving it on the
                    // strength of this save alone.
                    response.saveToCache(UserFavoritesResponse::class.java)
                }
            }
        }
    }

    /**
     * Returns the lambda, not the Deferred, so the request starts only when apiInVoke invokes it.
     */
    private fun diningAddCardApiResponse(req: MPAPIRequestV2) =
        {
            GlobalScope.async(DISPATCHER_IO) {
                safeApiCall {
                    apiClient.diningAddCard(req)
                }
            }
        }

    /**
     * Dining search with an optional one-hour cache under the tag diningNearby: only calls without
     * explicit coordinates, made while a device location is known, are read from or saved to
     * cache.
     */
    suspend fun requestDiningGetNearby(
        lat: Double?,
        lng: Double?,
        fetchNewData: Boolean,
        cuisineType: String,
        page: Int
    ): APIResponse<DiningNearby> {
        // Missing coordinates fall back to the values in Prefs; the caching decision below still
        // tests the original lat and lng.
        val latitude = lat ?: Prefs.latitude
        val longitude = lng ?: Prefs.longitude

        if (fetchNewData) {
            // Resetting the timestamp to 0 forces the network path; a fresh result then stamps it
            // again below.
            Prefs.set(getTimestampKey("diningNearby"), 0L)
        }

        val apiType: APIType = APIType.RewardNetwork
        val tag: String = "diningNearby"
        // Only results for the device's own location are cached
        val cacheTime =
            if (lat == null && lng == null && hasLocation()) cacheTimeOneHour else cacheTimeNone

        // One UUID serves as the request transaction id and as the APIResponse transId.
        val transactionId: String = generateUUID()

        // merchants/search is sent as GET under APIType.RewardNetwork, with the customer id but no
        // user token.
        val request = MPAPIRequestV2(
            api = apiType.value,
            payload = MPAPIPayload("merchants/search", "GET")
        ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // apiType is RewardNetwork, so the MPGC query item is never added in this method.
        if (apiType == APIType.MPGC && tag != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        // pageSize is fixed at 100 and sortBy at nearby; only page, cuisineType and the
        // coordinates vary between calls.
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

        // Positional call: the lambda is the sixth argument and fills the apiResponse parameter
        // rather than the trailing apiCall.
        return apiInVoke(
            tag,
            DiningNearby::class.java,
            cacheTime,
            apiType,
            transactionId,
            {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.diningGetNearby(request) }
                }
            }
        ).apply {
            // Copies a body exception onto the APIResponse; otherwise saves a fresh result and
            // stamps the tag. Example: a fetch without coordinates at time T makes a call at T +
            // 30 min come from cache and one at T + 61 min go to the network. A cached result is
            // not saved again, so the hour counts from the last network fetch.
            response?.let { result ->
                val serviceException = result.exception
                if (serviceException != null) {
                    exception = serviceException
                } else if (!fromCache && cacheTime > cacheTimeNone && hasLocation()) {
                    result.saveToCache(DiningNearby::class.java)
                    // This stamp is what apiInVoke's freshness test reads on the next call with
                    // the same tag.
                    Prefs.set(getTimestampKey(tag), getCurrentEpochTime())
                }
            }
        }
    }

    /**
     * Guards on Prefs.memberID, while the request carries Prefs.customerId; a missing member id
     * returns code 901 without a request.
     */
    suspend fun requestDiningGetReviews(
        merchantId: String,
        pageSize: Int,
        pageNumber: Int
    ): APIResponse<DiningGetReviews> {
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

        val apiType: APIType = APIType.RewardNetwork
        val tag = "diningGetReviews"
        val cacheTime = cacheTimeNone

        val transactionId: String = generateUUID()

        // The merchant id goes into the path, so merchantId 42 gives merchants/42/reviews; paging
        // goes as data params.
        val request = MPAPIRequestV2(
            api = apiType.value,
            payload = MPAPIPayload("merchants/$merchantId/reviews", "GET")
        ).apply {
                addCustomerId(Prefs.customerId)
                addTransactionId(transactionId)
                if (apiType == APIType.MPGC && tag != "addFOP") {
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
            tag, DiningGetReviews::class.java, cacheTime, apiType, transactionId,
            {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.diningGetReviews(request) }
                }
            }
        ).apply {
            // Only the body exception is copied; nothing is cached, in line with cacheTimeNone.
            response?.exception?.let {
                exception = it
            }
        }
    }

    @Throws(Exception::class)
    suspend fun requestPpnCancel(ppnBundle: String, bookingId: String): APIResponse<PPNCancelResponse> {
        val customerId = Prefs.customerId
        val userToken = Prefs.userToken
        // Both values must be present; otherwise code 901 is returned and no request is built.
        if (customerId == null || userToken == null) {
            return APIResponse(
                null,
                MPAPIServiceException(
                    "901",
                    "MPX",
                    getStr(R.string.error_missing_mp_member_id)
                ),
                null
            )
        }
        // The action name cancel doubles as apiName and as the timestamp key below, so cache reads
        // and writes use the same key.
        val ppnCancelAction = "cancel"
        val apiType = APIType.Priceline
        val cacheTime = cacheTimeNone
        val transactionID = generateUUID()
        // Built with the actionType, action and method named arguments; cancel is sent as GET
        // under APIType.Priceline.
        val mpRequest = MPAPIRequestV2(
            actionType = apiType.value,
            payload = MPAPIPayload(
                action = ppnCancelAction,
                method = "GET",
            )
        )
        // Customer id and token are read from Prefs again here rather than taken from the checked
        // locals.
        mpRequest.addCustomerId(Prefs.customerId)
        mpRequest.addUserToken(Prefs.userToken)
        mpRequest.addTransactionId(transactionID)
        mpRequest.addDataParam("ppn_bundle", ppnBundle)
        mpRequest.addDataParam("booking_id", bookingId)

        // The whole request, including ppn_bundle and booking_id, is logged as JSON.
        val mpApiStringify = GSON.toJson(mpRequest)
        mplog(mpApiStringify)

        val apiResponse =
            apiInVoke(ppnCancelAction, PPNCancelResponse::class.java, cacheTime, apiType, transactionID) {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall {
                        apiClient.ppnCancel(mpRequest)
                    }
                }
            }
        apiResponse.apply {
            // Inside run the receiver is the PPNCancelResponse, so exception and saveToCache refer
            // to the body, while apiResponse.exception is the wrapper's field.
            response?.run {
                if (exception != null) {
                    apiResponse.exception = exception
                } else if (!apiResponse.fromCache) {
                    // cacheTime is cacheTimeNone in this method, so the save and stamp do not run
                    // unless that value is changed.
                    if (cacheTime > cacheTimeNone) {
                        saveToCache(PPNCancelResponse::class.java)
                        Prefs.set(getTimestampKey(ppnCancelAction), getCurrentEpochTime())
                    }
                }
            }
        }
        return apiResponse
    }

    /**
     * Returns an already started Deferred rather than a lambda; it has to be wrapped in a lambda
     * to be passed to apiInVoke.
     */
    private fun ppnContractDeferred(
        mpRequest: MPAPIRequestV2
    ): Deferred<ApiResultV2<PPNContractResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            safeApiCall {
                apiClient.ppnContract(request = mpRequest)
            }
        }
    }

    /**
     * Purchases a gift card through the MPGC route with up to five attempts; coroutineScope lets
     * the missing-auth-code branch leave early with return@coroutineScope.
     */
    suspend fun requestPurchaseGiftCard(
        params: Map<String, Any>,
        token: String
    ): APIResponse<PurchaseGiftCard> = coroutineScope {

        val apiMethod = "purchaseGiftCard"
        // Prefs.onlineAuthCode is required: when it is null, code 900 is returned and no request
        // is built.
        val authenticationCode = Prefs.onlineAuthCode ?: run {
            return@coroutineScope APIResponse<PurchaseGiftCard>(
                null,
                MPAPIServiceException(
                    "900",
                    "MPX",
                    getStr(R.string.error_missing_auth_code)
                ),
                null
            )
        }

        val apiType = APIType.MPGC
        val cacheTime = cacheTimeNone
        val apiTransId = generateUUID()

        // POST with isCached = false; the payload names the method purchaseGiftCard.
        val payload = MPAPIPayload(apiMethod, "POST", isCached = false)
        val request = MPAPIRequestV2(apiType.value, payload = payload)
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(apiTransId)

        // Every MPGC call except "addFOP" also carries the transaction id in the URL query
        if (apiType == APIType.MPGC) {
            if (apiMethod != "addFOP") {
                request.addExtraURLQueryItem("transactionID", apiTransId)
            }
        }

        // Base data params: the auth code and includeDeemMerchants = false.
        val apiRequestData = mutableMapOf(
            "authenticationCode" to authenticationCode,
            "includeDeemMerchants" to false
        )
        request.addApiDataParams(apiRequestData)
        // MPXREFERRER = UAApp is added only while ualSessionWithinOneHour is true.
        if (ualSessionWithinOneHour()) {
            request.addApiDataParam("MPXREFERRER", "UAApp")
        }

        // Caller params are added after the base values, so any key the caller repeats is applied
        // after them; the token goes in through addToken, not as a data param.
        request.addApiDataParams(params)
        request.addToken(token)

        // apiMethod is purchaseGiftCard, so apiInVoke stamps Prefs.lastPurchaseAttempt with
        // apiTransId before the network call.
        val apiResponse = apiInVoke<PurchaseGiftCard>(
            apiMethod,
            PurchaseGiftCard::class.java,
            cacheTime,
            apiType,
            apiTransId
        ) {
            GlobalScope.async(DISPATCHER_IO) {
                // Up to five attempts, only when the call throws; HTTP and status failures return
                // at once, so a rejected purchase is not sent again.
                safeApiCall(5) { apiClient.purchaseGiftCard(request) }
            }
        }

        apiResponse.response?.exception?.let {
            apiResponse.exception = it
        }

        apiResponse
    }

    /**
     * Public helper returning a lambda, so the request starts only when that lambda is invoked.
     */
    fun retrievePastTransactionsByMerchantRequest(
        request: MPAPIRequestV2
    ): () -> Deferred<ApiResultV2<RetrievePastTransactionsByMerchant>> =
        {
            GlobalScope.async(DISPATCHER_IO) {
                safeApiCall { apiClient.retrievePastTransactionsByMerchant(request) }
            }
        }

    /**
     * Featured shopping offers with a one-hour cache; the same string shoppingGetFeaturedOffers is
     * both the apiName read by apiInVoke and the timestamp key written below, and the two must
     * stay equal for cache hits.
     */
    suspend fun requestShoppingGetFeaturedOffers(): APIResponse<ShoppingFeaturedOffers> {
        val cacheTime = cacheTimeOneHour

        val msgUUID = generateUUID()
        // placements is sent as GET under APIType.Shopping; the positional nulls and false precede
        // shoppingProgID, the last argument.
        val mpAPIRequest = MPAPIRequestV2(APIType.Shopping.value, payload = MPAPIPayload(
            "placements", "GET", null, null, null, null, null, null, null, null, null, null,
            false, shoppingProgID
        )).apply {
            addCustomerId(Prefs.customerId)
            addTransactionId(msgUUID)
            // content_group_id and sort_by are sent as fixed string values.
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
            safeApiCall { apiClient.shoppingGetFeaturedOffers(mpAPIRequest) }
        } }

        // set cache
        response.response?.let { r ->
            r.exception?.let {
                response.exception = it
            } ?: run {
                // Only a fresh network result is saved and stamped; a cached one keeps the old
                // stamp, so the hour counts from the last fetch.
                if (!response.fromCache && cacheTime > cacheTimeNone) {
                    r.saveToCache(ShoppingFeaturedOffers::class.java)
                    Prefs.set(getTimestampKey("shoppingGetFeaturedOffers"), getCurrentEpochTime())
                }
            }
        }
        return response
    }

    /**
     * The let block always returns, so the elvis branch runs only when Prefs.onlineAuthCode is
     * null and yields code 900; every path returns a non-null APIResponse.
     */
    suspend fun requestStoreAsDefaultFOP(fopId: String): APIResponse<StoreAsDefaultFOP>? {
        Prefs.onlineAuthCode?.let {
            val cacheTime = cacheTimeNone
            val msgUUID = generateUUID()

            val mpApiRequest = MPAPIRequestV2(APIType.MPGC.value, payload = MPAPIPayload(
                "storeAsDefaultFOP", "POST", null, null, null, null, null, null, null, null, null, null,
                false
            )).apply {
                addCustomerId(Prefs.customerId)
                addTransactionId(msgUUID)
                // transactionID is added to the URL query unconditionally here, the same rule the
                // other MPGC requests apply.
                addExtraURLQueryItem("transactionID", msgUUID)
                // it is the non-null auth code; FOPID carries fopId.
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
            // Only the body exception is copied; nothing is cached.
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

    /**
     * Runs entirely inside withContext(DISPATCHER_IO) and returns the finished APIResponse. No
     * name alias is passed to apiInVoke, so apiName resolves to null and the response log prints
     * null.
     */
    suspend fun requestValidateGPToken(token: String): APIResponse<ValidateGPTokenResponse> =
        withContext(DISPATCHER_IO) {
            val type = APIType.ValidateGPToken
            val cacheTime = cacheTimeNone
            val transactionId = generateUUID()
            // Unencrypted payload; only the transaction id and the token data param are added,
            // with no customer id or user token.
            val request = MPAPIRequestV2(type.value, payload = MPAPIPayload(encrypted = false))
            request.addTransactionId(transactionId)
            request.addDataParam("token", token)
            mplog("=== validateGPToken ===")
            mplog(GSON.toJson(request))
            val apiResponse = {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.validateGPToken(request) }
                }
            }
            // clazz and transactionId are aliases resolved inside apiInVoke, while apiType is
            // passed directly.
            val response = apiInVoke(
                clazz = ValidateGPTokenResponse::class.java,
                cacheTime = cacheTime,
                apiType = type,
                transactionId = transactionId,
                apiResponse = apiResponse
            )
            // Surface a service exception carried in the response body
            response.response?.exception?.let { response.exception = it }
            response
        }

    /**
     * Password strength check through the MPGC route; endPoint becomes apiName through the alias
     * list.
     */
    suspend fun requestValidatePasswordStrength(password: String): APIResponse<ValidatePasswordStrength> =
        withContext(DISPATCHER_IO) {
            val type = APIType.MPGC
            val endPoint = "validatePasswordStrength"
            val cacheTime = cacheTimeNone
            val transactionId = generateUUID()
            val request = MPAPIRequestV2(
                type.value,
                payload = MPAPIPayload(endPoint = endPoint, method = "POST", encrypted = false)
            )
            request.addCustomerId(Prefs.customerId)
            request.addTransactionId(transactionId)
            // MPGC and not addFOP, so transactionID is always added to the URL query in this
            // method.
            if (type == APIType.MPGC && endPoint != "addFOP") {
                request.addExtraURLQueryItem("transactionID", transactionId)
            }
            // The password is RSA-encrypted with UALCrypto before it enters the data params, and
            // this method does not log the request.
            request.addApiDataParams(
                mutableMapOf(
                    "password" to UALCrypto.rsaEncrypt(password)
                )
            )
            val apiResponse = {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.validatePasswordStrength(request) }
                }
            }
            val response = apiInVoke(
                endPoint = endPoint,
                clazz = ValidatePasswordStrength::class.java,
                cacheTime = cacheTime,
                apiType = type,
                transactionId = transactionId,
                apiResponse = apiResponse
            )
            // Surface a service exception carried in the response body
            response.response?.exception?.let { response.exception = it }
            response
        }
}
