/*
 * Holds the string constants the app uses as keys and parameter names, gathered in one Kotlin
 * singleton object with no state, no methods and no call order to respect. Every member is a const
 * val, so the compiler copies each literal into every place that reads it, and a changed value
 * only reaches code that is recompiled. Anything already written under an old string is not found
 * under a new one. The block comments group keys by feature, but grouping has no effect at
 * runtime. Several constants hold the identical string and others differ only in letter case,
 * which matters wherever two of them meet in one map or bundle.
 */
package com.obtenor.mpx.app.constant

/**
 * Declared as an object, but because every member is const, callers read the literals directly and
 * no instance field is touched to get a value.
 */
object Keys {

    const val APP_BUILD = "appBuild"
    const val APP_VERSION = "appVersion"

    /**
     * BUILD_VERSION_CODE and SAVED_VERSION_CODE are different strings, so they address separate
     * entries; comparing a current code with a saved one means reading both keys explicitly.
     */
    const val BUILD_VERSION_CODE = "buildVersionCode"
    const val SAVED_VERSION_CODE = "savedVersionCode"
    const val SAVED_APP_VERSION = "savedAppVersion"

    /**
     * The literal begins with a capital E, and string keys compare case-sensitively, so "enabled"
     * would be a different entry.
     */
    const val ENABLED = "Enabled"

    const val SYSTEM_VERSION = "systemVersion"
    const val SYSTEM_NAME = "systemName"

    const val USE_DEBUG_CONFIG = "useDebugConfig"

    const val FIELDS = "fields"

    /**
     * Snake_case values such as this keep their underscores in the literal itself; renaming the
     * constant changes nothing that is sent or stored, only editing the string does.
     */
    const val WITH_OFFERS = "with_offers"
    /**
     * Holds "limit", the same string as LIMIT further down, so any string-keyed store treats both
     * constants as one entry; editing either value splits them apart.
     */
    const val PPN_REVIEWS_LIMIT = "limit"
    const val PPN_REVIEWS_OFFSET = "offset"

    // GCM
    const val APP_ACCRUAL_ENABLED = "appAccrualEnabled"
    const val APP_REDEMPTION_ENABLED = "appRedemptionEnabled"
    const val IS_REDEMPTION_ENABLED = "isRedemptionEnabled"
    const val USE_CACHED_BALANCE = "useCachedBalance"
    /**
     * The stored string is the past-tense "markedAsRedeemed", so existing data is found only under
     * that spelling, not under the constant's name.
     */
    const val MARK_AS_REDEEMED = "markedAsRedeemed"
    const val IS_MODAL = "isModal"
    const val AMOUNT = "amount"
    const val CURRENT_GC_MERCHANTS_VERSION = "currentGCMerchantsVersion"
    /**
     * Only names the entry; nothing in this object fixes the unit or format of the timestamp
     * stored under it.
     */
    const val TIMESTAMP_GET_MERCHANT_GEO_LOCATIONS = "timestampGetMerchantGeoLocations"

    // VCN
    const val VCN_OFFERS_CACHE_NEEDS_UPDATE = "vcnOffersCacheNeedsUpdate"
    const val VCN_ENROLLED = "vcnEnrolled"
    const val VCN_ENROLLED_CARDS = "vcnEnrolledCards"
    const val VCN_GOT_BONUS = "vcnGotBonus"

    /***
     * Login Preference Keys
     */
    const val ACCESSED_BUTTON = "accessedButton"
    /**
     * The ACCESSED_, ALERT_MESSAGE_, PROGRAM_HEX_ and PROGRAM_STATE_ families each pair one
     * literal with a feature suffix; nothing here builds these strings by concatenation, so a new
     * feature needs its own constant in each family that uses one.
     */
    const val ACCESSED_DINING = "accessedDining"
    const val ACCESSED_HOTEL = "accessedHotel"
    const val ACCESSED_MPGC = "accessedMPGC"
    const val ACCESSED_SHOPPING = "accessedShopping"
    const val ACCESSED_VISA = "accessedVisa"
    const val ALERT_MESSAGE_BUTTON = "alertMessageButton"
    const val ALERT_MESSAGE_DINING = "alertMessageDining"
    const val ALERT_MESSAGE_EGIFT = "alertMessageEGift"
    const val ALERT_MESSAGE_PPN = "alertMessagePPN"
    const val ALERT_MESSAGE_SHOPPING = "alertMessageShopping"
    const val LAST_AUTHENTICATED = "lastAuthenticated"
    const val APP_INSTALLATION_LOGGED = "appInstallationLogged"
    const val PROGRAM_HEX_BUTTON = "programHexButton"
    const val PROGRAM_HEX_DINING = "programHexDining"
    const val PROGRAM_HEX_EGIFT = "programHexEGift"
    const val PROGRAM_HEX_MORE_OFFERS = "programHexMoreOffers"
    const val PROGRAM_HEX_MPX = "programHexMPX"
    const val PROGRAM_HEX_PPN = "programHexPPN"
    const val PROGRAM_HEX_SHOPPING = "programHexShopping"
    const val PROGRAM_HEX_VISA = "programHexVisa"
    /**
     * PROGRAM_STATE_ALL is its own string, separate from the per-feature state keys, so writing it
     * does not change any of the entries below.
     */
    const val PROGRAM_STATE_ALL = "programStateAll"
    const val PROGRAM_STATE_BUTTON = "programStateButton"
    const val PROGRAM_STATE_DINING = "programStateDining"
    const val PROGRAM_STATE_EGIFT = "programStateEGift"
    const val PROGRAM_STATE_HMS = "programStateHms"
    const val PROGRAM_STATE_MORE_OFFERS = "programStateMoreOffers"
    const val PROGRAM_STATE_PPN = "programStatePPN"
    const val PROGRAM_STATE_SHOPPING = "programStateShopping"
    const val PROGRAM_STATE_VISA = "programStateVisa"
    /**
     * The short, unprefixed values starting here ("location", "oid", "sid", "vic") can collide
     * with any other key spelled the same way; "location" stays distinct from the prefixed
     * DINING_LOCATION and PPN_LOCATION.
     */
    const val VISA_LOCATION = "location"
    const val VISA_OID = "oid"
    const val VISA_SID = "sid"
    const val VISA_TP_VIC = "tp_vic"
    const val VISA_VIC = "vic"
    const val VISA_BANNER_OFFER_URL = "visaBannerOfferUrl"
    const val VISA_BANNER_TOS_TITLE = "visaBannerTosTitle"
    const val VISA_BANNER_TOS_URL = "visaBannerTosUrl"
    const val FAVORITES = "favorites"
    const val HEADER_BANNER = "headerBanner"
    const val OVERLAY_BANNER_DATA = "overlayBannerData"
    /**
     * ALL_IN_TOTAL_STAY_PRICE and TOTAL_STAY_PRICE share a suffix but not a value, so they remain
     * two separate entries.
     */
    const val ALL_IN_TOTAL_STAY_PRICE = "all_in_total_stay_price"
    const val ZIP_CODE = "zipCode"
    const val PRIMARY_DATA = "primaryData"
    const val CHECK_IN = "check_in"
    const val CHECK_OUT = "check_out"
    const val ADULTS = "adults"
    const val CHILDREN = "children"
    const val STATE = "state"
    /**
     * PPN_TITLE and TITLE both hold "title", so a value put under one is read back through the
     * other.
     */
    const val PPN_TITLE = "title"
    const val TITLE = "title"
    const val TOTAL_STAY_PRICE = "total_stay_price"
    const val USE_QM = "useQM"
    const val BG_OVERRIDE = "bgOverride"
    const val PPN_PROMO_CODE = "promo_code"
    const val RATE_PLAN_CODE = "rate_plan_code"
    const val VISA_ACTION = "action"
    /**
     * The literal is "radius_mi", while RADIUS in the dining block is "radius"; the suffix is part
     * of the key, so the two never address the same entry.
     */
    const val VISA_RADIUS = "radius_mi"
    const val VISA_LOCATIONS_LIMIT = "locations_limit"

    /**
     * Holds "confirmation", the same string as PPN_CONFIRMATION further down, so both resolve to
     * one entry.
     */
    const val CONFIRMATION = "confirmation"
    /**
     * These constants only name entries; nothing in this object encrypts, masks or checks what is
     * stored under them.
     */
    const val ENC_CARD_NUMBER = "encCardNumber"
    const val ENC_CVV = "encCVV"
    const val PUB_REF = "pubref"
    const val TRANSACTION_ID = "transactionID"
    const val NAME_ON_CARD = "nameOnCard"

    const val MERCHANT_TERMS = "merchantTerms"
    /**
     * The value repeats the constant's own name in upper case, unlike MERCHANT_TERMS, so the two
     * keys never collide even though their names overlap.
     */
    const val SHOPPING_MERCHANT_TERMS = "SHOPPING_MERCHANT_TERMS"


    /***
     * Shopping
     */
   const val BANNER_ID = "bannerId"
        /**
         * The deeper indentation from here on is formatting only; these constants belong to the
         * same object as all the others.
         */
        const val BANNER_TEXT = "bannerText"
        const val CATEGORY_ID = "categoryID"
        const val SHOPPING_OFFER_DETAIL = "shoppingOfferDetail"
        const val COMPARE = "compare"
        const val PAGE_NUMBER = "pageNumber"
        const val PAGE_SIZE = "pageSize"


        const val MERCHANT_URL = "merchantUrl"
        const val MIDDLE_NAME = "middleName"
        const val MILES_SELECTED = "milesSelected"
        const val MOBILE_ONLY = "mobile_only"
        const val MP = "mp"
        const val MPX_SNS = "mpxSNS"
        const val MP_EMAIL = "mpEmail"
        /**
         * The stored string is "mpHashVisa", so data has to be looked up by that literal rather
         * than by the constant's name.
         */
        const val MP_ID_VISA = "mpHashVisa"

        const val NEWS_AND_OFFERS = "newsAndOffers"
        const val NEW_USER = "newUser"
        const val OLD_CARD_NUMBER = "oldCardNumber"
        const val OLD_CARD_TYPE = "oldCardType"
        /**
         * The literal starts with a capital O; a lowercase spelling would be a separate key.
         */
        const val ONLY_CLOSEST = "OnlyClosest"
        const val PASSWORD_CIPHER = "passwordCipher"
        const val PASSWORD_ENCRYPTED = "passwordEncrypted"
        const val PASSWORD_REENTERED = "passwordReEntered"
        /**
         * PASSWORD_STRENGTH uses an upper-case literal while the other password keys above are
         * camelCase, so the value cannot be guessed from the surrounding pattern.
         */
        const val PASSWORD_STRENGTH = "PASSWORD_STRENGTH"

    /**
     * SECURITY_QUESTION_INDEX ("securityQuestionIndex") and SELECTED_QUESTION_INDEX
     * ("SelectedQuestionIndex") differ in wording and case, so they name two separate entries.
     */
    const val SECURITY_QUESTION_INDEX = "securityQuestionIndex"


    /**
     * The SELECTED_ keys mix upper-case and PascalCase literals; each string has to be matched
     * exactly as written.
     */
    const val SELECTED_ANSWER_INDEX = "SELECTED_ANSWER_INDEX"
        const val SELECTED_ANSWER_KEY = "SELECTED_ANSWER_KEY"
        const val SELECTED_QUESTION_INDEX = "SelectedQuestionIndex"
        const val SELECTED_QUESTION_KEY = "SELECTED_QUESTION_KEY"
        const val SENT_TOKEN_TO_SERVER = "sentTokenToServer"

        const val SHOPPING_RESPONSE = "SHOPPING_RESPONSE"


        const val SPECIAL_DEALS = "specialDeals"
        const val SUFFIX = "suffix"


        /**
         * The literal begins with "user", not "use", and it is separate from USE_FINGERPRINT
         * ("useFingerPrint"), so the two flags are stored independently.
         */
        const val USE_FINGERPRINT_IS_CHECKED = "userFingerprintIsChecked"

        const val ANSWER1 = "answer1"
        const val ANSWER2 = "answer2"



    const val QUESTION_INTERNAL_LIST = "QUESTION_INTERNAL_LIST"
    /**
     * USER_PWD is stored under "memberPin", a different string from PASSWORD ("password"), so the
     * two never share an entry.
     */
    const val USER_PWD = "memberPin"
    const val REMEMBER_ME_ON_THIS_DEVICE =  "REMEMBER_ME_ON_THIS_DEVICE"

    /**
     * USER_SESSION_ID ("userSessionID"), SESSION_ID ("sessionID") and SESSION_UID ("sessionUid")
     * are three distinct strings.
     */
    const val USER_SESSION_ID = "userSessionID"
    const val QUESTIONS = "questions"
    /**
     * Holds "fingerprintDescription", identical to FINGERPRINT_DESCRIPTION further down, so both
     * constants address one entry.
     */
    const val FINGERPRINT_TITLE = "fingerprintDescription"
    const val LOGIN_SHOWING = "showingLoginActivity"
    const val QUESTION1 = "question1"
    const val QUESTION2 = "question2"
    /***
     * Misc
     */
    const val EVENT_TYPE = "eventType"
    const val SEND_ENROLL_EMAIL = "sendEnrollEmail"
    const val ENDPOINT_ARN = "endpointArn"

    const val MERCHANT_NAME = "merchantName"
    const val MESSAGE = "message"

    const val MP_NUMBER = "mpNumber"

    const val USER_INFO = "userInfo"

    const val ACCEPTED_LEGAL_TERMS = "acceptedLegalTerms"
    const val REGISTRATION_COMPLETE = "registrationComplete"
    const val SUBSCRIPTIONS = "subscriptions"
    /**
     * The literal is all upper case, "MPXREFERRER", and has to be matched exactly.
     */
    const val UAL_MPX_REFERRER = "MPXREFERRER"
    const val UAL_SESSION_TIMESTAMP = "ualSessionTimestamp"


    /***
     * SNS Data
     */
    const val SNS_TITLE = "snsTitle"
    /**
     * The numbered parameter keys end in "2" and "3" inside the literal itself; the first
     * parameter has no number.
     */
    const val SNS_MESSAGE = "snsMessage"
    const val SNS_ACTION = "snsAction"
    const val SNS_PARAMETER = "snsParameter"
    const val SNS_PARAMETER_2 = "snsParameter2"
    const val SNS_PARAMETER_3 = "snsParameter3"

    /***
     * Dining
     */
    const val DINING_LOCATION = "diningLocation"
    const val DINING_MERCHANT = "diningMerchant"
    const val RESTAURANT_OR_CUISINE = "restaurantOrCuisine"
    /**
     * SORTBY is "sortBy", separate from SORT_BY and SORT_BY_PPN, which both hold "sort_by".
     */
    const val SORTBY = "sortBy"
    const val RADIUS = "radius"

    /***
     * PPN
     */
    const val FILTER_ROOMS_BY_MILES_PER_DOLLAR = "filterRoomsByMilesPerDollar"

    const val ROOMS = "rooms"

    /**
     * PPN_HOTELS is "hotels" while PPN_HOTEL is "ppn_hotel", so the singular and plural keys share
     * no prefix.
     */
    const val PPN_HOTELS = "hotels"
    const val HTML_STRING = "htmlString"

    const val PPN_BUNDLE = "ppn_bundle"

    const val PPN_LOCATION = "ppn_location"

    const val PPN_USE_CURRENT_LOCATION = "ppn_use_current_location"

    const val PPN_GET_AIRPORTS = "get_airports"

    const val PPN_GET_CITIES = "get_cities"

    /**
     * The literal is the capitalised "Delay", with no prefix.
     */
    const val PPN_DELAY = "Delay"

    const val TRIP_NOTES = "tripNotes"

    /***
     * VISA Key
     */
    const val VISA_NEEDS_UPDATE = "visaNeedsUpdate"

    const val VISA_EXPIRING_COUNT = "visaExpiringCount"

    const val VISA_NEW_COUNT = "visaNewCount"

    const val VISA_OFFER = "VisaOffer"

    const val VISA_BONUS_AMOUNT = "visaBonusAmount"

    const val VISA_BONUS_HEADER = "visaBonusHeader"

    const val VISA_BONUS_TEXT = "visaBonusText"

    const val ENROLL_VISA = "enrollVisa"


    /***
     * Wallet Preference Keys
     */

    const val ACCOUNT = "account"

    const val ACCOUNT_NUMBER = "accountNumber"

    const val BALANCE = "balance"

    const val CARDS = "cards"

    const val CARD_NUMBER = "cardNumber"

    const val CARD_TYPE = "cardType"
    const val SHOPPING_OFFER = "SHOPPING_OFFER"

    /**
     * DEFAULT_FOP ends in upper-case "FOP" but SELECTED_FOP ends in "Fop", so each must be spelled
     * exactly as written here.
     */
    const val DEFAULT_FOP = "defaultFOP"

    const val SELECTED_FOP = "selectedFop"

    const val DEVICE_ID = "deviceId"

    const val DEVICE_TYPE = "deviceType"

    const val EARN_RATE = "earnRate"

    const val RATE = "rate"


    /**
     * FOP and FOP_ID are all upper case, "FOP" and "FOPID", unlike the camelCase keys around them.
     */
    const val FOP = "FOP"
    const val FOP_ID = "FOPID"


    const val ID = "id"
    const val ID2 = "id2"

    const val IS_DEFAULT_FOP = "isDefaultFOP"

    /**
     * LAST_BALANCE is stored under "currentBalance", so stored data and logs show that string
     * rather than the constant's name.
     */
    const val LAST_BALANCE = "currentBalance"

    const val LAST_BUTTON_SSO_AUTHENTICATED = "lastButtonSSOAuthenticated"

    const val LAST_PURCHASE_AMOUNT = "lastPurchaseAmount"

    const val LAST_PURCHASE_ATTEMPT = "lastPurchaseAttempt"

    /**
     * Separate from OFFLINE_AUTH ("offlineAuthCode"); the two auth-code keys never share an entry.
     */
    const val SHOPPING_OFFLINE_AUTH_CODE = "shoppingOfflineAuthCode"

    const val PURCHASED = "purchased"

    const val PURCHASE_AMOUNT = "purchaseAmount"

    const val ORDER_AMOUNT = "orderAmount"

    const val ORDER_DATE = "orderDate"

    /***
     * Chase Keys
     */
    const val CHASE = "chase"

    const val CHASE_USER = "chaseUser"

    const val CHASE_FILE_CHECK = "chaseFileCheck"

    /**
     * Some keys in this block carry a "CLO" prefix in the literal and others do not;
     * CLO_CUSTOMER_ID ("CustomerId") and CUSTOMER_ID ("customerId"), like CLO_UAL_OFFER_ID
     * ("OfferId") and OFFER_ID ("offerId"), differ only in the case of the first letter and so
     * stay distinct.
     */
    const val CLO_OFFER = "CLOOffer"

    const val CLO_OFFER_CODE = "OfferCode"

    const val CLO_OFFER_ID = "CLOOfferId"

    const val CLO_DID_ENROLL_IN_OFFER = "CLODidEnrollInOffer"

    const val CLO_CUSTOMER_ID = "CustomerId"

    const val CLO_CUSTOMER_NUMBER = "CustomerNumber"

    const val CLO_OFFER_TIME = "OfferTime"

    const val CLO_BANK_INSTITUTION_ID = "InstitutionId"

    const val CLO_ACCOUNT_IDS = "AccountIds"

    const val CLO_UAL_OFFER_ID = "OfferId"

    const val CLO_PUBLIC_TOKEN = "PublicToken"

    const val CLO_PNR_DATA = "CLOPnrData"

    // Chase CLO
    const val CLO_ACCOUNTS = "cloAccounts"

    const val CLO_DEMO_API_RESPONSE = "CLODemoApiResponse"

    const val AVAILABLE_MILES = "availableMiles" // CLO


    /***
     * Dining Preference Keys
     */

    const val DINING_ENROLLED = "diningEnrolled"

    const val DINING_ENROLLED_CARDS = "diningEnrolledCards"

    const val DINING_GET_REVIEWS = "diningGetReviews"
    const val DINING_MERCHANTS = "diningMerchants"

    const val DINING_USE_CURRENT_LOCATION = "dining_use_current_location"

    const val DROP_REDEMPTION_RATE = "dropRedemptionRate"

    const val GET_REDEMPTION_RATE = "getRedemptionRate"


    const val DEEPLINK = "deeplink"

    const val DEEPLINK_PATH = "deeplinkPath"

    /**
     * The literal uses a capital L, "deepLinkPathType", while DEEPLINK_PATH is "deeplinkPath"; the
     * case has to be kept exactly.
     */
    const val DEEPLINK_PATH_TYPE = "deepLinkPathType"

    const val DEVICE_ARN = "deviceArn"

    const val DEVICE_TOKEN = "deviceToken"


    const val FAVORITES_DID_UPDATE = "favoritesDidUpdate"


    /**
     * The literal starts with a capital F, unlike INCLUDE_SECURITY_UPDATE.
     */
    const val FORCE_SECURITY_UPDATE = "ForceSecurityUpdate"

    const val INCLUDE_SECURITY_UPDATE = "includeSecurityUpdate"

    /**
     * The literal is "getAuthcode" with a lowercase c.
     */
    const val GET_AUTH_CODE = "getAuthcode"
    const val ADDRESS_LINE_3 = "addressLine3"
    const val USER_TYPE = "userType"
    /**
     * Holds "reward_miles", the same string as PPN_REWARD_MILES, so both constants address one
     * entry.
     */
    const val REWARD_MILES = "reward_miles"
    const val PREVIOUS_TRANSACTION_ID = "previousTransactionID"
    /***
     * Visa Preference Keys
     */

    const val VISA_CARD_LAST_FOUR = "card_last_four"

    const val VISA_CARD_NUMBER = "card_number"

    const val JOINED_DINING = "joinedDining"
    const val JOINED_VISA_OFFERS = "joinedVisaOffers"
    /**
     * LAST_AUTH is "lastAuthenticationTime" and LAST_AUTHENTICATED is "lastAuthenticated"; they
     * are two different keys.
     */
    const val LAST_AUTH = "lastAuthenticationTime"
    const val SESSION_UID = "sessionUid"
    const val SESSION_TOKEN = "sessionToken"
    const val LAST_TIMESTAMP = "lastTimestamp"

    const val USERNAME = "username"
    const val PASSWORD = "password"

    const val ONLINE_AUTH = "onlineAuthCode"

    const val OFFLINE_AUTH = "offlineAuthCode"
    const val FIRST_NAME = "firstName"
    const val LAST_NAME = "lastName"

    const val CARRIER = "carrier"

    const val COMPANY_NAME = "companyName"

    const val NAME = "name"


     const val LAST_CARTERA_DISMISSED_YELLOW_BANNER = "lastCarteraDismissedYellowBanner"
    const val POSTAL_CODE = "postalCode"

    const val PPN_BOOK_RESPONSE = "ppnBookResponse"
    const val PPN_BOOK_RESULTS = "ppnBookResults"

    const val PPN_DID_NEW_SEARCH = "ppnDidNewSearch"


    /**
     * The literal starts with upper-case "PPN", while most other keys in this family start with
     * lowercase "ppn", so they have to be matched as written.
     */
    const val PPN_LAST_SEARCH = "PPNLastSearch"
    const val PPN_RELOAD_HOTEL_DATA = "ppn_reload_hotel_data"

    const val PPN_RESERVATION = "ppnReservation"

    const val PPN_TOP_AMENITIES = "ppnTopAmenities"
    /**
     * "Token" with a capital T is distinct from the lowercase "token" held by the two token keys
     * near the end of the object.
     */
    const val TOKEN = "Token"
    const val USER_TOKEN = "userToken"

    /***
     * Dining Keys
     */
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LAST_LAT = "lastLat"
    const val LAST_LONG = "lastLong"

    /***
     * Shopping Keys
     */
    const val SHOPPING_MERCHANT = "shoppingMerchant"

    const val CONFIG_VERSION = "configVersion"

    const val ADDRESS_LINE_1 = "addressLine1"

    const val ADDRESS_LINE_2 = "addressLine2"

    const val ADDRESS_TYPE = "addressType"

    const val AREA_CODE = "areaCode"

    const val ATL_LOCATION = "atlLocation"

    /**
     * AUTHENTICATION_CODE and AUTH_CODE both hold "authenticationCode", so either one reads the
     * other's entry.
     */
    const val AUTHENTICATION_CODE = "authenticationCode"

    const val AUTH_CODE = "authenticationCode"

    const val BILLING_ADDRESS_CHANNEL_CODE = "billingAddressChannelCode"

    const val BILLING_ADDRESS_CHANNEL_TYPE_CODE = "billingAddressChannelTypeCode"

    const val BILLING_ADDRESS_EFFECTIVE_DATE = "billingAddressEffectiveDate"

    const val BILLING_ADDRESS_SEQUENCE_NO = "billingAddressSequenceNo"

    const val BIRTH_DATE = "birthDate"

    const val BRAND_ID = "brandId"

    const val BUSINESS_PHONE_COUNTRY_CODE = "businessPhoneCountryCode"

    const val BUSINESS_PHONE_DEVICE_TYPE_CODE = "businessPhoneDeviceTypeCode"

    const val BUSINESS_PHONE_EXT = "businessPhoneExt"

    const val BUSINESS_PHONE_NUMBER = "businessPhoneNumber"

    const val BUTTON_DISCLAIMER_ACCEPTED = "buttonDisclaimerAccepted"

    const val BUTTON_FEATURED_MERCHANT_IDS = "ButtonFeaturedMerchantIds"

    const val BUTTON_MERCHANT = "buttonMerchant"

    /**
     * CIPHER_IV, INITIALIZATION_VECTOR and PUBLIC_IV are three separate strings; nothing here
     * links their values.
     */
    const val CIPHER_IV = "cipherIV"

    const val CITY = "city"

    const val CITY_ID = "city_id"

    const val CLEAR_ACTIVITY_BUNDLE_OUT_STATE = "clearActivityBundleOutState"

    const val COMMENT = "comment"

    const val CONTACT_ADDRESS = "contactAddress"

    const val CONTACT_PHONE = "contactPhone"

    const val CONTENT_GROUP_ID = "content_group_id"

    const val CONTENT_TYPE_ID = "content_type_id"

    const val COUNTRY_CODE = "countryCode"

    const val COUNTRY_CODE_NUMBER = "countryCodeNumber"

    const val CURRENCY = "currency"

    const val CUSTOMER_ID = "customerId"

    const val DEEPLINK_MERCHANT_NAME = "deeplinkMerchantName"

    const val DEEPLINK_PARAM = "deeplinkParam"

    const val DO_NOT_SHOW_AGAIN_DEEPLINK_CONFIRMATION = "doNotShowAgainDeeplinkConfirmation"

    const val EMAIL = "email"

    const val EMAIL_ADDRESS = "emailAddress"

    /**
     * EMAIL_OPTIN and EMAIL_OPT_IN both hold "emailOptIn" and resolve to one entry.
     */
    const val EMAIL_OPTIN = "emailOptIn"

    const val EMAIL_OPT_IN = "emailOptIn"

    /**
     * Only names an entry; no hashing happens in this object.
     */
    const val EMAIL_SHA_256 = "emailSha256"

    const val ENCRYPTED_KEY = "encryptedKey"

    const val END_DATE = "endDate"

    const val ENROLL_ACCOUNT_REQUEST = "EnrollAccountRequest"

    const val ENROLL_SOURCE = "enrollSource"

    const val EXPIRATION_MONTH = "expirationMonth"

    const val EXPIRATION_YEAR = "expirationYear"

    const val EXTENSION = "extension"
    const val SAVE_HISTORY = "saveHistory"


    const val FINGERPRINT_DESCRIPTION = "fingerprintDescription"

    const val GENDER = "gender"

    /**
     * The literal is "generateBarCode" with a capital C.
     */
    const val GENERATE_BARCODE = "generateBarCode"

    const val GET_MERCHANT_DETAILS = "GetMerchantDetails"

    const val GOOGLE_AD_ID = "googleAdId"

    const val HOME_AIRPORT_CODE = "homeAirportCode"

    const val HOME_PHONE_COUNTRY_CODE = "homePhoneCountryCode"

    const val HOME_PHONE_DEVICE_TYPE_CODE = "homePhoneDeviceTypeCode"

    const val HOME_PHONE_EXT = "homePhoneExt"

    const val HOME_PHONE_NUMBER = "homePhoneNumber"

    const val IMAGE_DRAWABLE = "imageDrawable"

    const val IMAGE_LIST = "imageList"

    const val IMAGE_SCALE_TYPE = "imageScaleType"

    const val IMAGE_URL = "imageUrl"

    const val INCLUDE_DEEM_MERCHANTS = "includeDeemMerchants"

    const val INITIALIZATION_VECTOR = "initializationVector"

    const val PUBLIC_IV = "publicIV"

    /**
     * Unlike the camelCase IS_ keys that follow, the literal is upper case, "IS_OVERLAY".
     */
    const val IS_OVERLAY = "IS_OVERLAY"
    const val IS_VISA_ENROLLMENT_PROCESS = "isVisaEnrollmentProcess"

    const val IS_BIOMETRIC_AUTHENTICATED = "isBiometricAuthenticated"

    const val IS_CHASE_MEMBER = "isChaseMember"

    const val IS_ENROLLMENT_PROCESS = "isEnrollmentProcess"

    const val IS_EXPIRED_DEAL = "isExpiredDeal"

    const val IS_ON_DEEPLINK = "isOnDeeplink"

    const val IS_ON_PURCHASE = "isOnPurchase"

    const val IS_PPN_FIRST_CURRENT_LOCATION_SEARCH = "isPPNFirstCurrentLocationSearch"


    const val IS_PRIVATE = "isPrivate"

    const val IS_REDEMPTION = "isRedemption"


    const val LANGUAGE_CODE = "languageCode"


    const val LAST_LOCATION_UPDATED = "lastLocationUpdated"


    const val LAST_PURCHASE_MERCHANT_IDENTIFIER = "lastPurchaseMerchantIdentifier"

    const val LAST_PURCHASE_MERCHANT_NAME = "lastPurchaseMerchantName"

    const val LAST_PURCHASE_SUCCESS = "lastPurchaseSuccess"

    const val LAST_PURCHASE_SUCCESS_TIMESTAMP = "lastPurchaseSuccessTimestamp"

    const val LAST_PURCHASE_TIMESTAMP = "lastPurchaseTimestamp"

    const val LAST_PURCHASE_TRANSACTION_ID = "lastPurchaseTransactionId"

    const val LEGAL_TEXT = "legalText"

    const val LEGAL_URL = "legalUrl"

    const val LIMIT = "limit"

    const val LOGO_URL = "logoUrl"

    const val MASKED_CARD_NUMBER = "maskedCardNumber"

    /**
     * MEMBER_ID ("memberID") and MEMBER_ID_2 ("memberId") differ only in the case of the final d,
     * so they are separate entries; MERCHANT_ID and MERCHANT_ID_2 follow the same pattern.
     */
    const val MEMBER_ID = "memberID"

    const val MEMBER_ID_2 = "memberId"

    const val MEMBER_ID_HASHED = "memberIDHashed"

    const val MEMBER_LEVEL = "memberLevel"

    const val MEMBER_NAME = "memberName"

    /**
     * MEM_ID and MEM_ID_CARTERA_V3 both hold "mem_id" and resolve to one entry.
     */
    const val MEM_ID = "mem_id"

    const val MEM_ID_CARTERA_V3 = "mem_id"

    const val MERCHANT = "merchant"

    const val MERCHANT_ID = "merchantID"

    const val MERCHANT_ID_2 = "merchantId"

    const val MERCHANT_LIST = "merchantList"

    /**
     * MERCHANT_LOCATIONS_LIST and MERCHANT_LOCATION_LIST differ by a single "s", so a typo between
     * them silently reads a different entry.
     */
    const val MERCHANT_LOCATION = "MerchantLocation"

    const val MERCHANT_LOCATIONS_LIST = "MerchantLocationsList"

    const val MERCHANT_LOCATION_LIST = "MerchantLocationList"

    const val MERCHANT_UNIVERSAL_IDENTIFIER = "merchantUniversalIdentifier"

    const val NEARBY_RADIUS = "nearbyRadius"

    const val OFFER_ID = "offerId"

    const val ONLINE_STATEMENT = "onlineStatement"

    const val ORDER_NO = "orderNo"

    /**
     * OTHER_PHONE_COUNTRY has no "Code" suffix, unlike the business and home phone country keys.
     */
    const val OTHER_PHONE_COUNTRY = "otherPhoneCountry"

    const val OTHER_PHONE_EXT = "otherPhoneExt"

    const val OTHER_PHONE_NUMBER = "otherPhoneNumber"
    const val POSITION = "Position"

    /**
     * PPN_COMMENT, PPN_CONFIRMATION and PPN_EMAIL reuse the plain strings of COMMENT, CONFIRMATION
     * and EMAIL, so the prefix exists only in the constant names.
     */
    const val PPN_COMMENT = "comment"

    const val PPN_CONFIRMATION = "confirmation"

    const val PPN_HOTEL = "ppn_hotel"

    const val PPN_BOOK_V2_TRANSACTION_ID = "bookV2TransactionID"

    const val PPN_DID_CANCEL_RESERVATION = "ppnDidCancelReservation"

    const val PPN_DEEPLINK_SEARCH = "ppnDeepLinkSearch"

    const val PPN_NEED_TO_RELOAD_RESERVATIONS = "ppnNeedToReloadReservations"

    const val PPN_EMAIL = "email"

    const val PPN_GET_POIS = "get_pois"

    /**
     * The guest-name keys are "guest_name_first" and "guest_name_last", separate from the
     * "name_first" and "name_last" keys below.
     */
    const val PPN_GUEST_NAME_FIRST = "guest_name_first"

    const val PPN_GUEST_NAME_LAST = "guest_name_last"

    /**
     * These count keys are camelCase ("numberOfGuests"), while the guest-name keys beside them are
     * snake_case.
     */
    const val PPN_NUMBER_OF_GUESTS = "numberOfGuests"

    const val PPN_NUMBER_OF_NIGHTS = "numberOfNights"

    const val PPN_NUMBER_OF_REVIEWS = "ppnNumberOfReviews"

    const val PPN_NUMBER_OF_ROOMS = "numberOfRooms"

    const val PPN_PROMO_CODE_STATUS = "ppnPromoCodeStatus"

    const val PPN_REWARD_MILES = "reward_miles"

    const val PROGRAM = "program"

    const val RESORT = "resort"

    const val RECIPIENT_EMAIL = "recipientEmail"

    const val PHONE_NO = "phoneNo"

    /**
     * PHONE_NO_SEQUENCE_NO and PHONE_NUMBER_SEQUENCE_NO are two distinct strings.
     */
    const val PHONE_NO_SEQUENCE_NO = "phoneNoSequenceNo"

    const val PHONE_NUMBER = "phoneNumber"

    const val PHONE_NUMBER_CHANNEL_TYPE_CODE = "phoneNumberChannelTypeCode"

    const val PHONE_NUMBER_EFFECTIVE_DATE = "phoneNumberEffectiveDate"

    const val PHONE_NUMBER_SEQUENCE_NO = "phoneNumberSequenceNo"

    const val PHONE_TYPE = "phoneType"

    const val PLAID_HAS_LINKED_ACCOUNT = "plaidHasLinkedAccount"

    const val PPN_BOOKING_ID = "booking_id"

    const val PPN_CHECK_IN_DATE = "checkInDate"

    const val PPN_CHECK_IN_TIME = "checkInTime"

    const val PPN_CHECK_OUT_DATE = "checkOutDate"

    const val PPN_CHECK_OUT_TIME = "checkOutTime"

    const val PPN_FIRST_NAME = "name_first"

    const val PUSH_ENABLED = "pushEnabled"

    const val PPN_HOTEL_ID = "hotel_id"

    const val PPN_LAST_NAME = "name_last"

    const val PPN_MIDDLE_NAME = "name_middle"

    const val PPN_PHONE_NUMBER = "phone_number"

    const val PPN_STRING = "string"

    const val RECIPIENT_FIRST_NAME = "recipientFirstName"

    const val RECIPIENT_LAST_NAME = "recipientLastName"

    /**
     * REDACTED_CARD_NUMBER and MASKED_CARD_NUMBER are two separate keys.
     */
    const val REDACTED_CARD_NUMBER = "redactedCardNumber"

    const val REDEMPTION_RATE = "redemptionRate"

    const val REMARK = "remark"

    const val REMOVE_BACK_BUTTON = "removeBackButton"

    const val RN_MEMBER_TIER = "rnMemberTier"

    const val ROOM_BEDDING = "room_bedding"

    const val ROOM_PHOTO_SIZE = "room_photo_size"

    const val ROOM_PHOTOS = "room_photos"

    const val ROOM_SQUARE_FOOTAGE = "room_square_footage"

    const val ROOM_DATA = "roomData"

    const val SECURITY_ANSWER = "securityAnswer"
    const val SECURITY_ANSWER_REENTERED = "securityAnswerReEntered"
    const val SECURITY_QUESTION = "securityQuestion"
    /**
     * "SecurityQuestions" is PascalCase and distinct from QUESTIONS ("questions").
     */
    const val SECURITY_QUESTIONS = "SecurityQuestions"
    const val SECURITY_UPDATE_COMPLETED = "SecurityUpdateCompleted"

    const val SEQUENCE_NO = "sequenceNo"

    const val SESSION_ID = "sessionID"

    const val SHOPPING_IS_NEW_CARTERA_MEMBER = "shoppingIsNewCarteraMember"

    /**
     * SORT_BY and SORT_BY_PPN both hold "sort_by".
     */
    const val SORT_BY = "sort_by"

    const val SORT_BY_PPN = "sort_by"

    const val SORT_TYPE = "sort_type"

    const val START_DATE = "startDate"


    const val TYPE = "type"

    const val USER_SHORT_TOKEN = "userShortToken"

    /**
     * The literal uses a capital P, "useFingerPrint", and is separate from USE_BIOMETRIC and
     * USE_TOUCH_ID.
     */
    const val USE_FINGERPRINT = "useFingerPrint"

    const val USE_BIOMETRIC = "useBiometric"

    const val USE_TOUCH_ID = "useTouchID"

    const val UUID = "uuid"

        const val VISA_NUM_OFFERS = "num_offers"



    const val VISA_TUTORIAL_VIEWED = "visaTutorialViewed"

    // FoP

    const val CARD_DESCRIPTION = "cardDescription"

    // Gift card

    const val DINING_IMAGE_BASE64 = "diningImageBase64"

    const val GIVE_GIFT_CARD = "giveGiftCard"

    const val GIFT_CARD = "giftCard"
    const val PROGRAM_TYPE = "programType"

    const val GIFT_CARD_ID = "giftCardID"

    const val GIFTING_CONTACT_KEY = "giftingContactKey"

        /**
         * The value holds a space and a capital letter, "Online merchants", so it is not shaped
         * like the identifier-style keys around it.
         */
        const val ONLINE_MERCHANT = "Online merchants"
        const val GOOGLE_PLAY_TOKEN = "token"
        const val GIFT_MESSAGE = "giftMessage"
        const val IS_ON_LOGIN = "isOnLogin"

        const val GIFTING_RECIPIENT_DATA_KEY = "giftingRecipientData"
        const val APT_NO = "aptNo"
        /**
         * Holds "token", the same string as GOOGLE_PLAY_TOKEN above, so the two constants address
         * one entry.
         */
        const val GOOGLE_PAY_TOKEN = "token"

        const val FINGERPRINT_INSTRUCTION = "fingerprintInstruction"
        const val PRICE_PER_NIGHT = "price_per_night"

    const val IS_PRIMARY = "isPrimary"
}
