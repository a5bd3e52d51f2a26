/*
 * Gathers the string name of each remote operation the app can call, split by the block comments
 * into core account, shopping, eGift, PPN, MPB and Cartera groups. Every entry is a const val, so
 * Kotlin inlines its string at each use site, and a changed value takes effect only where
 * dependent code is recompiled. Values are exact, case-sensitive strings that follow no single
 * scheme: some start in upper case, one holds path segments, and a constant's name does not always
 * spell its value.
 */
package com.obtenor.mpx.app.constant

object APIName {

    /*API NAMES*/
    const val UPDATE_USER_DATA = "updateUserData"
    const val GET_USER_DATA = "getUserData"
    const val DELETE_USER_DATA_FAVORITE = "deleteUserDataFavorite"
    const val GET_USER_DATA_FAVORITE = "getUserDataFavorite"
    const val SET_USER_DATA_FAVORITE = "setUserDataFavorite"
    /**
     * Version suffixes differ between entries. This one uses "_v2", while GET_CONFIG_DATA_V3 uses
     * "V3" with no underscore, so a versioned name cannot be built by appending one fixed suffix.
     */
    const val VALIDATE_ACCOUNT_V2 = "validateAccount_v2"
    const val GET_AUTH_CODE_EXPIRE_TIME = "getAuthCodeExpireTime"
    const val GET_SESSION_ID = "getSessionID"
    const val DISABLE_AUTO_OVERLAY = "disableAutoOverlay"
    const val GET_PRIVACY_POLICY = "getPrivacyPolicy"
    const val GET_CONFIG_DATA = "getConfigData"
    const val GET_CONFIG_DATA_V3 = "getConfigDataV3"
    /**
     * The value is "getPPNPlaceATL": it is singular and ends in ATL, which the constant name does
     * not, so search by the value string when tracing its uses.
     */
    const val GET_PPN_PLACES = "getPPNPlaceATL"
    const val OVERLAY_DISPLAYED = "overlayDisplayed"
    const val GET_TOKEN = "getToken"
    const val VALIDATE_GOOGLE_PLAY_TOKEN = "validateGPToken"

    const val MARK_AS_REDEEMED = "markAsRedeemed"
    const val GENERATE_BARCODE = "generateBarCode"
    const val GET_FOP_LIST = "getFOPList"
    const val ADD_FOP = "addFOP"
    const val STORE_AS_DEFAULT_FOP = "storeAsDefaultFOP"
    const val STORE_AS_DEFAULT_FOP_ON_ADD_EDIT = "storeAsDefaultFOPOnAddEdit"
    const val UPDATE_FOP = "updateFOP"
    const val CHECK_OFFER_ELIGIBILITY = "checkOfferEligibility"
    /**
     * GET_PROPERTIES and CARTERA_GET_PROPERTIES below hold the same string, so any code keyed on
     * the value treats them as one operation.
     */
    const val GET_PROPERTIES = "getProperties"
    const val BUTTON_ENROLL = "enrollButton"
    const val ENROLL_ACCOUNT = "enrollAccount"
    const val ENROLL_ACCOUNT_V3 = "enrollAccount_v3"
    const val ENROLL_VISA = "enrollVisa"
    const val PROCESS_AUTH_QUESTIONS = "processAuthQuestions"
    /**
     * The BUTTON_ prefix of these names does not reliably appear in the value.
     * BUTTON_GET_REWARD_HISTORY is plain "getRewardHistory", while BUTTON_GET_OFFERS is
     * "getButtonOffers".
     */
    const val BUTTON_GET_REWARD_HISTORY = "getRewardHistory"
    const val BUTTON_GET_OFFERS = "getButtonOffers"
    /**
     * The value wraps onto the next line only because of its length; it is one plain literal, the
     * same as the name written in camelCase.
     */
    const val CALCULATE_AWARD_MILES_FOR_PURCHASE =
        "calculateAwardMilesForPurchase"
    /**
     * This value starts with a capital letter, as do PLAID_CREATE_LINK_TOKEN and every CLO_ value
     * except CLO_DEMO_API's "getOffers". Keep each string's case exactly as written.
     */
    const val BUTTON_MERCHANTS_DATA = "ButtonMerchantsData"
    const val CHECK_USER_SHORT_TOKEN = "checkUserShortToken"
    const val GET_MEMBER_SHORT_PROFILE = "getMemberShortProfile"
    const val GET_PROFILE_V2 = "getProfile_v2"
    const val GET_PROFILE_ADDRESSES = "getProfileAddresses"
    const val UPDATE_PROFILE_ADDRESS = "updateProfileAddress"
    const val VERIFY_ADDRESS = "verifyAddress"
    const val GET_PROFILE_PHONES = "getProfilePhones"
    const val UPDATE_PROFILE_PHONE = "updateProfilePhone"
    const val ADD_ADDRESS_TO_PROFILE = "addAddressToProfile"
    const val ADD_PHONE_TO_PROFILE = "addPhoneToProfile"
    /**
     * CLO_UNREGISTER_MPX_OFFER's value says Unlink rather than unregister, and
     * CLO_UNLINK_BANK_INSTITUTION's value names user accounts. Match these by their strings, not
     * by the wording of the constants.
     */
    const val CLO_UNREGISTER_MPX_OFFER = "UnlinkMpxOffer"
    const val CLO_UNLINK_BANK_INSTITUTION = "UnlinkMpxUserAccounts"
    const val CLO_GET_MPX_OFFERS = "GetMpxOffers"
    const val GET_ALL_SECURITY_QUESTIONS = "getAllSecurityQuestions"
    const val GET_SECURITY_QUESTIONS = "getSecurityQuestions"
    const val SET_SECURITY_QUESTIONS = "setSecurityQuestions"
    const val SET_PASSWORD = "setPassword"
    const val RECOVER_PASSWORD = "recoverPassword"
    const val CHECK_PASSWORD_RECOVERY_ELIGIBILITY =
        "checkPasswordRecoveryEligibility"
    const val UPDATE_PASSWORD = "updatePassword"
    const val CLO_GET_OFFER_DETAILS = "GetMpxOfferDetails"
    const val VALIDATE_PASSWORD_STRENGTH = "validatePasswordStrength"
    const val CLO_GET_MPX_OFFERS_HISTORY = "GetUserMpxOfferHistory"
    const val CLO_GET_REWARD_HISTORY = "GetMpxUserRewardHistory"
    const val UPDATE_SECURITY_EMAIL = "updateSecurityEmail"
    const val CLO_GET_USER_INSTITUTIONS = "GetUserInstitutions"
    const val PLAID_CREATE_LINK_TOKEN = "PlaidCreateLinkToken"
    const val CLO_USER_TOKEN = "CloUserToken"
    const val CLO_REG_MPX_OFFER = "RegMpxOffer"
    const val CLO_DEMO_API = "getOffers"
    const val GET_BALANCE = "getBalance"
    const val DINING_VALIDATE_ACCOUNT_INFO = "validateAccountInfo"
    const val DINING_NEARBY = "diningNearby"
    const val DINING_ADD_CARD = "addCardDining"
    const val DINING_UNENROLL_CARD = "diningUnenrollCard"
    const val DINING_GET_REVIEWS = "diningGetReviews"
    const val DINING_GET_CARDS = "diningGetCards"
    const val DINING_GET_MERCHANT_DETAILS = "diningGetMerchantDetails"
    const val DINING_ENROLL = "enrollDining"
    const val DINING_TRACK_MPD = "trackMPD"
    const val DINING_EMAIL_OPTIN = "diningEmailOptIn"
    /**
     * GET_MEMBER_TIER belongs with dining through its value "diningGetMemberTier", although its
     * name has no DINING_ prefix.
     */
    const val GET_MEMBER_TIER = "diningGetMemberTier"
    const val VCN_UNENROLL = "vcnUnenroll"
    const val VCN_CHECK_OFFERS = "vcnCheckOffers"
    const val VCN_GET_OFFERS = "vcnGetOffers"
    const val VCN_ACTIVATE = "vcnActivate"

    /*API NAMES*/

    /*SHOPPING NAMES*/
    const val HMS_SESSION_BEGIN = "catalog/session/begin"
    const val SHOPPING_PLACEMENTS = "placements"
    const val SHOPPING_MERCHANTS = "merchants"
    const val SHOPPING_DO_SSO = "ssoShopping"

    const val SHOPPING_GET_FEATURED_OFFERS = "shoppingGetFeaturedOffers"
    const val SHOPPING_GET_FEATURED_OFFER_HEADERS = "shoppingGetFeaturedOfferHeaders"
    const val SHOPPING_GET_ALL_STORES_OFFERS = "shoppingGetAllStoreOffers"
    const val SHOPPING_GET_EXTRA_MILES_HEADER = "shoppingGetExtraMilesHeader"
    const val SHOPPING_GET_EXTRA_MILES_HEADER_TERMS_AND_CONDITIONS =
        "shoppingGetExtraMilesHeaderTermsAndConditions"
    const val SHOPPING_GET_EXTRA_MILES_STORES = "shoppingGetExtraMilesStores"
    const val SHOPPING_GET_EXTRA_MILES_OFFERS = "shoppingGetExtraMilesOffers"
    /*SHOPPING NAMES*/

    /*EGIFT NAMES*/
    const val GET_MERCHANT_CATEGORIES = "getMerchantCategories"
    const val GET_SPECIAL_BANNERS = "getSpecialBanners"
    const val GET_MERCHANTS_BY_CATEGORY = "getMerchantsByCategory"
    const val GET_ALL_MERCHANTS = "getAllMerchants"
    const val GET_MERCHANT_DETAILS = "getMerchantDetails"
    const val SEARCH_MERCHANTS = "searchMerchants"
    const val GET_MERCHANT_GEO_LOCATIONS = "getMerchantGeoLocations"
    const val PURCHASE_GIFT_CARD = "purchaseGiftCard"
    const val GET_PURCHASE_GIFT_CARD_STATUS = "getPurchaseGiftCardStatus"
    const val PURCHASE_GIFT_CARD_REDEMPTION = "purchaseGiftCardRedemption"
    const val GET_ACTIVE_GIFT_CARDS = "getActiveGiftCards"
    const val REFUND_GIFT_CARD = "refundGiftCard"
    const val GET_GIFT_CARD_STATUS = "getGiftCardStatus"
    const val GET_PAYMENT_LIMITS = "getPaymentLimits"

    /**
     * The support request names sit inside the eGift block comments, so they belong to that group
     * by position only; their values carry no eGift marker.
     */
    const val SUBMIT_SUPPORT_REQUEST = "submitSupportRequest"
    const val GET_SUPPORT_REQUEST_CATEGORIES =
        "getSupportRequestCategories"
    /*EGIFT NAMES*/

    /*PPN NAMES*/
    const val PPN_AUTO_SUGGEST_V2 = "getAutoSuggestV2"
    /**
     * PPN values such as "search", "book" and "cancel" are short generic words with no PPN prefix.
     * Only the constant names tie them to this group.
     */
    const val PPN_LOOKUP = "lookUp"
    const val PPN_SEARCH_AVAILABILITY = "checkAvailability"
    const val PPN_SEARCH_RESULTS = "search"
    const val PPN_GET_HOTEL_DETAILS = "getHotelDetails"
    const val PPN_CONTRACT = "contract"
    const val PPN_CONTRACT_WITH_PROMO = "contractWithPromo"
    const val PPN_BOOK = "book"
    const val PPN_CANCEL = "cancel"
    const val PPN_BOOK_V2 = "bookV2"
    const val PPN_BOOK_V2_RESULT = "bookV2Result"
    const val PPN_BOOK_V2_RESULT_VIEWED = "bookV2ResultViewed"
    const val PPN_GET_REVIEWS = "getReviews"
    const val PPN_MULTI_CONTRACT = "multiContract"

    /**
     * GET_WALLET_TERMS sits among the PPN names, but its value has no PPN marker.
     */
    const val GET_WALLET_TERMS = "getWalletTerms"

    const val PPN_GET_RESERVATIONS_ATL = "getReservationsATL"
    /**
     * The value is "getReservationsDetailATL", with plural Reservations and singular Detail, which
     * differs from the constant name; copy it exactly.
     */
    const val PPN_GET_RESERVATION_DETAILS_ATL = "getReservationsDetailATL"
    const val PPN_GET_SEARCH_HISTORY_ATL = "getSearchHistoryATL"
    const val PPN_GET_BOOKING_HISTORY_ATL = "getBookingHistoryATL"
    const val PPN_SUBMIT_SUPPORT_TICKET_ATL = "submitSupportTicketATL"
    /*PPN NAMES*/

    /*MPB NAMES*/
    const val BUTTON_CLICK_MERCHANT = "clickMerchant"
    const val BUTTON_CONTACT_US = "contactUs"

    const val RETRIEVE_PAST_TRANSACTIONS_BY_MERCHANT =
        "retrievePastTransactionsByMerchant"
    /*MPB NAMES*/

    /*CARTERRA API NAMES*/
    const val CARTERA_GET_PROPERTIES = "getProperties"
    /**
     * The getter and setter strings of each pair differ only in their verb, as in getProperties
     * and setProperties, or getUserChoice and setUserChoice.
     */
    const val CARTERA_SET_PROPERTIES = "setProperties"
    const val CARTERA_GET_USER_CHOICE = "getUserChoice"
    const val CARTERA_GET_SIGN_UP_BONUS = "getSignUpBonus"
    const val CARTERA_SET_USER_CHOICE = "setUserChoice"
    /*CARTERRA API NAMES*/

    const val PPN_GET_BOOKING_HISTORY_ATL_RAW = "getBookingHistoryATLRaw"
}
