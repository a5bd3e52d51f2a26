/*
 * Builds the Retrofit-backed client for the MileagePlusApiInterfaceV3 service, delegating every
 * interface method to a proxy that uses the base OkHttp client with its own connect and read
 * timeouts, given in milliseconds. The file also adds one Async extension per operation. Most of
 * these hand a request builder to call, which runs it on GlobalScope with DISPATCHER_IO and turns
 * its APIResponse into ApiResultV2.Success or ApiResultV2.Error. verifyAddressAsync and
 * vcnUnenrollUserAsync use send instead, which builds an MPAPIRequestV2 and passes the interface
 * call through MileagePlusAPIV3.safeApiCall. Every extension returns a Deferred at once; the work
 * starts immediately, is not tied to the caller's lifecycle, and is read with await().
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.checkUserShortToken as checkUserShortTokenCall
import com.obtenor.mpx.app.api.cloDemoApi as cloDemoApiCall
import com.obtenor.mpx.app.api.diningEnroll as diningEnrollCall
import com.obtenor.mpx.app.api.diningTriggerEvent as diningTriggerEventCall
import com.obtenor.mpx.app.api.diningUnenrollCard as diningUnenrollCardCall
import com.obtenor.mpx.app.api.getProfile as getProfileCall
import com.obtenor.mpx.app.api.getProfileAddresses as getProfileAddressesCall
import com.obtenor.mpx.app.api.getProfilePhones as getProfilePhonesCall
import com.obtenor.mpx.app.api.shoppingGetFeaturedOfferHeaders as shoppingGetFeaturedOfferHeadersCall
import com.obtenor.mpx.app.api.updateProfilePhone as updateProfilePhoneCall
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.dining.response.DiningEmailOptInResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.carteraGetProperties as carteraGetPropertiesCall
import com.obtenor.mpx.app.model.api.mpx.response.checkOfferEligibility
import com.obtenor.mpx.app.model.api.mpx.response.hmsSessionBegin
import com.obtenor.mpx.app.model.api.mpx.response.markAsRedeemed
import com.obtenor.mpx.app.model.api.mpx.response.ppnSubmitSupportTicketATL
import com.obtenor.mpx.app.model.api.mpx.response.processAuthQuestions
import com.obtenor.mpx.app.model.api.shopping.response.shoppingGetExtraMilesHeader as shoppingGetExtraMilesHeaderCall
import com.obtenor.mpx.app.model.api.shopping.response.shoppingGetExtraMilesHeaderTermsAndConditions as shoppingGetExtraMilesHeaderTermsAndConditionsCall
import com.obtenor.mpx.app.model.api.shopping.response.GetPropertiesResponse
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The client MileagePlusAPIV3 talks through: the Retrofit service of MileagePlusApiInterfaceV3 on
 * the backend's base URL, with the given connect and read timeouts in milliseconds.
 */
class ApiServiceV3Impl(connectionTimeout: Int, socketTimeout: Int) : MileagePlusApiInterfaceV3 by Retrofit.Builder()
    .baseUrl(MileagePlusApiClientV3.baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .client(
        MPXV3Api.okHttpClient.newBuilder()
            .connectTimeout(connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(socketTimeout.toLong(), TimeUnit.MILLISECONDS)
            .build()
    )
    .build().create(MileagePlusApiInterfaceV3::class.java)

/**
 * Runs one of the request builders of this package and hands its result to apiInVoke in the form
 * apiInVoke unwraps: the parsed model, or the service error the builder reported.
 */
private fun <T> call(request: suspend CoroutineScope.() -> APIResponse<out T?>?): Deferred<ApiResultV2<T?>> =
    GlobalScope.async(DISPATCHER_IO) {
        /**
         * Runs the builder in the async block's scope; an exception it throws is not caught here
         * but fails the Deferred, and await() rethrows it.
         */
        val result = request()
        /**
         * An exception on the response wins even if a model is present; a null APIResponse or a
         * null model gives Success(null), so callers must still check the value.
         */
        result?.exception?.let { ApiResultV2.Error(it) } ?: ApiResultV2.Success(result?.response)
    }

/**
 * For the operations no request builder of this package covers: sends the operation with the
 * parameters build adds, through safeApiCall.
 */
private fun <T : MPAPIResponse> MileagePlusApiInterfaceV3.send(
    apiType: APIType, action: String, method: String, build: MPAPIRequestV2.() -> Unit,
    operation: suspend MileagePlusApiInterfaceV3.(MPAPIRequestV2) -> Response<T>
): Deferred<ApiResultV2<T?>> = GlobalScope.async(DISPATCHER_IO) {
    // Example: verifyAddressAsync passes APIType.MPGC, "verifyAddress" and "GET", which become the
    // request's type value and its payload here.
    val request = MPAPIRequestV2(apiType.value, payload = MPAPIPayload(action, method)).apply {
        addCustomerId(Prefs.customerId)
        // A new transaction id is generated on every send, so two requests never share one.
        addTransactionId(generateUUID())
        // build runs last, after the customer and transaction ids are in place, so its additions
        // follow them.
        build()
    }
    // safeApiCall gets the interface call as a lambda, and its ApiResultV2 becomes the value of
    // the Deferred.
    MileagePlusAPIV3.safeApiCall { operation(request) }
}

// The operations MileagePlusAPIV3's wrappers call on its client, each built by the request
// builder of the same operation.
fun MileagePlusApiInterfaceV3.checkUserShortTokenAsync(userShortToken: String, getAuthCode: Boolean) = call { MileagePlusAPIV3.checkUserShortTokenCall(userShortToken, getAuthCode) }
/**
 * The builder runs with itself as receiver, so invoke() is the block's own and uses the parameter
 * map it was built with.
 */
fun MileagePlusApiInterfaceV3.addAddressToProfileAsync(params: Map<String, Any>) = call { with(AddAddressToProfileBlock(params)) { invoke() } }
/**
 * The parameter map goes unchanged to the builder; call yields Success with its model or Error
 * with its exception.
 */
fun MileagePlusApiInterfaceV3.addPhoneToProfileAsync(params: Map<String, Any>) = call { addPhoneToProfileSuspend(params) }
fun MileagePlusApiInterfaceV3.addFOPAsync(params: Map<String, Any>) = call { addFopSuspend(params) }
/**
 * The request object is built with the merchant, the purchase amount as text and the rate flag,
 * then invoked at once.
 */
fun MileagePlusApiInterfaceV3.calculateAwardMilesForPurchaseAsync(merchantId: String, purchaseAmount: String, dropRedemptionRate: Boolean) = call { CalculateAwardMilesForPurchaseCall(merchantId, purchaseAmount, dropRedemptionRate)() }
/**
 * The purchase amount stays a String here and is passed as given.
 */
fun MileagePlusApiInterfaceV3.checkOfferEligibilityAsync(merchantId: String, purchaseAmount: String) = call { checkOfferEligibility(merchantId, purchaseAmount) }
/**
 * A null deviceId is passed on as null.
 */
fun MileagePlusApiInterfaceV3.enrollAccountAsync(deviceId: String?, params: Map<String, Any>) = call { enrollAccountCall(deviceId, params) }
/**
 * generateBarCodeBlock returns something invocable, and its result is what call wraps.
 */
fun MileagePlusApiInterfaceV3.generateBarCodeAsync(giftCardID: String, merchantID: String) = call { generateBarCodeBlock(giftCardID, merchantID)() }
/**
 * Argument order differs from this function's: the builder takes useCachedBalance before the gift
 * card id.
 */
fun MileagePlusApiInterfaceV3.getActiveGiftCardByIDAsync(giftCardID: String, useCachedBalance: Boolean) = call { getActiveGiftCardByIDBlock(useCachedBalance, giftCardID)() }
/**
 * merchantId may be null and is passed through; the two flags keep their order.
 */
fun MileagePlusApiInterfaceV3.getActiveGiftCardsAsync(fetchNewData: Boolean, useCachedBalance: Boolean, merchantId: String?) = call { getActiveGiftCardsFetch(fetchNewData, useCachedBalance, merchantId) }
fun MileagePlusApiInterfaceV3.getAllSecurityQuestionsAsync() = call { getAllSecurityQuestionsCall() }
/**
 * Goes through MileagePlusAPI rather than MileagePlusAPIV3, yet still reaches the caller as an
 * ApiResultV2.
 */
fun MileagePlusApiInterfaceV3.getAuthCodeExpireTimeAsync(authenticationCode: String) = call { MileagePlusAPI.requestGetAuthCodeExpireTime(authenticationCode) }
/**
 * offlineAuthCode may be null; fetchNewData and resort keep their order.
 */
fun MileagePlusApiInterfaceV3.getBalanceAsync(fetchNewData: Boolean, offlineAuthCode: String?, resort: Boolean) = call { getBalanceResponse(fetchNewData, offlineAuthCode, resort) }
/**
 * Built with the gift card id and run with itself as receiver, like the address block.
 */
fun MileagePlusApiInterfaceV3.getGiftCardStatusAsync(giftCardID: String) = call { with(GetGiftCardStatusSuspend(giftCardID)) { invoke() } }
/**
 * Same receiver pattern, with fetchNewData fixed in the block.
 */
fun MileagePlusApiInterfaceV3.getFOPListAsync(fetchNewData: Boolean) = call { with(GetFOPListSuspend(fetchNewData)) { invoke() } }
/**
 * Here this is the CoroutineScope of the async block, which is handed to the request object as its
 * argument.
 */
fun MileagePlusApiInterfaceV3.getMerchantCategoriesAsync() = call { MerchantCategoriesRequest()(this) }
/**
 * Same pattern as the categories request, with the merchant id fixed at construction.
 */
fun MileagePlusApiInterfaceV3.getMerchantDetailsAsync(merchantId: String) = call { MerchantDetailsRequest(merchantId)(this) }
fun MileagePlusApiInterfaceV3.getPurchaseGiftCardStatusAsync(previousTransactionId: String) = call { getPurchaseGiftCardStatus(previousTransactionId) }
/**
 * A null merchantId is passed through; radius and onlyClosest keep their order.
 */
fun MileagePlusApiInterfaceV3.getMerchantGeoLocationsAsync(merchantId: String?, radius: Int, onlyClosest: Boolean) = call { MileagePlusAPIV3.fetchMerchantGeoLocations(merchantId, radius, onlyClosest) }
fun MileagePlusApiInterfaceV3.getMerchantsByCategoryAsync(offlineAuthCode: String?, getRedemptionRate: Boolean?, categoryID: String) = call { getMerchantsByCategory(offlineAuthCode, getRedemptionRate, categoryID) }
/**
 * Calls the aliased getProfile builder on MileagePlusAPIV3; offlineAuthCode may be null.
 */
fun MileagePlusApiInterfaceV3.getProfileV2Async(offlineAuthCode: String?, includeSecurityUpdate: Boolean) = call { MileagePlusAPIV3.getProfileCall(offlineAuthCode, includeSecurityUpdate) }
fun MileagePlusApiInterfaceV3.getProfileAddressesAsync() = call { MileagePlusAPIV3.getProfileAddressesCall() }
fun MileagePlusApiInterfaceV3.getProfilePhonesAsync() = call { MileagePlusAPIV3.getProfilePhonesCall() }
/**
 * onlineAuthCode and sessionToken may be null and are passed through as given.
 */
fun MileagePlusApiInterfaceV3.getSecurityQuestionsAsync(onlineAuthCode: String?, sessionToken: String?) = call { getSecurityQuestions(onlineAuthCode, sessionToken) }
fun MileagePlusApiInterfaceV3.getSessionIDAsync() = call { getSessionID() }
fun MileagePlusApiInterfaceV3.getSupportRequestCategoriesAsync() = call { supportRequestCategoriesRequest() }
fun MileagePlusApiInterfaceV3.getTokenAsync() = call { getTokenCall() }
/**
 * Only the gift card id is sent; the Deferred gives the parsed reply or the reported error.
 */
fun MileagePlusApiInterfaceV3.markAsRedeemedAsync(giftCardID: String) = call { markAsRedeemed(giftCardID) }
/**
 * All seven values are passed in the same order and each is nullable; the two question and answer
 * pairs stay paired by position.
 */
fun MileagePlusApiInterfaceV3.processAuthQuestionsAsync(onlineAuthCode: String?, sessionToken: String?, deviceId: String?, question1: String?, answer1: String?, question2: String?, answer2: String?) =
    call { processAuthQuestions(onlineAuthCode, sessionToken, deviceId, question1, answer1, question2, answer2) }
fun MileagePlusApiInterfaceV3.purchaseGiftCardAsync(params: Map<String, Any>, token: String) = call { MileagePlusAPIV3.requestPurchaseGiftCard(params, token) }
fun MileagePlusApiInterfaceV3.retrievePastTransactionByMerchantAsync(merchantId: String?, startDate: String?, endDate: String?) = call { retrievePastTransactionsByMerchantCall(merchantId, startDate, endDate) }
fun MileagePlusApiInterfaceV3.storeAsDefaultFOPAsync(fopId: String) = call { MileagePlusAPIV3.requestStoreAsDefaultFOP(fopId) }
fun MileagePlusApiInterfaceV3.submitSupportRequestAsync(params: Map<String, Any>) = call { submitSupportRequestBody(params) }
fun MileagePlusApiInterfaceV3.updateFOPAsync(params: Map<String, Any>) = call { updateFOP(params) }
fun MileagePlusApiInterfaceV3.updateProfileAddressAsync(params: Map<String, Any>) = call { updateProfileAddress(params) }
fun MileagePlusApiInterfaceV3.updateProfilePhoneAsync(params: Map<String, Any>) = call { MileagePlusAPIV3.updateProfilePhoneCall(params) }
/**
 * The username, password and saveData flag are only passed through in order; nothing here stores
 * or logs them.
 */
fun MileagePlusApiInterfaceV3.validateAccountAsync(username: String, password: String, saveData: Boolean) = call { validateAccountRequest(username, password, saveData) }
fun MileagePlusApiInterfaceV3.validatePasswordStrengthAsync(password: String) = call { MileagePlusAPIV3.requestValidatePasswordStrength(password) }
/**
 * Uses send rather than call: a GET of verifyAddress for the MPGC type, with params added as extra
 * URL query items.
 */
fun MileagePlusApiInterfaceV3.verifyAddressAsync(params: Map<String, Any>) =
    send(APIType.MPGC, "verifyAddress", "GET", { addExtraURLQueryItems(params) }) { verifyAddress(it) }
fun MileagePlusApiInterfaceV3.vcnActivateOfferAsync(offerId: String) = call { activateOfferResponse(offerId) }
fun MileagePlusApiInterfaceV3.vcnCheckOffersAsync() = call { vcnCheckOffersCall() }
fun MileagePlusApiInterfaceV3.vcnGetOffersAsync(fetchNewData: Boolean) = call { vcnGetOffers(fetchNewData) }
fun MileagePlusApiInterfaceV3.vcnUnenrollCardAsync(lastFour: String) = call { vcnUnenrollCard(lastFour) }
fun MileagePlusApiInterfaceV3.vcnEnrollAsync() = call { vcnEnroll() }
/**
 * Uses send with a POST of vcnUnenroll for the VCN type; the api data carries sid from
 * Prefs.mpIdVisa and action remove_user.
 */
fun MileagePlusApiInterfaceV3.vcnUnenrollUserAsync() = send(APIType.VCN, "vcnUnenroll", "POST", {
    addApiDataParams(mapOf("vic" to "YOUR_VISA_VIC", "sid" to Prefs.mpIdVisa, "action" to "remove_user"))
}) { vcnUnenrollUser(it) }
fun MileagePlusApiInterfaceV3.getUserDataAsync() = call { getUserDataCall() }
fun MileagePlusApiInterfaceV3.getUserDataFavoritesAsync() = call { userDataFavoritesCall() }
/**
 * id2 and logoUrl may be null and are passed as given, in the order of this function's parameters.
 */
fun MileagePlusApiInterfaceV3.setUserDataFavoritesAsync(id: String, type: ProgramType, name: String, id2: String?, logoUrl: String?) = call { setUserDataFavoritesCoroutine(id, type, name, id2, logoUrl) }
/**
 * Deleting needs only id, type and the optional id2, in that order.
 */
fun MileagePlusApiInterfaceV3.deleteUserDataFavoriteAsync(id: String, type: ProgramType, id2: String?) = call { MileagePlusAPIV3.requestDeleteUserDataFavorite(id, type, id2) }
fun MileagePlusApiInterfaceV3.getPropertiesAsync() = call { getProperties() }
fun MileagePlusApiInterfaceV3.getPPNPlacesAsync() = call { getPPNPlaces() }
/**
 * The reviews request is built with the hotel id, limit and offset, then invoked with the async
 * block's scope.
 */
fun MileagePlusApiInterfaceV3.ppnGetReviewsAsync(hotelId: String, limit: Int, offset: Int) = call { PpnGetReviewsCall(hotelId, limit, offset)(this) }
fun MileagePlusApiInterfaceV3.updateUserDataAsync(
    deviceToken: String?, deviceArn: String?, accessedMPGC: Boolean?, accessedVisa: Boolean?, accessedDining: Boolean?, accessedShopping: Boolean?,
    accessedButton: Boolean?, accessedHotel: Boolean?, chase: Boolean?, nearbyRadius: Int?, pushEnabled: Boolean?, useFingerPrint: Boolean?,
    purchased: Boolean?, latitude: Double?, longitude: Double?
) = call {
    // All fifteen values are passed in the order received, and each may be null.
    updateUserDataRequest(
        deviceToken, deviceArn, accessedMPGC, accessedVisa, accessedDining, accessedShopping, accessedButton, accessedHotel, chase,
        nearbyRadius, pushEnabled, useFingerPrint, purchased, latitude, longitude
    )
}
fun MileagePlusApiInterfaceV3.shoppingDoSSOasync() = call { shoppingDoSSO() }
/**
 * apiData is passed unchanged along with the action name.
 */
fun MileagePlusApiInterfaceV3.shoppingCallAPIasync(action: String, apiData: Map<String, Any>) = call { shoppingCallAPI(action, apiData) }
fun MileagePlusApiInterfaceV3.shoppingGetAllStoreOffersAsync() = call { shoppingGetAllStoresOffers() }
fun MileagePlusApiInterfaceV3.shoppingGetExtraMilesHeaderAsync() = call { MileagePlusAPIV3.shoppingGetExtraMilesHeaderCall() }
fun MileagePlusApiInterfaceV3.shoppingGetExtraMilesOffersAsync() = call { MileagePlusAPIV3.shoppingGetExtraMilesOffersAsync() }
fun MileagePlusApiInterfaceV3.shoppingGetExtraMilesStoresAsync() = call { shoppingGetExtraMilesStores() }
fun MileagePlusApiInterfaceV3.shoppingGetFeaturedOffersAsync() = call { MileagePlusAPIV3.requestShoppingGetFeaturedOffers() }
fun MileagePlusApiInterfaceV3.shoppingExtraMilesHeaderTermsAndConditionsAsync() = call { MileagePlusAPIV3.shoppingGetExtraMilesHeaderTermsAndConditionsCall() }
fun MileagePlusApiInterfaceV3.shoppingGetFeaturedOfferHeadersAsync() = call { shoppingGetFeaturedOfferHeadersCall() }
/**
 * The lambda returns null after the request completes, so the Deferred always holds Success(null)
 * unless the request throws.
 */
fun MileagePlusApiInterfaceV3.carteraGetPropertiesAsync() = call<GetPropertiesResponse> { carteraGetPropertiesCall(); null }
/**
 * The card list and the opt-in flag go to MileagePlusAPIV3's aliased diningEnroll in the same
 * order.
 */
fun MileagePlusApiInterfaceV3.diningEnrollAsync(cards: List<String>, emailOptin: Boolean) = call { MileagePlusAPIV3.diningEnrollCall(cards, emailOptin) }
fun MileagePlusApiInterfaceV3.diningAddCardAsync(cards: List<String>) = call { diningAddCardSuspend(cards) }
/**
 * The request object is built without arguments and invoked inside the block.
 */
fun MileagePlusApiInterfaceV3.diningValidateAccountInfoAsync() = call { DiningSSOUrlCoroutine()() }
fun MileagePlusApiInterfaceV3.diningGetCardsAsync() = call { fetchDiningCards() }
/**
 * The builder takes merchantId first, then pageSize and pageNumber, unlike this function's
 * parameter order.
 */
fun MileagePlusApiInterfaceV3.diningGetReviewsAsync(pageSize: Int, pageNumber: Int, merchantId: String) = call { MileagePlusAPIV3.requestDiningGetReviews(merchantId, pageSize, pageNumber) }
fun MileagePlusApiInterfaceV3.diningUnenrollCardAsync(cardId: String) = call { MileagePlusAPIV3.diningUnenrollCardCall(cardId) }
fun MileagePlusApiInterfaceV3.diningEmailOptInAsync() = call { diningEmailOptInSuspend() }
/**
 * The order swaps here: the builder takes type before merchantId.
 */
fun MileagePlusApiInterfaceV3.diningTriggerEventAsync(merchantId: String, type: String) = call { MileagePlusAPIV3.diningTriggerEventCall(type, merchantId) }
fun MileagePlusApiInterfaceV3.diningGetMemberTierAsync() = call { diningGetMemberTier() }
/**
 * The builder takes lat and lng first, then fetchNewData, cuisineType and page; the coordinates
 * may be null.
 */
fun MileagePlusApiInterfaceV3.diningGetNearbyAsync(fetchNewData: Boolean, lat: Double?, lng: Double?, cuisineType: String, page: Int) =
    call { MileagePlusAPIV3.requestDiningGetNearby(lat, lng, fetchNewData, cuisineType, page) }
fun MileagePlusApiInterfaceV3.diningGetMerchantDetailAsync(id: Int) = call { diningGetMerchantDetail(id) }
/**
 * A true member status becomes an empty DiningEmailOptInResponse and false becomes null, so
 * callers read the status as a Success holding either a value or null.
 */
fun MileagePlusApiInterfaceV3.diningGetMemberStatusAsync() = call { APIResponse(if (fetchDiningMemberStatus()) DiningEmailOptInResponse() else null, null, null) }
fun MileagePlusApiInterfaceV3.buttonEnrollAsync() = call { ButtonEnrollBlock()(this) }
fun MileagePlusApiInterfaceV3.getConfigDataAsync() = call { getConfigDataResponse() }
fun MileagePlusApiInterfaceV3.getConfigDataV3Async() = call { configDataV3Block() }
/**
 * fetchNewData and the optional merchantId go to the offers request object, which is invoked right
 * away.
 */
fun MileagePlusApiInterfaceV3.buttonGetOffersAsync(fetchNewData: Boolean, merchantId: String?) = call { ButtonGetOffersCoroutine(fetchNewData, merchantId)() }
fun MileagePlusApiInterfaceV3.buttonGetRewardHistoryAsync() = call { ButtonGetRewardHistoryCoroutine()() }
/**
 * orderAmount moves from first to last when passed to the builder.
 */
fun MileagePlusApiInterfaceV3.buttonContactUsAsync(orderAmount: String, merchantName: String, message: String, orderDate: String, orderNo: String) =
    call { buttonContactUsBody(merchantName, message, orderDate, orderNo, orderAmount) }
/**
 * The transaction, merchant and pubRef ids are passed in the same order.
 */
fun MileagePlusApiInterfaceV3.buttonClickMerchantAsync(transactionId: String, merchantId: String, pubRef: String) = call { buttonClickMerchantBody(transactionId, merchantId, pubRef) }
/**
 * userInfo is passed unchanged as a single String.
 */
fun MileagePlusApiInterfaceV3.getSpecialBannersAsync(userInfo: String) = call { specialBannersRequest(userInfo) }
/**
 * overlayDisplayed and disableAutoOverlay both take only the banner id.
 */
fun MileagePlusApiInterfaceV3.overlayDisplayedAsync(bannerId: String) = call { overlayDisplayed(bannerId) }
fun MileagePlusApiInterfaceV3.disableAutoOverlayAsync(bannerId: String) = call { disableAutoOverlayCall(bannerId) }
/**
 * sortBy moves ahead of cityId, latitude and longitude, each of which may be null.
 */
fun MileagePlusApiInterfaceV3.ppnSearchResultsAsync(checkIn: String, checkOut: String, rooms: Int, adults: Int, children: Int, cityId: String?, latitude: String?, longitude: String?, sortBy: String) =
    call { ppnSearchResults(checkIn, checkOut, rooms, adults, children, sortBy, cityId, latitude, longitude) }
/**
 * The twelve values are passed in the order received, with location last.
 */
fun MileagePlusApiInterfaceV3.ppnSearchAvailabilityAsync(
    isNewSearch: Boolean, checkIn: String, checkOut: String, rooms: Int, adults: Int, children: Int, sortBy: String, saveHistory: Boolean,
    cityId: String?, latitude: String?, longitude: String?, location: PPNATLLocation
) = call { ppnSearchAvailabilityCall(isNewSearch, checkIn, checkOut, rooms, adults, children, sortBy, saveHistory, cityId, latitude, longitude, location) }
/**
 * A null roomPhotoSize becomes an empty string; totalStayPrice and rewardMiles stay nullable.
 */
fun MileagePlusApiInterfaceV3.ppnMultiContractsAsync(ppnBundle: String, roomPhotos: Int, roomBedding: Int, roomPhotoSize: String?, filterRoomsByMilesPerDollar: Boolean, totalStayPrice: Double?, rewardMiles: Int?) =
    call { ppnMultiContracts(ppnBundle, roomPhotos, roomBedding, roomPhotoSize ?: "", filterRoomsByMilesPerDollar, totalStayPrice, rewardMiles) }
fun MileagePlusApiInterfaceV3.ppnContractAsync(
    ppnBundle: String, roomPhotos: Int, roomBedding: Int, roomPhotoSize: String?, previousPricePerNight: Double, previousRewardMiles: Int,
    previousRatePlanCode: String?, previousRoomSquareFootage: Double, previousRoomTitle: String?, previousTotalStayPrice: Double
) = call {
    // Each nullable String becomes "" here, so the builder only receives non-null text.
    ppnContractBody(ppnBundle, roomPhotos, roomBedding, roomPhotoSize ?: "", previousPricePerNight, previousRewardMiles, previousRatePlanCode ?: "",
        previousRoomSquareFootage, previousRoomTitle ?: "", previousTotalStayPrice)
}
fun MileagePlusApiInterfaceV3.ppnContractWithPromoAsync(
    promoCode: String?, ppnBundle: String, roomPhotos: Int, roomBedding: Int, roomPhotoSize: String?, previousPricePerNight: Double, previousRewardMiles: Int,
    previousRatePlanCode: String?, previousRoomSquareFootage: Double, previousRoomTitle: String?, previousTotalStayPrice: Double
) = call {
    // Like the plain contract call, except that promoCode comes first and stays nullable while the
    // other Strings default to "".
    ppnContractWithPromoBody(promoCode, ppnBundle, roomPhotos, roomBedding, roomPhotoSize ?: "", previousPricePerNight, previousRewardMiles,
        previousRatePlanCode ?: "", previousRoomSquareFootage, previousRoomTitle ?: "", previousTotalStayPrice)
}
fun MileagePlusApiInterfaceV3.ppnBookAsync(
    firstName: String, middleName: String?, lastName: String, phoneNumber: String, googlePayToken: String, ppnBundle: String, guestFirstNames: List<String>?,
    guestLastNames: List<String>?, ratePlanCode: String, roomSquareFootage: Double, roomTitle: String?, totalStayPrice: Double, rewardMiles: Int
) = call {
    // ppnBundle moves to the front; middleName, the guest name lists and roomTitle pass through
    // and may be null.
    PpnBookCoroutine(ppnBundle, firstName, middleName, lastName, phoneNumber, googlePayToken, guestFirstNames, guestLastNames, ratePlanCode,
        roomSquareFootage, roomTitle, totalStayPrice, rewardMiles)()
}
fun MileagePlusApiInterfaceV3.ppnBookV2Async(
    transactionId: String, ppnBundle: String, firstName: String, middleName: String?, lastName: String, phoneNumber: String, googlePayToken: String,
    promoCode: String?, guestFirstNames: List<String>?, guestLastNames: List<String>?, ratePlanCode: String, roomSquareFootage: Double, roomTitle: String?,
    totalStayPrice: Double, rewardMiles: Int
) = call {
    // Unlike ppnBookAsync, middleName and roomTitle become "" here, while promoCode and the guest
    // lists may stay null.
    ppnBookV2Call(transactionId, ppnBundle, firstName, middleName ?: "", lastName, phoneNumber, googlePayToken, promoCode, guestFirstNames, guestLastNames,
        ratePlanCode, roomSquareFootage, roomTitle ?: "", totalStayPrice, rewardMiles)
}
/**
 * The result call and the viewed call each take only the booking transaction id.
 */
fun MileagePlusApiInterfaceV3.ppnBookV2ResultAsync(bookV2TransactionID: String) = call { ppnBookV2ResultCall(bookV2TransactionID) }
fun MileagePlusApiInterfaceV3.ppnBookV2ResultViewedAsync(bookV2TransactionID: String) = call { ppnBookV2ResultViewedFetch(bookV2TransactionID) }
/**
 * The lookup request object is built with the booking id and invoked.
 */
fun MileagePlusApiInterfaceV3.ppnLookupAsync(bookingId: String) = call { LookUpRequest(bookingId)() }
/**
 * Reservation details need only the booking id.
 */
fun MileagePlusApiInterfaceV3.ppnGetReservationDetailsATLAsync(bookingId: String) = call { ppnGetReservationDetailsATL(bookingId) }
/**
 * ppnBundle and bookingId are passed in this order.
 */
fun MileagePlusApiInterfaceV3.ppnCancelAsync(ppnBundle: String, bookingId: String) = call { MileagePlusAPIV3.requestPpnCancel(ppnBundle, bookingId) }
fun MileagePlusApiInterfaceV3.ppnHotelDetailsAsync(hotelId: String) = call { HotelDetailsRequest(hotelId)() }
/**
 * The three flags and the text are passed in the order received.
 */
fun MileagePlusApiInterfaceV3.ppnAutoSuggestV2CAsync(getAirports: Boolean, getCities: Boolean, getPOIs: Boolean, string: String) = call { ppnAutoSuggestV2(getAirports, getCities, getPOIs, string) }
fun MileagePlusApiInterfaceV3.ppnBookingHistoryATLAsync() = call { ppnBookingHistoryATL() }
/**
 * The Raw variant calls a separate builder and takes no arguments.
 */
fun MileagePlusApiInterfaceV3.ppnBookingHistoryATLRawAsync() = call { ppnBookingHistoryATLRaw() }
/**
 * Check-in and check-out may be null; the request object is invoked with the async block's scope.
 */
fun MileagePlusApiInterfaceV3.ppnGetReservationsATLAsync(checkIn: String?, checkOut: String?) = call { PpnGetReservationsATLCall(checkIn, checkOut)(this) }
/**
 * fetchNewData is handed to the search history builder.
 */
fun MileagePlusApiInterfaceV3.ppnSearchHistoryATLAsync(fetchNewData: Boolean) = call { ppnSearchHistoryATLCall(fetchNewData) }
/**
 * bookingId may be null; comment and contactUsType are passed in order.
 */
fun MileagePlusApiInterfaceV3.ppnSubmitSupportTicketATLAsync(comment: String, contactUsType: ContactUsType, bookingId: String?) = call { ppnSubmitSupportTicketATL(comment, contactUsType, bookingId) }
fun MileagePlusApiInterfaceV3.cloDemoApiAsync() = call { MileagePlusAPIV3.cloDemoApiCall() }
/**
 * The public token and the account id list are passed unchanged.
 */
fun MileagePlusApiInterfaceV3.cloUserTokenAsync(publicToken: String, accountIds: List<String>) = call { cloUserToken(publicToken, accountIds) }
fun MileagePlusApiInterfaceV3.cloRegisterMpxOfferAsync(offerId: String) = call { cloRegisterMpxOffer(offerId) }
fun MileagePlusApiInterfaceV3.cloUnregisterMpxOfferAsync(offerId: String) = call { cloUnregisterMpxOffer(offerId) }
fun MileagePlusApiInterfaceV3.cloGetMpxOffersAsync() = call { cloGetMpxOffersCoroutine() }
fun MileagePlusApiInterfaceV3.cloGetOfferDetailsAsync(offerId: String) = call { cloGetOfferDetails(offerId) }
fun MileagePlusApiInterfaceV3.cloUnlinkBankInstitutionAsync(id: String) = call { cloUnlinkBankInstitution(id) }
fun MileagePlusApiInterfaceV3.cloGetMpxOffersHistoryAsync() = call { cloGetMpxOffersHistoryCoroutine() }
fun MileagePlusApiInterfaceV3.cloGetRewardHistoryAsync() = call { cloGetRewardHistory() }
fun MileagePlusApiInterfaceV3.cloGetInstitutionsAsync() = call { cloGetInstitutionsBlock() }
fun MileagePlusApiInterfaceV3.plaidGenerateLinkTokenAsync() = call { plaidGenerateLinkToken() }
/**
 * Takes no arguments; the Deferred holds whatever the session-begin builder reports.
 */
fun MileagePlusApiInterfaceV3.hmsBeginAsync() = call { hmsSessionBegin() }
/**
 * The token goes unchanged to MileagePlusAPIV3's validation request.
 */
fun MileagePlusApiInterfaceV3.validateGPTokenAsync(token: String) = call { MileagePlusAPIV3.requestValidateGPToken(token) }
