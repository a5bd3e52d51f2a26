/*
 * Gathers the app's remote calls into one object that builds a Lambda invoker and an API interface
 * lazily, on first use. The Deferred-returning wrappers each start a GlobalScope coroutine on
 * DISPATCHER_IO and hand off to a request builder. The builder checks for a stored auth code or
 * member ID, fills an MPAPIRequest and passes it to apiProxyAsync. apiProxyAsync stamps the
 * transaction and customer IDs on the request and returns cached data when the per-API timestamp
 * in Prefs is younger than the requested cache time; otherwise it awaits the remote call and
 * parses the JSON into the response class with Gson. The cache is read there but written by
 * builders such as requestGetActiveGiftCards, which save the body and refresh the timestamp after
 * a fresh, error-free result, while removeFromCache deletes that timestamp to force the next call
 * to the network.
 */
package com.obtenor.mpx.app.api

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.google.gson.JsonParseException
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.largeLog
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.MileagePlusAPIInterface
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.button.ButtonClickMerchantResponse
import com.obtenor.mpx.app.model.api.button.ButtonContactUsResponse
import com.obtenor.mpx.app.model.api.button.ButtonEnrollResponse
import com.obtenor.mpx.app.model.api.button.ButtonGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.response.DiningAddCard
import com.obtenor.mpx.app.model.api.dining.response.DiningEnroll
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.dining.response.DiningUnenrollCard
import com.obtenor.mpx.app.model.api.dining.response.DiningValidateAccountInfo
import com.obtenor.mpx.app.model.api.mpx.GetSessionID
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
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
import com.obtenor.mpx.app.model.api.mpx.response.ValidatePasswordStrength
import com.obtenor.mpx.app.model.api.mpx.response.VerifyAddress
import com.obtenor.mpx.app.model.api.mpx.response.requestUpdateUserData
import com.obtenor.mpx.app.model.api.mpx.response.requestValidatePasswordStrength
import com.obtenor.mpx.app.model.api.mpx.response.requestVcnActivateOffer
import com.obtenor.mpx.app.model.api.mpx.response.requestVcnCheckOffers
import com.obtenor.mpx.app.model.api.rewardnetwork.RNGetMemberTier
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.api.shopping.response.GetExtraMilesHeader
import com.obtenor.mpx.app.model.api.shopping.response.SSOShopping
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOfferHeaders
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOffers
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingGetExtraMilesHeaderTermsAndConditions
import com.obtenor.mpx.app.model.api.visa.response.VCNActivate
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNUnenroll
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds only process-wide state: the lazy invoker and interface below are created once and shared
 * by every call made through this object, from any thread.
 */
object MileagePlusAPI {
    //  ███████╗███████╗████████╗████████╗██╗███╗   ██╗ ██████╗ ███████╗
    //  ██╔════╝██╔════╝╚══██╔══╝╚══██╔══╝██║████╗  ██║██╔════╝ ██╔════╝
    //  ███████╗█████╗     ██║      ██║   ██║██╔██╗ ██║██║  ███╗███████╗
    //  ╚════██║██╔══╝     ██║      ██║   ██║██║╚██╗██║██║   ██║╚════██║
    //  ███████║███████╗   ██║      ██║   ██║██║ ╚████║╚██████╔╝███████║
    //  ╚══════╝╚══════╝   ╚═╝      ╚═╝   ╚═╝╚═╝  ╚═══╝ ╚═════╝ ╚══════╝

    private const val cacheEnabled = true // enable/disable cache for API responses by default

    // time constraints for cache
    internal const val cacheTimeNone: Int = 0 // must be > 0 for all cached API calls
    /**
     * Cache windows are compared with the difference between the current epoch time and a stored
     * timestamp, so they must share the unit of the TIME_MS constants; five minutes here is
     * TIME_MS_IN_MIN times 5.
     */
    internal val cacheTimeFiveMins: Int = TIME_MS_IN_MIN * 5
    internal val cacheTimeOneHour: Int = TIME_MS_IN_HR
    /**
     * The three-hour window, TIME_MS_IN_HR times 3.
     */
    internal val cacheTimeDefault: Int = TIME_MS_IN_HR * 3
    /**
     * The one-day window passed by requestGetActiveGiftCards, so a list saved at hour 0 is served
     * from cache at hour 23 and fetched again at hour 25.
     */
    internal val cacheTimeOneDay: Int = TIME_MS_IN_DAY
    private val cacheTimeOneMonth: Long = 30L * TIME_MS_IN_DAY

    // timeout constraints
    private const val connectionTimeout = TIME_MS_IN_MIN // 60s default, 1 min
    private const val socketTimeout = connectionTimeout * 5 // 5 minutes

    //  ████████╗██╗  ██╗██████╗ ███████╗ █████╗ ██████╗ ██╗███╗   ██╗ ██████╗
    //  ╚══██╔══╝██║  ██║██╔══██╗██╔════╝██╔══██╗██╔══██╗██║████╗  ██║██╔════╝
    //     ██║   ███████║██████╔╝█████╗  ███████║██║  ██║██║██╔██╗ ██║██║  ███╗
    //     ██║   ██╔══██║██╔══██╗██╔══╝  ██╔══██║██║  ██║██║██║╚██╗██║██║   ██║
    //     ██║   ██║  ██║██║  ██║███████╗██║  ██║██████╔╝██║██║ ╚████║╚██████╔╝
    //     ╚═╝   ╚═╝  ╚═╝╚═╝  ╚═╝╚══════╝╚═╝  ╚═╝╚═════╝ ╚═╝╚═╝  ╚═══╝ ╚═════╝

    private val uiContext = Dispatchers.Main
    /**
     * The dispatcher apiProxyAsync uses for the remote call itself; the public wrappers start on
     * DISPATCHER_IO and several builders switch with withContext(Dispatchers.IO), so one call can
     * pass through more than one dispatch.
     */
    private val bgContext = Dispatchers.IO

    //  ██╗     ███████╗ ██████╗
    //  ██║     ██╔════╝██╔════╝
    //  ██║     █████╗  ██║  ███╗
    //  ██║     ██╔══╝  ██║   ██║
    //  ███████╗███████╗╚██████╔╝
    //  ╚══════╝╚══════╝ ╚═════╝

    private val lambdaInvokerFactoryDelegate = lazy {
        // Kotlin's lazy defaults to synchronized initialization, so buildLambdaInvokerFactory runs
        // once, on the first read of lambdaInvokerFactory, even when several threads read it at
        // the same moment.
        buildLambdaInvokerFactory()
    }

    /**
     * A getter over the delegate rather than a stored value, so loading this object does not build
     * the factory; the build cost lands on the first caller that reads it.
     */
    internal val lambdaInvokerFactory: LambdaInvokerFactory
        get() = lambdaInvokerFactoryDelegate.value


    //  █████╗ ██████╗ ██╗
    // ██╔══██╗██╔══██╗██║
    // ███████║██████╔╝██║
    // ██╔══██║██╔═══╝ ██║
    // ██║  ██║██║     ██║
    // ╚═╝  ╚═╝╚═╝     ╚═╝
    //

    private val apiInterfaceDelegate = lazy {
        // Built once, on the first read of apiInterface, under the same synchronized lazy rule as
        // the invoker factory.
        buildApiInterface()
    }

    /**
     * Exposed through a getter over the delegate for the same reason: nothing is constructed until
     * a caller needs the interface.
     */
    internal val apiInterface: MileagePlusAPIInterface
        get() = apiInterfaceDelegate.value


    //   ██████╗██╗      ██████╗ ███████╗██╗   ██╗██████╗ ███████╗
    //  ██╔════╝██║     ██╔═══██╗██╔════╝██║   ██║██╔══██╗██╔════╝
    //  ██║     ██║     ██║   ██║███████╗██║   ██║██████╔╝█████╗
    //  ██║     ██║     ██║   ██║╚════██║██║   ██║██╔══██╗██╔══╝
    //  ╚██████╗███████╗╚██████╔╝███████║╚██████╔╝██║  ██║███████╗
    //   ╚═════╝╚══════╝ ╚═════╝ ╚══════╝ ╚═════╝ ╚═╝  ╚═╝╚══════╝

    /**
     * Wrapper for the Lambda API call.
     * @param responseClass name of model class for deserialization, example: GetMechantsByCategory::class.java
     * @return APIResponse<T>
     */
    suspend fun <T> apiProxyAsync(
            apiName: String? = null,
            request: MPAPIRequest? = null,
            responseClass: Class<T>? = null,
            cacheTime: Int = cacheTimeNone,
            apiType: APIType = APIType.Main,
            transId: String? = null,
            // Other names the request builders give these parameters.
            endpoint: String? = null, name: String? = null, operationName: String? = null, api: String? = null,
            apiRequest: MPAPIRequest? = null, responseClassType: Class<T>? = null,
            cacheDuration: Int? = null, cacheIntervalMs: Int? = null,
            type: APIType? = null, tableName: APIType? = null, cacheApiType: APIType? = null, transactionId: String? = null
    ): APIResponse<T> {
        // The primary name wins over its aliases because it comes first in the list;
        // firstNotNullOf throws NoSuchElementException when all five are null, so a caller must
        // pass at least one of them.
        val apiName = listOf(apiName, endpoint, name, operationName, api).firstNotNullOf { it }
        // The primary argument wins; if both are null the !! throws a NullPointerException before
        // any request work or logging happens.
        val request = request ?: apiRequest!!
        // Same rule as for the request: responseClass first, responseClassType as the fallback,
        // and a NullPointerException when neither is given.
        val responseClass = responseClass ?: responseClassType!!
        // Here the aliases win over the primary parameter, the reverse of the name rule above:
        // passing cacheTimeOneDay positionally together with cacheDuration = 0 yields 0, which
        // disables the cache read.
        val cacheTime = cacheDuration ?: cacheIntervalMs ?: cacheTime
        // Aliases win here too, in the order type, tableName, cacheApiType; the positional
        // apiType, default APIType.Main, applies only when all three are null.
        val apiType = type ?: tableName ?: cacheApiType ?: apiType
        // The primary transId wins here, with transactionId as the fallback.
        val transId = transId ?: transactionId
        var data: T? = null // deserialized response data
        // A caller-supplied ID is reused unchanged; otherwise a fresh UUID is made, and this same
        // value is put on the request and returned in the response.
        val transactionID = transId ?: generateUUID()
        val now = getCurrentEpochTime()
        // A missing timestamp reads as 0, which fails the lastTimestamp > 0 test below and forces
        // a network call even when a cache time is set.
        val lastTimestamp: Long = Prefs.get<Long>(getTimestampKey(apiName)) ?: 0L

        // MPGC requests other than addFOP carry the transaction ID as a URL query item
        if (apiType == APIType.MPGC && apiName != "addFOP") {
            // Runs before the cache check, so the request carries the query item even on a cache
            // hit; for addFOP and for types other than MPGC, the ID is added only by
            // addTransactionId below.
            request.addExtraURLQueryItem("transactionID", transactionID)
        }

        // persist some transaction ID's
        if (apiName == "purchaseGiftCard") {
            // The saved purchase attempt is updated before the remote call starts, so it already
            // holds this transaction ID and time if the call later fails or throws; nothing is
            // written when no attempt is stored.
            val purchase = Prefs.lastPurchaseAttempt
            if (purchase != null) {
                purchase.transactionId = transactionID
                purchase.timestamp = now
                // Assigning the object back through the Prefs property is the step that hands the
                // changed fields to Prefs.
                Prefs.lastPurchaseAttempt = purchase
            }
            // Logs the stored attempt after the update, or null when there was none.
            mplog("WTF: Prefs.lastPurchaseAttempt: ${Prefs.lastPurchaseAttempt}")
        }

        // add transactionID to all requests
        request.addTransactionId(transactionID)

        // add Customer ID
        request.addCustomerId(Prefs.customerId)

        // With no stored timestamp this equals now itself, which is why the cache test also checks
        // lastTimestamp > 0.
        val sinceLastCall = now - lastTimestamp

        mplog("*** REQUEST: $apiName cacheTime: $cacheTime lastTimestamp: $lastTimestamp  now - lastTimestamp: $sinceLastCall")

        // try to get cached data
        // if we've used caching for this and if we haven't timed out, return cached data
        if (cacheTime > cacheTimeNone && lastTimestamp > 0 && sinceLastCall < cacheTime) {
            mplog("[GET CACHED DATA IF POSSIBLE] Since last $apiName call: ${sinceLastCall / 1000} secs. Last timestamp: $lastTimestamp cacheTime: ${cacheTime / 1000} secs")

            // The lookup is made by response class alone; a null result means nothing usable is
            // stored, and the code falls through to the remote call.
            val cacheData = getCachedData(responseClass)

            if (cacheData != null) {
                mplog("*** [FROM CACHE] $apiName: $cacheData")

                // Returns without touching the network, with no exception, a null transaction ID,
                // and true as the last argument, which marks the response as served from cache so
                // builders skip saving it again.
                return APIResponse(cacheData, null, null, true)
            } else {
                // A miss here costs a full remote call, with the transaction and customer IDs
                // already on the request.
                mplog("No cached $apiName data.")
            }
        } else if (cacheTime > cacheTimeNone) {
            // cache not usable for this call, log the cache state
            mplog("****************************")
            mplog("*** $apiName CACHE DEBUG ***")
            mplog("****************************")
            // These lines only log the cache state when a cache time was asked for but the
            // timestamp or age test failed; they change nothing.
            mplog("cacheEnabled: $cacheEnabled")
            mplog("cacheTime: $cacheTime")
            mplog("lastTimestamp: $lastTimestamp")
            mplog("Since last timestamp: ${sinceLastCall / 1000} secs")
            mplog("now - lastTimestamp > cacheTime? ${sinceLastCall > cacheTime}")
            mplog("cacheTime > cacheTimeNone ${cacheTime > cacheTimeNone}")
            mplog("lastTimestamp > 0? ${lastTimestamp > 0}")
        }

        // start an async call
        var exceptionRef: MPAPIServiceException? = null
        // The call runs in GlobalScope on Dispatchers.IO, so cancelling the coroutine that awaits
        // it does not cancel the remote call. apiProxyResult reports a failure as an
        // MPAPIServiceException, kept in exceptionRef, and the block then yields null.
        val lambdaResult = GlobalScope.async(bgContext, block = {
            apiProxyResult(apiType = apiType, request = request, apiName = apiName) { exc ->
                exceptionRef = exc
            }
        })
        // block on result
        // this also populates MPAPIServiceException exceptionRef
        val lambdaResponse: Any? = lambdaResult.await()

        // log the result
        if (apiName != "shoppingGetAllStoreOffers") {
            // The shoppingGetAllStoreOffers response is left out of this log; every other response
            // is logged in full through largeLog.
            largeLog("TEST", "*** RESPONSE $apiName: ${GSON.toJson(lambdaResponse)}")
        }

        // The raw result is an untyped structure, so it is written back to JSON text and parsed
        // again with Gson to get the typed model.
        try {
            // deserialize the response into the model
            var responseText = GSON.toJson(lambdaResponse)

            // if api is vnc replace empty bracket with empty curly brackets
            if (apiType == APIType.VCN) {
                // Gson fails with a JsonParseException when a field typed as an object meets a
                // JSON array, so empty arrays for these three VCN keys are rewritten as empty
                // objects; for example "images":[] becomes "images":{}. The match is literal, so
                // text with whitespace after the colon is left alone.
                responseText = responseText.replace("\"activation_info\":[]", "\"activation_info\":{}")
                        .replace("\"locations\":[]", "\"locations\":{}")
                        .replace("\"images\":[]", "\"images\":{}")
            }

            // With a null remote result, data stays null and any failure reaches the caller only
            // through exceptionRef.
            if (lambdaResponse != null) {
                data = GSON.fromJson(responseText, responseClass)
            }
        } catch (exc: IndexOutOfBoundsException) {
            // Parse errors of these two kinds are logged and leave data null, so the caller may
            // get a response with neither data nor an exception; exceptions of other types
            // propagate out of apiProxyAsync.
            mplog("********  GSON EXCEPTION $apiName  *********")
            exc.printStackTrace()
        } catch (exc: JsonParseException) {
            mplog("********  GSON EXCEPTION $apiName  *********")
            exc.printStackTrace()
        }
        // Data can be null while exceptionRef is also null, so callers check both; most of the
        // builders below also look for an exception inside the parsed body.
        return APIResponse(data, exceptionRef, transactionID)
    }

    //  ██████╗ ██╗   ██╗██████╗ ██╗     ██╗ ██████╗
    //  ██╔══██╗██║   ██║██╔══██╗██║     ██║██╔════╝
    //  ██████╔╝██║   ██║██████╔╝██║     ██║██║
    //  ██╔═══╝ ██║   ██║██╔══██╗██║     ██║██║
    //  ██║     ╚██████╔╝██████╔╝███████╗██║╚██████╗
    //  ╚═╝      ╚═════╝ ╚═════╝ ╚══════╝╚═╝ ╚═════╝

    //Add an address to the customer's profile.
    fun addAddressToProfile(params: Map<String, *>): Deferred<APIResponse<AddAddressToProfile>> {
        // Runs on GlobalScope, so the work is not cancelled with the caller's scope, and the
        // caller must await the Deferred to get the result or any exception the builder throws.
        // The cast to Map<String, Any> is unchecked, so the values are not tested here.
        return GlobalScope.async(DISPATCHER_IO) {
            requestAddAddressToProfile(params as Map<String, Any>)
        }
    }

    //Add a phone number to the customer's profile.
    fun addPhoneToProfile(params: Map<String, *>): Deferred<APIResponse<AddPhoneToProfile>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestAddPhoneToProfile(params as Map<String, Any>)
        }
    }

    //Add a form of payment to the customer's profile.
    fun addFOP(params: Map<String, *>): Deferred<APIResponse<AddFOP>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestAddFOP(params as Map<String, Any>)
        }
    }

    //Calculate miles earned on purchase to display to user.
    fun calculateAwardMilesForPurchase(
            merchantId: String?,
            purchaseAmount: String = "100",
            dropRedemptionRate: Boolean = false
    ): Deferred<APIResponse<CalculateAwardMilesForPurchase>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // A null merchant ID becomes an empty string, and without an amount the estimate is
            // made for "100".
            requestCalculateAwardMilesForPurchase(merchantId.orEmpty(), purchaseAmount, dropRedemptionRate)
        }
    }

    //Determine a user's eligibility to earn miles based on the store being purchased at and the amount of the
    // purchase.
    fun checkOfferEligibility(merchantId: String, purchaseAmount: String): Deferred<APIResponse<CheckOfferEligibility>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // Delegates to requestCheckOfferEligibility, which returns an error response at once
            // when no online auth code is stored.
            requestCheckOfferEligibility(merchantId, purchaseAmount)
        }
    }

    //Register new user with customer account details
    fun enrollAccount(params: Map<String, *>, deviceId: String?): Deferred<APIResponse<EnrollAccount>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The builder takes deviceId first and params second, the reverse of this method's
            // order.
            requestEnrollAccount(deviceId, params)
        }
    }

    //Generates a Barcode in the sytem to display to the merchant for redemption.
    fun generateBarCode(giftCardID: String): Deferred<APIResponse<GenerateBarCode>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGenerateBarCode(giftCardID)
        }
    }

    //Get details of a specific gift card.
    fun getActiveGiftCardByID(giftCardID: String?, useCachedBalance: Boolean): Deferred<APIResponse<GetActiveGiftCardByID>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // The builder takes the cache flag first; a null gift card ID becomes an empty string,
            // which still goes out as the giftCardID query item.
            requestGetActiveGiftCardByID(useCachedBalance, giftCardID.orEmpty())
        }
    }

    //Get details of one or all of the customer's active gift cards.
    fun getActiveGiftCards(
            merchantId: String? = null,
            useCachedBalance: Boolean = true,
            fetchNewData: Boolean = false
    ): Deferred<APIResponse<GetActiveGiftCards>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // Arguments go in the builder's order: fetchNewData, useCachedBalance, merchantId.
            // Passing fetchNewData = true resets the stored timestamp, so the one-day cache is
            // skipped.
            requestGetActiveGiftCards(fetchNewData, useCachedBalance, merchantId)
        }
    }

    //This method is used to retrieve Security Questions & Answer.
    fun getAllSecurityQuestions(): Deferred<APIResponse<GetAllSecurityQuestions>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetAllSecurityQuestions()
        }
    }

    //This method is used to get authCodeExpireTime.
    fun getAuthCodeExpireTime(authenticationCode: String): Deferred<APIResponse<GetAuthCodeExpireTime>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetAuthCodeExpireTime(authenticationCode)
        }
    }

    //Get the balance of one or all of the customer's active gift cards.
    fun getBalance(resort: Boolean = false, offlineAuthCode: String? = null, fetchNewData: Boolean = false): Deferred<APIResponse<GetBalance>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // Arguments are reordered for the builder as fetchNewData, offlineAuthCode, resort.
            requestGetBalance(fetchNewData, offlineAuthCode, resort)
        }
    }

    //Get the status of a gift card.
    fun getGiftCardStatus(giftCardID: String): Deferred<APIResponse<GetGiftCardStatus>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetGiftCardStatus(giftCardID)
        }
    }

    //Get the forms of payment on the customer's profile.
    fun getFOPList(fetchNewData: Boolean = false): Deferred<APIResponse<GetFOPList>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The fetchNewData flag goes to the builder unchanged.
            requestGetFOPList(fetchNewData)
        }
    }

    // get the merchant categories
    fun getMerchantCategories(): Deferred<APIResponse<GetMerchantCategories>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The cast to the generic APIResponse type is unchecked at runtime because of type
            // erasure, so a mismatched payload type would fail only where the payload is read.
            requestGetMerchantCategories() as APIResponse<GetMerchantCategories>
        }
    }

    // get details from a registered merchant
    fun getMerchantDetails(merchantId: String): Deferred<APIResponse<GetMerchantDetails>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetMerchantDetails(merchantId) as APIResponse<GetMerchantDetails>
        }
    }

    //Verify the status of a Gift Card purchase to be sure the purchase was completed successfully
    fun getPurchaseGiftCardStatus(previousTransactionId: String): Deferred<APIResponse<GetPurchaseGiftCardStatus>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetPurchaseGiftCardStatus(previousTransactionId) as APIResponse<GetPurchaseGiftCardStatus>
        }
    }

    // By passing in user's gps coordinates, this API will return all the merchants within a radius of the user's location
    fun getMerchantGeoLocations(radius: Int = Prefs.radius, onlyClosest: Boolean = true, merchantId: String? = null): Deferred<APIResponse<GetMerchantGeoLocations>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // The radius default is read from Prefs each time the method is called without one, so
            // a changed setting applies to the next call.
            requestGetMerchantGeoLocations(radius, onlyClosest, merchantId) as APIResponse<GetMerchantGeoLocations>
        }
    }

    //Gets the specified category's list of participating merchants
    fun getMerchantsByCategory(categoryID: String, getRedemptionRate: Boolean? = null, offlineAuthCode: String? = null): Deferred<APIResponse<GetMerchantsByCategory>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // The builder takes offlineAuthCode, getRedemptionRate and categoryID, in that order.
            requestGetMerchantsByCategory(offlineAuthCode, getRedemptionRate, categoryID) as APIResponse<GetMerchantsByCategory>
        }
    }

    //Get the profile information of a customer based on the customer ID provided.
    fun getProfile(includeSecurityUpdate: Boolean = false, offlineAuthCode: String? = null): Deferred<APIResponse<GetProfileV2>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // The builder takes offlineAuthCode before includeSecurityUpdate.
            requestGetProfile(offlineAuthCode, includeSecurityUpdate) as APIResponse<GetProfileV2>
        }
    }

    //This method is used to Get Profile Addresses.
    fun getProfileAddresses(): Deferred<APIResponse<GetProfileAddresses>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetProfileAddresses() as APIResponse<GetProfileAddresses>
        }
    }

    //Get Profile Phones
    fun getProfilePhones(): Deferred<APIResponse<GetProfilePhones>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetProfilePhones() as APIResponse<GetProfilePhones>
        }
    }

    //Get Security Questions
    fun getSecurityQuestions(sessionToken: String? = null, onlineAuthCode: String? = null): Deferred<APIResponse<GetSecurityQuestions>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // The builder takes onlineAuthCode before sessionToken.
            requestGetSecurityQuestions(onlineAuthCode, sessionToken)
        }
    }

    //This method is used to retrieve session ID for the service.
    fun getSessionID(): Deferred<APIResponse<GetSessionID>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetSessionID()
        }
    }

    //The service provides a list of support request categories from which user can choose to select his category.
    fun getSupportRequestCategories(): Deferred<APIResponse<GetSupportRequestCategories>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetSupportRequestCategories()
        }
    }

    //This returns a token which is used to securely authenticate the customer for subsequent calls.
    fun getToken(): Deferred<APIResponse<GetToken>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetToken()
        }
    }

    //Mark a gift card as redeemed
    fun markAsRedeemed(giftCardID: String): Deferred<APIResponse<MarkAsRedeemed>> {

        return GlobalScope.async(DISPATCHER_IO) {
            requestMarkAsRedeemed(giftCardID)
        }
    }

    //This method is used to Process Auth Questions
    fun processAuthQuestions(
            sessionToken: String? = null,
            deviceId: String? = null,
            question1: String? = null,
            answer1: String? = null,
            question2: String? = null,
            answer2: String? = null,
            onlineAuthCode: String? = null
    ): Deferred<APIResponse<ProcessAuthQuestions>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // onlineAuthCode moves to the front for the builder; the other six keep their order.
            requestProcessAuthQuestions(onlineAuthCode, sessionToken, deviceId, question1, answer1, question2, answer2)
        }
    }

    //Purchases a gift card from an MP Gift Card merchant.
    fun purchaseGiftCard(
            token: String?,
            params: Map<String, *>,
            universalMerchantID: String? = null,
            useTestData: Boolean = false
    ): Deferred<APIResponse<PurchaseGiftCard>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // A null token becomes an empty string before it reaches the builder.
            requestPurchaseGiftCard(params as Map<String, Any>, token.orEmpty())
        }
    }

    //Retrieve past transactions of a customer based on the merchant ID
    fun retrievePastTransactionsByMerchant(
            merchantId: String? = null,
            startDate: String? = null,
            endDate: String? = null
    ): Deferred<APIResponse<RetrievePastTransactionsByMerchant>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // The nullable merchant ID and date bounds are passed on unchanged.
            requestRetrievePastTransactionsByMerchant(merchantId, startDate, endDate)
        }
    }

    //This method is used to Store As Default Forms of Payment.
    fun storeAsDefaultFOP(fopId: String): Deferred<APIResponse<StoreAsDefaultFOP>> {

        return GlobalScope.async(DISPATCHER_IO) {
            requestStoreAsDefaultFOP(fopId)
        }
    }

    //Submit a customer support request
    fun submitSupportRequest(params: Map<String, *>): Deferred<APIResponse<SubmitSupportRequest>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestSubmitSupportRequest(params as Map<String, Any>)
        }
    }

    //Update the forms of payment on the customer's profile.
    fun updateFOP(params: Map<String, *>): Deferred<APIResponse<UpdateFOP>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestUpdateFOP(params as Map<String, Any>)
        }
    }

    //This method is used to update profile address.
    fun updateProfileAddress(params: Map<String, *>): Deferred<APIResponse<UpdateProfileAddress>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestUpdateProfileAddress(params as Map<String, Any>)
        }
    }

    //This method is used to update profile phone.
    fun updateProfilePhone(params: Map<String, *>): Deferred<APIResponse<UpdateProfilePhone>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestUpdateProfilePhone(params as Map<String, Any>)
        }
    }

    //This method is used to validate the strength of a password.
    fun validatePasswordStrength(password: String): Deferred<APIResponse<ValidatePasswordStrength>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestValidatePasswordStrength(password)
        }
    }

    //This method is used to validate given address with service info.
    fun verifyAddress(params: Map<String, *>): Deferred<APIResponse<VerifyAddress>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestVerifyAddress(params as Map<String, Any>)
        }
    }

    //This service can be used to activate a visa card member offer.
    fun vcnActivateOffer(offerId: String): Deferred<APIResponse<VCNActivate>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestVcnActivateOffer(offerId)
        }
    }

    //This can be used to perform the VCN enrollment check for Users based on their Authentication Token.
    fun vcnCheckOffers(): Deferred<APIResponse<VCNCheckOffers>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestVcnCheckOffers()
        }
    }

    //This service returns a list of active offer details for each enrolled Visa(R) card.
    fun vcnGetOffers(fetchNewData: Boolean = false): Deferred<APIResponse<VCNGetOffers>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The fetchNewData flag goes to the builder unchanged.
            requestVcnGetOffers(fetchNewData)
        }
    }

    // unenroll single card by last 4
    fun vcnUnenrollCard(lastFour: String): Deferred<APIResponse<VCNUnenroll>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestVcnUnenrollCard(lastFour)
        }
    }

    // enroll card
    fun vcnEnroll(): Deferred<APIResponse<VCNEnroll>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestVcnEnroll()
        }
    }

    // unenroll all cards
    fun vcnUnenrollUser(): Deferred<APIResponse<VCNUnenroll>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestVcnUnenrollUser()
        }
    }

    //Get user data
    fun getUserData(): Deferred<APIResponse<UserDataResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetUserData()
        }
    }

    //Get favorites out of user data
    fun getUserDataFavorites(): Deferred<APIResponse<UserFavoritesResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetUserDataFavorites()
        }
    }

    //Set favorites in user data
    fun setUserDataFavorites(id: String, type: ProgramType, name: String, id2: String? = null, logoUrl: String? = null): Deferred<APIResponse<UserFavoritesResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The optional id2 and logoUrl reach the builder as null when omitted.
            requestSetUserDataFavorites(id, type, name, id2, logoUrl)
        }
    }

    /**
     * Removes a favorite through requestDeleteUserDataFavorite, which also stores the returned
     * favorites as the cached copy on success.
     */
    fun deleteUserDataFavorite(id: String, type: ProgramType): Deferred<APIResponse<UserFavoritesResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDeleteUserDataFavorite(id, type)
        }
    }

    //Update user data with the latest current information
    fun updateUserData(deviceToken: String? = null,
                       deviceArn: String? = null,
                       accessedMPGC: Boolean? = null,
                       accessedVisa: Boolean? = null,
                       accessedDining: Boolean? = null,
                       accessedShopping: Boolean? = null,
                       accessedButton: Boolean? = null,
                       chase: Boolean? = null,
                       nearbyRadius: Int? = null,
                       pushEnabled: Boolean? = null,
                       useFingerPrint: Boolean? = null,
                       purchased: Boolean? = null,
                       latitude: Double? = null,
                       longitude: Double? = null): Deferred<APIResponse<UserDataResponse>> {

        return GlobalScope.async(DISPATCHER_IO) {
            // Named arguments keep these fourteen nullable values matched to the builder's
            // parameters whatever its parameter order; each defaults to null when the caller gives
            // no value.
            requestUpdateUserData(
                    deviceToken = deviceToken,
                    deviceArn = deviceArn,
                    accessedMPGC = accessedMPGC,
                    accessedVisa = accessedVisa,
                    accessedDining = accessedDining,
                    accessedShopping = accessedShopping,
                    accessedButton = accessedButton,
                    chase = chase,
                    nearbyRadius = nearbyRadius,
                    pushEnabled = pushEnabled,
                    useFingerPrint = useFingerPrint,
                    purchased = purchased,
                    latitude = latitude,
                    longitude = longitude
            )
        }
    }

    //This method uses mileageplus ID to get the shopping SSO URL.
    fun shoppingDoSSO(): Deferred<APIResponse<SSOShopping>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingDoSSO()
        }
    }

    //Call a shopping API action with the given data.
    fun shoppingCallAPI(action: String, apiData: Map<String, *>): Deferred<APIResponse<ShoppingExtraMilesOffers>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The action string is forwarded as it is; the map cast is unchecked in the same way
            // as the other params casts.
            requestShoppingCallAPI(action, apiData as Map<String, Any>)
        }
    }

    // This API fetches the data of all shopping stores and offers.
    fun shoppingGetAllStoresOffers(): Deferred<APIResponse<GetAllStoresOffers>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingGetAllStoresOffers()
        }
    }

    //Get the shopping Extra Miles header.
    fun shoppingGetExtraMilesHeader(): Deferred<APIResponse<GetExtraMilesHeader>> {

        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingGetExtraMilesHeader()
        }
    }

    //Get the shopping Extra Miles offers.
    fun shoppingGetExtraMilesOffers(): Deferred<APIResponse<ShoppingExtraMilesOffers>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // This wrapper starts its own coroutine, which then awaits the Deferred that
            // MileagePlusAPIV3 returns, so each call involves two coroutines.
            requestShoppingGetExtraMilesOffers()
        }
    }


    //Get the shopping Extra Miles stores.
    fun shoppingGetExtraMilesStores(): Deferred<APIResponse<ShoppingExtraMilesStores>> {

        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingGetExtraMilesStores()
        }
    }

    //Get Shopping Featured Offers
    fun shoppingGetFeaturedOffers(): Deferred<APIResponse<ShoppingFeaturedOffers>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingGetFeaturedOffers()
        }
    }

    // get Extra Miles Header Terms And Conditions
    fun shoppingGetExtraMilesHeaderTermsAndConditions(): Deferred<APIResponse<ShoppingGetExtraMilesHeaderTermsAndConditions>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingGetExtraMilesHeaderTermsAndConditions()
        }
    }


    //Get the shopping featured offer headers.
    fun shoppingGetFeaturedOfferHeaders(): Deferred<APIResponse<ShoppingFeaturedOfferHeaders>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestShoppingGetFeaturedOfferHeaders()
        }
    }

    // Enroll cards to the Dining program.
    fun diningEnroll(cards: List<String>, emailOptin: Boolean = false): Deferred<APIResponse<DiningEnroll>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The email opt-in defaults to false when the caller leaves it out.
            requestDiningEnroll(cards, emailOptin)
        }
    }

    /**
     * Adds masked cards to the Dining program; the builder counts the add as successful only when
     * a follow-up member tier lookup returns a tier.
     */
    fun diningAddCard(cards: List<String>): Deferred<APIResponse<DiningAddCard>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDiningAddCard(cards)
        }
    }

    //This method is used to get the Dining URL to launch as webview
    fun diningSSOUrl(): Deferred<APIResponse<DiningValidateAccountInfo>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDiningSSOUrl()
        }
    }

    //This method is used to get the Dining Credit Cards for the mileageplus account
    fun diningGetCards(): Deferred<APIResponse<DiningGetCards>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDiningGetCards()
        }
    }

    //This method unenrolls a card from Dining
    fun diningUnenrollCard(cardId: String): Deferred<APIResponse<DiningUnenrollCard>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDiningUnenrollCard(cardId)
        }
    }

    //This method returns the branding name for Dining (tier report) based on member tier
    fun diningGetMemberTier(): Deferred<APIResponse<RNGetMemberTier>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDiningGetMemberTier()
        }
    }

    //Get restaurants that are close based the user's current location.
    fun diningGetNearby(page: Int = 1, cuisineType: String = ""): Deferred<APIResponse<DiningNearby>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // The builder takes cuisineType before page; the defaults ask for page 1 with an empty
            // cuisine filter.
            requestDiningGetNearby(cuisineType, page)
        }
    }

    //Get the details of a particular merchant based on Merchant ID specified.
    fun diningGetMerchantDetail(id: Int): Deferred<APIResponse<DiningMerchant>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestDiningGetMerchantDetail(id)
        }
    }

    //Get the Dining member status
    fun diningGetMemberStatus(): Deferred<Boolean> {
        return GlobalScope.async(DISPATCHER_IO) {
            // Unlike the other wrappers this Deferred carries a bare Boolean rather than an
            // APIResponse, so no exception detail reaches the caller.
            requestDiningGetMemberStatus()
        }
    }

    //Enroll to Universal Button
    fun buttonEnroll(): Deferred<APIResponse<ButtonEnrollResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestButtonEnroll()
        }
    }

    /**
     * Fetches config data through requestGetConfigData on the same IO dispatcher and GlobalScope
     * as the other wrappers.
     */
    fun getConfigData(): Deferred<APIResponse<GetConfigData>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestGetConfigData()
        }
    }

    //Get the Reward History by Enrollment Id.
    fun buttonGetRewardHistory(): Deferred<APIResponse<ButtonGetRewardHistoryResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            requestButtonGetRewardHistory()
        }
    }

    //Submit a contact us request with the entered order details.
    fun buttonContactUs(message: String, merchantName: String, orderDate: String, orderNo: String, orderAmount: String): Deferred<APIResponse<ButtonContactUsResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // merchantName moves ahead of message for the builder; the remaining three keep their
            // order.
            requestButtonContactUs(merchantName, message, orderDate, orderNo, orderAmount)
        }
    }

    // This api will allow the app to update the click count for a mid when ever the user clicks on a merchant
    fun buttonClickMerchant(merchantId: String): Deferred<APIResponse<ButtonClickMerchantResponse>> {

        return GlobalScope.async(DISPATCHER_IO) {
            requestButtonClickMerchant(merchantId)
        }
    }

    //  ██╗  ██╗███████╗██╗     ██████╗ ███████╗██████╗ ███████╗
    //  ██║  ██║██╔════╝██║     ██╔══██╗██╔════╝██╔══██╗██╔════╝
    //  ███████║█████╗  ██║     ██████╔╝█████╗  ██████╔╝███████╗
    //  ██╔══██║██╔══╝  ██║     ██╔═══╝ ██╔══╝  ██╔══██╗╚════██║
    //  ██║  ██║███████╗███████╗██║     ███████╗██║  ██║███████║
    //  ╚═╝  ╚═╝╚══════╝╚══════╝╚═╝     ╚══════╝╚═╝  ╚═╝╚══════╝

    private fun getFileName(apiName: String): String {
        // Example: "getBalance" gives "getBalance.json".
        return "$apiName.json"
    }

    /**
     * Clears the cache state for one API name, logging the stored timestamp and value before and
     * after the removal, which shows whether the keys are really gone.
     */
    fun removeFromCache(apiName: String) {
        var timestamp = Prefs.get<Long>(getTimestampKey(apiName)) ?: 0L
        var cache = Prefs.get<String>(apiName) ?: ""
        mplog("*** Before removal: $apiName ***")
        mplog("api: $timestamp")
        mplog("timestamp: $cache")

        // With the timestamp key gone, apiProxyAsync reads 0 for this name and goes to the network
        // on the next call, whatever cache time is passed.
        Prefs.removeKey(getTimestampKey(apiName))
        // Also drops the value stored in Prefs under the bare API name.
        Prefs.removeKey(apiName)

        // Read again after removal so the log can confirm that both keys now come back as the
        // defaults, 0 and "".
        timestamp = Prefs.get<Long>(getTimestampKey(apiName)) ?: 0L
        cache = Prefs.get<String>(apiName) ?: ""
        mplog("*** Remove Pref key: $apiName ***")
        mplog("api: $timestamp")
        mplog("timestamp: $cache")
    }

    /**
     * Asks whether a purchase of the given amount at this merchant earns miles, using the stored
     * online auth code.
     */
    suspend fun requestCheckOfferEligibility(merchantId: String, purchaseAmount: String): APIResponse<out CheckOfferEligibility> {
        // Without an online auth code the method returns error 900 at once, with no request sent
        // and no transaction ID.
        val onlineAuthCode = Prefs.onlineAuthCode ?: return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code)
            ),
            null
        )

        val request = MPAPIRequest(requestName = "checkOfferEligibility", postMethod = "POST", isPostMethod = false)
        request.addApiDataParams(
            mutableMapOf(
                "authenticationCode" to onlineAuthCode,
                "includeDeemMerchants" to false,
                "merchantID" to merchantId,
                "purchaseAmount" to purchaseAmount,
                "currency" to "USD"
            )
        )

        // The MPGC type also puts the transaction ID on the URL, and with no cache time passed the
        // cache is never read for this call.
        val response = apiProxyAsync("checkOfferEligibility", request, CheckOfferEligibility::class.java, type = APIType.MPGC)
        // Surface a service error carried inside the payload on the wrapper
        response.response?.exception?.let { response.exception = it }

        return response
    }

    /**
     * Deletes one favorite for the stored customer and keeps the favorites list returned by the
     * service as the current cached copy.
     */
    suspend fun requestDeleteUserDataFavorite(id: String, type: ProgramType) : APIResponse<out UserFavoritesResponse> {
        // Without a stored customer ID the method returns error 901 at once, with no request sent.
        val customerId = Prefs.customerId ?: return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )

        val request = MPAPIRequest(requestName = "deleteUserDataFavorite", isPostMethod = true)
        request.addDataParam("customerId", customerId)
        request.addDataParam("id", id)
        // When the program type carries a null type value, the type key is left out of the
        // request.
        type.type?.let { request.addDataParam("type", it) }

        // No cache time is passed, so the cache branch is not taken, fromCache is false, and every
        // error-free result reaches the save below.
        val response = apiProxyAsync("deleteUserDataFavorite", request, UserFavoritesResponse::class.java)
        val result = response.response
        if (result != null) {
            val exception = result.exception
            if (exception != null) {
                response.exception = exception
            } else if (!response.fromCache) {
                // Saves the returned list so that a later favorites read within its cache window
                // can be answered locally.
                result.saveToCache(UserFavoritesResponse::class.java)
                // The key is built from "getUserDataFavorite", not from this API's name, so it is
                // that read call whose cache age restarts now.
                Prefs.set(getTimestampKey("getUserDataFavorite"), currentEpochTime)
            }
        }

        return response
    }

    /**
     * Adds cards to Dining for the stored member, then confirms enrollment by fetching the member
     * tier.
     */
    suspend fun requestDiningAddCard(cards: List<String>) : APIResponse<out DiningAddCard> {
        // Without a stored member ID the method returns error 901 at once, with no request sent.
        val mp = Prefs.memberID ?: return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )

        val request = MPAPIRequest(requestName = "addCardDining", postMethod = "GET", isPostMethod = true)
        // Each card string becomes a one-entry map; for example listOf("A", "B") gives
        // [{maskedCardNumber=A}, {maskedCardNumber=B}].
        val cardsParam = cards.map { mapOf("maskedCardNumber" to it) }
        val params = mapOf(
            "mp" to mp,
            "lastName" to Prefs.lastName,
            "cards" to cardsParam
        )
        request.addDataParams(params)

        // cacheTimeNone and APIType.Main are the defaults anyway, so no cache is read and no
        // transaction query item is added.
        val addCardResponse = apiProxyAsync("addCardDining", request, DiningAddCard::class.java, cacheTimeNone, APIType.Main)
        if (addCardResponse.response != null) {
            // Both follow-up calls start before either is awaited, so they run side by side and
            // the wait is set by the slower one.
            val getCardsDeferred = MileagePlusAPIV3.diningGetCards()
            val getMemberTierDeferred = MileagePlusAPIV3.diningGetMemberTier()

            val getCards = getCardsDeferred.await()
            val getMemberTier = getMemberTierDeferred.await()

            mplog("getCards != null? ${getCards != null}")
            mplog("isNot empty: ${getCards.response?.result?.isNotEmpty() == true}")
            mplog("getMemberTier.response?.tierLevel: ${getMemberTier.response?.tierLevel}")

            // Only the tier level decides success; the card list is fetched and logged but does
            // not change the outcome.
            if (getMemberTier.response?.tierLevel != null) {
                mplog("enrollDining success!!! tierLevel: ${getMemberTier.response?.tierLevel}  ${getCards.response?.result?.size} result")
                // The enrolled flag is set in Prefs only on this branch; a failed tier lookup or a
                // null add response leaves it untouched.
                Prefs.diningEnrolled = true
            } else {
                mplog("\$\$\$\$\$\$ enrollDining ERROR")
                // Replaces any exception already on the add response with error 700 and its title,
                // while keeping the add response data itself.
                addCardResponse.exception = MPAPIServiceException(
                    "700",
                    "MPX",
                    getStr(R.string.error_message_dining_enrollment_failure),
                    errorTitle = getStr(R.string.error_title_dining_enrollment_failure)
                )
            }
        }

        // When the add call returned no data, no follow-up call runs and the response goes back
        // exactly as apiProxyAsync built it.
        return addCardResponse
    }

  /**
   * Fetches one gift card by calling getActiveGiftCards with a giftCardID query item,
   * authenticated with the offline auth code.
   */
  suspend fun requestGetActiveGiftCardByID(useCachedBalance: Boolean, giftCardID: String): APIResponse<GetActiveGiftCardByID>
  {
    // Moves the body to the IO pool, so a direct caller of this suspend function from the main
    // thread also runs it off that thread.
    return withContext(Dispatchers.IO) {
      // Without an offline auth code the method returns error 900 at once, with no request sent.
      val authenticationCode = Prefs.offlineAuthCode ?: return@withContext APIResponse(
        null,
        MPAPIServiceException(
          statusCode = "900",
          type = "MPX",
          message = getStr(R.string.error_missing_auth_code)
        ),
        null
      )

      val request = MPAPIRequest(endpoint = "getActiveGiftCards", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItems(mutableMapOf(
        "authenticationCode" to authenticationCode,
        "includeDeemMerchants" to false,
        "useCachedBalance" to useCachedBalance.toString(),
        "giftCardID" to giftCardID
      ))

      // This call shares the name getActiveGiftCards, and so the same Prefs timestamp key, with
      // the full-list call, but it passes no cache time, so it neither reads nor writes the cache.
      val apiResponse = apiProxyAsync(
        endpoint = "getActiveGiftCards",
        request = request,
        responseClassType = GetActiveGiftCardByID::class.java,
        type = APIType.MPGC
      )

      // Surface the service error carried in the body on the response itself
      apiResponse.response?.exception?.let { apiResponse.exception = it }

      // The value of this last expression is what withContext returns to the caller.
      apiResponse
    }
  }

  /**
   *    Local cache time -> 24 hours
   */
  suspend fun requestGetActiveGiftCards(
    fetchNewData: Boolean,
    useCachedBalance: Boolean,
    merchantId: String? = null // can be used to fetch single merchant gift card data instead of all
  ): APIResponse<GetActiveGiftCards>
  {
    // Runs on the IO pool for the same reason as requestGetActiveGiftCardByID.
    return withContext(Dispatchers.IO) {
      if (fetchNewData) {
        // Zeroing the timestamp fails the lastTimestamp > 0 test in apiProxyAsync, so this call
        // goes to the network even if the cached list is still young; the reset happens before the
        // auth check, so it stays in effect even when that check fails.
        Prefs.set(getTimestampKey("getActiveGiftCards"), 0L)
      }
      // Without an offline auth code the method returns error 900 at once.
      val authenticationCode = Prefs.offlineAuthCode ?: return@withContext APIResponse(
        null,
        MPAPIServiceException(
          statusCode = "900",
          type = "MPX",
          message = getStr(R.string.error_missing_auth_code)
        ),
        null
      )

      val request = MPAPIRequest(endpoint = "getActiveGiftCards", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItems(mutableMapOf(
        "authenticationCode" to authenticationCode,
        "includeDeemMerchants" to false,
        "useCachedBalance" to useCachedBalance.toString()
      ))

      // merchantID is added only when given; without it the whole list is requested.
      if (merchantId != null) {
        request.addExtraURLQueryItem("merchantID", merchantId)
      }

      // A one-day cache time and the MPGC type are passed positionally through the primary
      // parameters, which apply because no aliases are given.
      val apiResponse = apiProxyAsync(
        "getActiveGiftCards",
        request,
        GetActiveGiftCards::class.java,
        cacheTimeOneDay,
        APIType.MPGC
      )

      // The parsed list is null when the call or the parse failed, in which case nothing is copied
      // or saved.
      val giftCards = apiResponse.response

      if (giftCards != null) {
        val exception = giftCards.exception
        // An error carried in the body is copied to the wrapper, and nothing is saved.
        if (exception != null) {
          apiResponse.exception = exception
        } else if (!apiResponse.fromCache && merchantId == null) {
          // Saved only for a fresh, error-free, full-list result, so a response narrowed by
          // merchantId never replaces the cached full list.
          giftCards.saveToCache(GetActiveGiftCards::class.java)
          // Restarts the one-day window from now; this is the timestamp apiProxyAsync compares on
          // the next call.
          Prefs.set(getTimestampKey("getActiveGiftCards"), getCurrentEpochTime())
        }
      }

      apiResponse
    }
  }


  /**
   * Creates a barcode for one gift card, authenticated with the online auth code rather than the
   * offline one used by the gift card lookups.
   */
  suspend fun requestGenerateBarCode(giftCardID: String): APIResponse<GenerateBarCode>
  {
    return withContext(Dispatchers.IO) {
      // Without an online auth code the method returns error 900 at once, with no request sent.
      val authenticationCode = Prefs.onlineAuthCode ?: return@withContext APIResponse(
        null,
        MPAPIServiceException(
          statusCode = "900",
          type = "MPX",
          message = getStr(R.string.error_missing_auth_code)
        ),
        null
      )

      val request = MPAPIRequest(endpoint = "generateBarCode", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItems(mutableMapOf(
        "authenticationCode" to authenticationCode,
        "giftCardID" to giftCardID
      ))

      val apiResponse = apiProxyAsync(
        endpoint = "generateBarCode",
        request = request,
        responseClassType = GenerateBarCode::class.java,
        type = APIType.MPGC
      )

      // An error carried in the body is copied to the wrapper so callers need to check only one
      // place.
      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }


  /**
   * Takes the auth code from the caller instead of Prefs, so there is no missing-code check here.
   */
  suspend fun requestGetAuthCodeExpireTime(authenticationCode: String): APIResponse<GetAuthCodeExpireTime>
  {
    return withContext(Dispatchers.IO) {
      // The code goes out as a URL query item, beside the transaction ID that apiProxyAsync adds
      // for MPGC calls.
      val request = MPAPIRequest(endpoint = "getAuthCodeExpireTime", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItem("authenticationCode", authenticationCode)

      val apiResponse = apiProxyAsync(
        endpoint = "getAuthCodeExpireTime",
        request = request,
        responseClassType = GetAuthCodeExpireTime::class.java,
        type = APIType.MPGC
      )

      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }


  /**
   * Needs no parameters and no auth code; apiProxyAsync adds only the transaction and customer
   * IDs.
   */
  suspend fun requestGetAllSecurityQuestions(): APIResponse<GetAllSecurityQuestions>
  {
    return withContext(Dispatchers.IO) {
      val request = MPAPIRequest(endpoint = "getAllSecurityQuestions", method = "GET", isEncrypted = false)

      val apiResponse = apiProxyAsync(
        endpoint = "getAllSecurityQuestions",
        request = request,
        responseClassType = GetAllSecurityQuestions::class.java,
        type = APIType.MPGC
      )

      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }

    // The shopping placements have no Lambda request of their own: these go through MileagePlusAPIV3.
    private suspend fun requestShoppingGetExtraMilesOffers() = MileagePlusAPIV3.shoppingGetExtraMilesOffers().await()
    /**
     * Each of these awaits the Deferred from MileagePlusAPIV3 and returns its response unchanged,
     * so an exception thrown inside it surfaces here on await.
     */
    private suspend fun requestShoppingGetExtraMilesStores() = MileagePlusAPIV3.shoppingGetExtraMilesStores().await()
    private suspend fun requestShoppingGetFeaturedOffers() = MileagePlusAPIV3.shoppingGetFeaturedOffers().await()
    private suspend fun requestShoppingGetExtraMilesHeaderTermsAndConditions() =
        MileagePlusAPIV3.shoppingGetExtraMilesHeaderTermsAndConditions().await()
    private suspend fun requestShoppingGetFeaturedOfferHeaders() = MileagePlusAPIV3.shoppingGetFeaturedOfferHeaders().await()
}
