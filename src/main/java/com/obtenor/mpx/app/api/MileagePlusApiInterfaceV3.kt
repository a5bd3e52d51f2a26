/*
 * Declares a Retrofit service in which every endpoint is an HTTP POST carrying one MPAPIRequestV2
 * as its body. Each request goes to one of two root paths, /lambda or /lambda_ext1. The declared
 * return type alone tells the Retrofit instance's converter which model to build from the reply.
 * Because so many methods share the path, the HTTP method and the body type, no signature tells
 * the server which operation to run; that must come from the request object's contents or from
 * something added outside this interface. Every method but diningTrackMPDNewThread is a suspend
 * function returning Response, and that one hands back a Call instead.
 */
package com.obtenor.mpx.app.api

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
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraGetPropertiesResponse
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraGetSignUpBonusResponse
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraGetUserChoiceResponse
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraSetPropertiesResponse
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraSetUserChoiceResponse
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
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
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
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit.create turns this interface into a proxy, and each method is validated when first
 * called, or at create time if validateEagerly is set. Every path here begins with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path segments the base URL
 * has. With a base path of /api/, these requests still go to /lambda at the host root, not to
 * /api/lambda.
 */
interface MileagePlusApiInterfaceV3 {
    /**
     * Every method takes the same MPAPIRequestV2 type, so the compiler cannot catch a request
     * built for one operation being passed to another. The mismatch only shows at run time, when
     * the reply is converted into this method's model.
     */
    @POST("/lambda")
    suspend fun enrollAccount(@Body body: MPAPIRequestV2): Response<EnrollAccount>

    @POST("/lambda")
    suspend fun getConfigData(@Body body: MPAPIRequestV2): Response<GetConfigData>

    /**
     * This shares its path and body type with getConfigData, and the interface adds nothing that
     * tells the server which of the two was called. The version of the reply is therefore decided
     * by the request contents; each method only picks the model the reply is converted into.
     */
    @POST("/lambda")
    suspend fun getConfigDataV3(@Body body: MPAPIRequestV2): Response<GetConfigDataV3>

    /**
     * Because the return type is Response, a reply with status 401 or 500 does not throw. The
     * caller gets isSuccessful false, a null body() and the content in errorBody(). Only statuses
     * 200 to 299 fill body(). A network failure, or a body the converter cannot read, throws
     * instead, so callers need both a status check and a try block.
     */
    @POST("/lambda")
    suspend fun getBalance(@Body body: MPAPIRequestV2): Response<GetBalance>

    @POST("/lambda")
    suspend fun <T> invoke(@Body body: MPAPIRequestV2): Response<T>

    /**
     * Retrofit runs suspend calls asynchronously on OkHttp's threads, so these methods can be
     * called from the main dispatcher. Cancelling the calling coroutine cancels the HTTP request,
     * and the call then ends with a CancellationException rather than a Response.
     */
    @POST("/lambda")
    suspend fun getMerchantsByCategory(@Body body: MPAPIRequestV2): Response<GetMerchantsByCategory>

    @POST("/lambda")
    suspend fun getMerchantCategories(@Body body: MPAPIRequestV2): Response<GetMerchantCategories>

    @POST("/lambda")
    suspend fun getMerchantDetails(@Body body: MPAPIRequestV2): Response<GetMerchantDetails>

    @POST("/lambda")
    suspend fun getMerchantGeoLocations(@Body body: MPAPIRequestV2): Response<GetMerchantGeoLocations>

    @POST("/lambda")
    suspend fun calculateAwardMilesForPurchase(@Body body: MPAPIRequestV2): Response<CalculateAwardMilesForPurchase>

    @POST("/lambda")
    suspend fun checkOfferEligibility(@Body body: MPAPIRequestV2): Response<CheckOfferEligibility>

    @POST("/lambda")
    suspend fun retrievePastTransactionsByMerchant(@Body body: MPAPIRequestV2): Response<RetrievePastTransactionsByMerchant>

    @POST("/lambda")
    suspend fun markAsRedeemed(@Body body: MPAPIRequestV2): Response<MarkAsRedeemed>

    /**
     * Retrofit adds no retry or duplicate guard to any method here. If this call throws an
     * IOException after the request has left the device, the server may already have acted on it,
     * so a caller that simply repeats the call can send the operation twice.
     */
    @POST("/lambda")
    suspend fun purchaseGiftCard(@Body body: MPAPIRequestV2): Response<PurchaseGiftCard>

    @POST("/lambda")
    suspend fun getGiftCardStatus(@Body body: MPAPIRequestV2): Response<GetGiftCardStatus>

    @POST("/lambda")
    suspend fun getActiveGiftCards(@Body body: MPAPIRequestV2): Response<GetActiveGiftCards>

    @POST("/lambda")
    suspend fun getActiveGiftCardByID(@Body body: MPAPIRequestV2): Response<GetActiveGiftCardByID>

    @POST("/lambda")
    suspend fun getPurchaseGiftCardStatus(@Body body: MPAPIRequestV2): Response<GetPurchaseGiftCardStatus>

    @POST("/lambda")
    suspend fun generateBarCode(@Body body: MPAPIRequestV2): Response<GenerateBarCode>

    @POST("/lambda")
    suspend fun getUserFavorites(@Body body: MPAPIRequestV2): Response<UserFavoritesResponse>

    /**
     * getUserFavorites, deleteUserDataFavorite and setUserDataFavorites all convert into
     * UserFavoritesResponse. A delete or set therefore returns the same model as a fetch and can
     * be read with the same code; only the request contents distinguish the three.
     */
    @POST("/lambda")
    suspend fun deleteUserDataFavorite(@Body body: MPAPIRequestV2): Response<UserFavoritesResponse>

    @POST("/lambda")
    suspend fun setUserDataFavorites(@Body body: MPAPIRequestV2): Response<UserFavoritesResponse>

    @POST("/lambda")
    suspend fun shoppingGetExtraMilesOffers(@Body body: MPAPIRequestV2): Response<ShoppingExtraMilesOffers>

    @POST("/lambda")
    suspend fun shoppingGetExtraMilesStores(@Body body: MPAPIRequestV2): Response<ShoppingExtraMilesStores>

    @POST("/lambda")
    suspend fun shoppingGetAllStoresOffers(@Body body: MPAPIRequestV2): Response<GetAllStoresOffers>

    @POST("/lambda")
    suspend fun shoppingGetExtraMilesHeader(@Body body: MPAPIRequestV2): Response<GetExtraMilesHeader>

    @POST("/lambda")
    suspend fun cloDemoApi(@Body body: MPAPIRequestV2): Response<CLODemoApiResponse>

    @POST("/lambda")
    suspend fun cloUserToken(@Body body: MPAPIRequestV2): Response<CLOUserTokenResponse>

    @POST("/lambda")
    suspend fun cloGetUserInstitutions(@Body body: MPAPIRequestV2): Response<CLOGetUserInstitutionsResponse>

    @POST("/lambda")
    suspend fun cloGetMpxOffers(@Body body: MPAPIRequestV2): Response<CLOGetMpxOffersResponse>

    @POST("/lambda")
    suspend fun cloGetMpxOffersHistory(@Body body: MPAPIRequestV2): Response<CLOGetMpxOffersHistoryResponse>

    @POST("/lambda")
    suspend fun plaidCreateLinkToken(@Body body: MPAPIRequestV2): Response<PlaidCreateLinkTokenResponse>

    @POST("/lambda")
    suspend fun cloGetRewardHistory(@Body body: MPAPIRequestV2): Response<CLOGetRewardHistoryResponse>

    @POST("/lambda")
    suspend fun cloGetOfferDetails(@Body body: MPAPIRequestV2): Response<CLOGetOfferDetailsResponse>

    @POST("/lambda")
    suspend fun cloUnregisterMpxOffer(@Body body: MPAPIRequestV2): Response<CLOUnregisterMpxOfferResponse>

    @POST("/lambda")
    suspend fun cloRegisterMpxOffer(@Body body: MPAPIRequestV2): Response<CLORegisterMpxOfferResponse>

    @POST("/lambda")
    suspend fun cloUnlinkBankInstitutions(@Body body: MPAPIRequestV2): Response<CLOUnlinkBankInstitutionResponse>

    @POST("/lambda")
    suspend fun shoppingDoSSO(@Body body: MPAPIRequestV2): Response<SSOShopping>

    @POST("/lambda")
    suspend fun shoppingGetFeaturedOffers(@Body body: MPAPIRequestV2): Response<ShoppingFeaturedOffers>

    @POST("/lambda")
    suspend fun shoppingGetFeaturedOfferHeaders(@Body body: MPAPIRequestV2): Response<ShoppingFeaturedOfferHeaders>

    @POST("/lambda")
    suspend fun shoppingGetExtraMilesHeaderTermsAndConditions(@Body body: MPAPIRequestV2): Response<ShoppingGetExtraMilesHeaderTermsAndConditions>

    @POST("/lambda")
    suspend fun getAuthCodeExpireTime(@Body body: MPAPIRequestV2): Response<GetAuthCodeExpireTime>

    @POST("/lambda")
    suspend fun getSessionID(@Body body: MPAPIRequestV2): Response<GetSessionID>

    @POST("/lambda")
    suspend fun validateAccount(@Body body: MPAPIRequestV2): Response<ValidateAccount>

    @POST("/lambda")
    suspend fun processAuthQuestions(@Body body: MPAPIRequestV2): Response<ProcessAuthQuestions>

    @POST("/lambda")
    suspend fun updateProfilePhone(@Body body: MPAPIRequestV2): Response<UpdateProfilePhone>

    @POST("/lambda")
    suspend fun updateFOP(@Body body: MPAPIRequestV2): Response<UpdateFOP>

    @POST("/lambda")
    suspend fun addPhoneToProfile(@Body body: MPAPIRequestV2): Response<AddPhoneToProfile>

    @POST("/lambda")
    suspend fun verifyAddress(@Body body: MPAPIRequestV2): Response<VerifyAddress>

    @POST("/lambda")
    suspend fun getProfilePhones(@Body body: MPAPIRequestV2): Response<GetProfilePhones>

    @POST("/lambda")
    suspend fun getProfileAddresses(@Body body: MPAPIRequestV2): Response<GetProfileAddresses>

    /**
     * This is the first method sent to /lambda_ext1. Every method whose name starts with ppn, plus
     * getPPNPlaces, uses that path, and all the others use /lambda. A new method for that group
     * must copy this path, or its request reaches the other one.
     */
    @POST("/lambda_ext1")
    suspend fun ppnContract(@Body request: MPAPIRequestV2): Response<PPNContractResponse>

    @POST("/lambda")
    suspend fun updateProfileAddress(@Body body: MPAPIRequestV2): Response<UpdateProfileAddress>

    @POST("/lambda_ext1")
    suspend fun ppnMultiContract(@Body body: MPAPIRequestV2): Response<PPNMultiContractResponse>

    /**
     * This has the same path, body type and response model as ppnContract, so the two calls differ
     * only in what the caller puts into the request.
     */
    @POST("/lambda_ext1")
    suspend fun ppnContractWithPromo(@Body body: MPAPIRequestV2): Response<PPNContractResponse>

    @POST("/lambda")
    suspend fun validateGPToken(@Body body: MPAPIRequestV2): Response<ValidateGPTokenResponse>

    @POST("/lambda_ext1")
    suspend fun getPPNPlaces(@Body body: MPAPIRequestV2): Response<GetPPNPlacesResponse>

    @POST("/lambda_ext1")
    suspend fun ppnGetAutoSuggestV2(@Body body: MPAPIRequestV2): Response<PPNAutoSuggestV2Response>

    @POST("/lambda_ext1")
    suspend fun ppnSearchResults(@Body request: MPAPIRequestV2): Response<PPNSearchResultsResponse>

    @POST("/lambda_ext1")
    suspend fun ppnSearchAvailability(@Body body: MPAPIRequestV2): Response<PPNAvailabilityResponse>

    /**
     * This converts into PPNBookResponse, the model ppnBook also uses, not the PPNBookV2Response
     * of ppnBookV2. Code reading this status must use the PPNBookResponse fields.
     */
    @POST("/lambda_ext1")
    suspend fun ppnBookV2Status(@Body body: MPAPIRequestV2): Response<PPNBookResponse>

    @POST("/lambda_ext1")
    suspend fun ppnHotelDetails(@Body body: MPAPIRequestV2): Response<PPNHotelDetailsResponse>

    @POST("/lambda_ext1")
    suspend fun ppnGetReviews(@Body body: MPAPIRequestV2): Response<PPNGetReviewsResponse>

    @POST("/lambda_ext1")
    suspend fun ppnBook(@Body body: MPAPIRequestV2): Response<PPNBookResponse>

    @POST("/lambda_ext1")
    suspend fun ppnLookUp(@Body body: MPAPIRequestV2): Response<PPNLookupResponse>

    @POST("/lambda_ext1")
    suspend fun ppnGetReservationsATL(@Body body: MPAPIRequestV2): Response<PPNGetReservationsATLResponse>

    @POST("/lambda_ext1")
    suspend fun ppnGetReservationDetailsATL(@Body body: MPAPIRequestV2): Response<PPNGetReservationDetailsATLResponse>

    @POST("/lambda_ext1")
    suspend fun ppnBookV2(@Body body: MPAPIRequestV2): Response<PPNBookV2Response>

    @POST("/lambda_ext1")
    suspend fun ppnBookV2ResultViewed(@Body body: MPAPIRequestV2): Response<PPNBookV2ResultViewedResponse>

    @POST("/lambda_ext1")
    suspend fun ppnCancel(@Body body: MPAPIRequestV2): Response<PPNCancelResponse>

    @POST("/lambda_ext1")
    suspend fun ppnSubmitSupportTicketATL(@Body request: MPAPIRequestV2): Response<PPNSubmitSupportTicketATLResponse>

    @POST("/lambda_ext1")
    suspend fun ppnGetBookingHistoryATL(@Body body: MPAPIRequestV2): Response<PPNBookingHistoryATLResponse>

    /**
     * This has the same path and body type as ppnGetBookingHistoryATL but converts into a
     * different model, PPNBookingHistoryATLRawResponse. The interface sends nothing that tells the
     * server which of the two the caller wants, so the request contents must ask for the shape
     * this model expects.
     */
    @POST("/lambda_ext1")
    suspend fun ppnGetBookingHistoryATLRaw(@Body body: MPAPIRequestV2): Response<PPNBookingHistoryATLRawResponse>

    @POST("/lambda_ext1")
    suspend fun ppnGetSearchHistoryATL(@Body body: MPAPIRequestV2): Response<PPNSearchHistoryATLResponse>

    @POST("/lambda")
    suspend fun checkUserShortToken(@Body body: MPAPIRequestV2): Response<CheckUserShortTokenResponse>

    /**
     * This returns the shopping package's GetPropertiesResponse, not the
     * CarteraGetPropertiesResponse of carteraGetProperties. The two property calls share a path
     * but are read into separate models.
     */
    @POST("/lambda")
    suspend fun getProperties(@Body body: MPAPIRequestV2): Response<GetPropertiesResponse>

    @POST("/lambda")
    suspend fun getToken(@Body body: MPAPIRequestV2): Response<GetToken>

    /**
     * Calling this method touches no network. execute() on the returned Call blocks the current
     * thread until the reply arrives, which makes it unfit for the Android main thread. enqueue()
     * runs the request on OkHttp's threads and, on Android, calls back on the main thread by
     * default. Each Call instance can run only once; clone() gives a fresh one for a retry.
     */
    @POST("/lambda")
    fun diningTrackMPDNewThread(@Body body: MPAPIRequestV2): Call<DiningTrackMPDResponse>

    /**
     * vcnUnenrollUser and vcnUnenrollCard both convert into VCNUnenroll. The reply model alone
     * does not say which of the two calls produced it.
     */
    @POST("/lambda")
    suspend fun vcnUnenrollUser(@Body body: MPAPIRequestV2): Response<VCNUnenroll>

    @POST("/lambda")
    suspend fun getUserData(@Body body: MPAPIRequestV2): Response<UserDataResponse>

    @POST("/lambda")
    suspend fun diningEnroll(@Body body: MPAPIRequestV2): Response<DiningEnroll>

    @POST("/lambda")
    suspend fun diningEmailOptIn(@Body body: MPAPIRequestV2): Response<DiningEmailOptInResponse>

    /**
     * This has the same path, body and model as diningTrackMPDNewThread. This form suspends the
     * coroutine instead of handing back a Call, and it reports HTTP errors through the returned
     * Response rather than through a Callback.
     */
    @POST("/lambda")
    suspend fun diningTrackMPD(@Body body: MPAPIRequestV2): Response<DiningTrackMPDResponse>

    @POST("/lambda")
    suspend fun diningGetMerchantDetail(@Body body: MPAPIRequestV2): Response<DiningMerchant>

    @POST("/lambda")
    suspend fun diningGetNearby(@Body body: MPAPIRequestV2): Response<DiningNearby>

    @POST("/lambda")
    suspend fun diningGetReviews(@Body body: MPAPIRequestV2): Response<DiningGetReviews>

    /**
     * The reply is converted into DiningValidateAccountInfo, so callers read this call's result
     * through that type's fields whatever the method name suggests.
     */
    @POST("/lambda")
    suspend fun diningSSOUrl(@Body body: MPAPIRequestV2): Response<DiningValidateAccountInfo>

    @POST("/lambda")
    suspend fun diningGetCards(@Body body: MPAPIRequestV2): Response<DiningGetCards>

    /**
     * This sits among the dining calls but converts into RNGetMemberTier from the rewardnetwork
     * package.
     */
    @POST("/lambda")
    suspend fun diningGetMemberTier(@Body body: MPAPIRequestV2): Response<RNGetMemberTier>

    @POST("/lambda")
    suspend fun diningAddCard(@Body body: MPAPIRequestV2): Response<DiningAddCard>

    @POST("/lambda")
    suspend fun getAllSecurityQuestions(@Body body: MPAPIRequestV2): Response<GetAllSecurityQuestions>

    @POST("/lambda")
    suspend fun diningUnenrollCard(@Body body: MPAPIRequestV2): Response<DiningUnenrollCard>

    @POST("/lambda")
    suspend fun vcnGetOffers(@Body body: MPAPIRequestV2): Response<VCNGetOffers>

    @POST("/lambda")
    suspend fun vcnCheckOffers(@Body body: MPAPIRequestV2): Response<VCNCheckOffers>

    @POST("/lambda")
    suspend fun vcnUnenrollCard(@Body body: MPAPIRequestV2): Response<VCNUnenroll>

    @POST("/lambda")
    suspend fun vcnEnroll(@Body body: MPAPIRequestV2): Response<VCNEnroll>

    @POST("/lambda")
    suspend fun vcnActivate(@Body body: MPAPIRequestV2): Response<VCNActivate>

    @POST("/lambda")
    suspend fun buttonEnroll(@Body body: MPAPIRequestV2): Response<ButtonEnrollResponse>

    @POST("/lambda")
    suspend fun buttonContactUs(@Body body: MPAPIRequestV2): Response<ButtonContactUsResponse>

    @POST("/lambda")
    suspend fun buttonClickMerchant(@Body body: MPAPIRequestV2): Response<ButtonClickMerchantResponse>

    @POST("/lambda")
    suspend fun buttonGetOffers(@Body body: MPAPIRequestV2): Response<ButtonGetOffersResponse>

    @POST("/lambda")
    suspend fun buttonGetRewardHistory(@Body body: MPAPIRequestV2): Response<ButtonGetRewardHistoryResponse>

    /**
     * This is a separate call with a separate model from getAllSecurityQuestions above. A reply
     * from one cannot be used where the other's type is expected.
     */
    @POST("/lambda")
    suspend fun getSecurityQuestions(@Body body: MPAPIRequestV2): Response<GetSecurityQuestions>

    @POST("/lambda")
    suspend fun carteraGetProperties(@Body body: MPAPIRequestV2): Response<CarteraGetPropertiesResponse>

    @POST("/lambda")
    suspend fun carteraSetProperties(@Body body: MPAPIRequestV2): Response<CarteraSetPropertiesResponse>

    @POST("/lambda")
    suspend fun carteraGetUserChoice(@Body body: MPAPIRequestV2): Response<CarteraGetUserChoiceResponse>

    @POST("/lambda")
    suspend fun carteraSetUserChoice(@Body body: MPAPIRequestV2): Response<CarteraSetUserChoiceResponse>

    @POST("/lambda")
    suspend fun carteraGetSignUpBonus(@Body body: MPAPIRequestV2): Response<CarteraGetSignUpBonusResponse>

    @POST("/lambda")
    suspend fun validatePasswordStrength(@Body body: MPAPIRequestV2): Response<ValidatePasswordStrength>

    @POST("/lambda")
    suspend fun getSupportRequestCategories(@Body body: MPAPIRequestV2): Response<GetSupportRequestCategories>

    @POST("/lambda")
    suspend fun getSpecialBanners(@Body body: MPAPIRequestV2): Response<GetSpecialBannersResponse>

    @POST("/lambda")
    suspend fun submitSupportRequest(@Body body: MPAPIRequestV2): Response<SubmitSupportRequest>

    @POST("/lambda")
    suspend fun addAddressToProfile(@Body request: MPAPIRequestV2): Response<AddAddressToProfile>

    /**
     * getFOPList, updateFOP, storeAsDefaultFOP and addFOP each convert into their own model. Code
     * that refreshes the list after a change has to call getFOPList again, because no write call's
     * reply is a GetFOPList.
     */
    @POST("/lambda")
    suspend fun getFOPList(@Body body: MPAPIRequestV2): Response<GetFOPList>

    @POST("/lambda")
    suspend fun getProfileV2(@Body body: MPAPIRequestV2): Response<GetProfileV2>

    @POST("/lambda")
    suspend fun storeAsDefaultFOP(@Body body: MPAPIRequestV2): Response<StoreAsDefaultFOP>

    @POST("/lambda")
    suspend fun addFOP(@Body request: MPAPIRequestV2): Response<AddFOP>

    /**
     * This converts into ShoppingExtraMilesOffers, the same model as shoppingGetExtraMilesOffers,
     * on the same path. Which data the server returns therefore rests entirely on the request
     * contents.
     */
    @POST("/lambda")
    suspend fun shoppingCallAPI(@Body body: MPAPIRequestV2): Response<ShoppingExtraMilesOffers>

    @POST("/lambda")
    suspend fun disableAutoOverlay(@Body body: MPAPIRequestV2): Response<DisableAutoOverLayResponse>

    /**
     * disableAutoOverlay and overlayDisplayed are independent calls with their own models, and
     * this interface imposes no order between them.
     */
    @POST("/lambda")
    suspend fun overlayDisplayed(@Body body: MPAPIRequestV2): Response<OverlayDisplayedResponse>

    /**
     * This converts into the same UserDataResponse as getUserData, so a successful update returns
     * a model that can be read with the same code as a fetch.
     */
    @POST("/lambda")
    suspend fun updateUserData(@Body body: MPAPIRequestV2): Response<UserDataResponse>

}
