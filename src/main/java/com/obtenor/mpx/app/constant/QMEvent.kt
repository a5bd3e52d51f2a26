/*
 * Assigns each analytics event an integer ID, grouped by the block comments into general, eGift,
 * MPS, MPB, PPN, MPD and count events. IDs run from 26 to 144 and no two constants share one, so a
 * new event needs a number not yet taken. Source order does not match numeric order: the MPD group
 * (77 to 87) appears after PPN (95 to 109), and no constant here holds 110, 111 or 122. Each ID is
 * a const val, so it is inlined into callers at compile time.
 */
package com.obtenor.mpx.app.constant

object QMEvent {

    /**
     * Names here are camelCase, unlike the UPPER_SNAKE names in the other constant objects, so
     * refer to them exactly as written.
     */
    const val userLoggedIn = 26
    const val userLoggedInViaUaApp = 27
    const val enteredViaDl = 28
    const val enteredViaDlUa = 29
    const val enteredViaPush = 30
    const val enteredViaPushText = 31
    const val uaDeviceId = 32
    const val uaSessionId = 33
    const val heroBannerClicked = 34
    const val inappNotificationClicked = 35
    const val bottomChaseBannerClicked = 36
    const val newUser = 37
    const val memberIsChase = 38
    const val memberLevel = 39
    const val startScreenMain = 40
    const val startScreenMyAccount = 41
    const val startScreenSignedOut = 42
    const val startScreenFavorites = 43
    const val startScreenSearch = 44
    const val favoriteMerchantClicked = 45
    const val favoriteMerchantClickedProgram = 46
    const val searchMerchantClicked = 47
    const val searchMerchantClickedProgram = 48

    /*eGift specific events*/
    const val egiftNearby = 49
    const val egiftCatalog = 50
    const val egiftCategorySelected = 51
    const val egiftPurchases = 52
    const val egiftTransactions = 53
    const val egiftCreditCards = 54
    const val egiftContactUs = 55
    const val egiftContactUsSubmitted = 56
    const val egiftMerchantDetailInfo = 57
    const val egiftMerchantDetailMoreLocations = 58
    const val egiftMerchantDetailPurchases = 59
    const val egiftPayNow = 60
    const val egiftPayNowAmount = 61
    const val egiftGiftCardPurchased = 62
    const val egiftGiftCardPurchasedAsGift = 63
    const val egiftMilesEarned = 64
    const val egiftGiftCardViewed = 65
    const val egiftEnteredSection = 66
    /*eGift specific events*/

    /*MPS specific events*/

    const val mpsEnteredSection = 67
    const val mpsNewUserFlow = 68
    const val mpsExtraMiles = 69
    const val mpsOffers = 70
    const val mpsStores = 71
    const val mpsMyAccount = 72
    const val mpsContactUs = 73
    const val mpsMerchantDetail = 74
    const val mpsOfferDetail = 75
    const val mpsClickedToSite = 76

    /*MPS specific events*/

    /*MPB specific events*/

    const val mpbEnteredSection = 88
    const val mpbRewardHistory = 90
    const val mpbContactUs = 91
    const val mpbContactUsSubmitted = 92
    const val mpbMerchantDetail = 93
    const val mpbClickedToApp = 94
    const val mpbApps = 89

    /*MPB specific events*/

    /*PPN specific events*/

    const val ppnEnteredSection = 95
    const val ppnSearchTabView = 96
    const val ppnSearchedLocation = 97
    const val ppnSearchedCount = 98
    const val ppnReservationsTabView = 99
    const val ppnRewardHistoryTabView = 100
    const val ppnContactUsTabView = 101
    const val ppnContactUsSubmitted = 102
    const val ppnSearchMap = 103
    const val ppnHotelDetail = 104
    const val ppnRoomSelected = 105
    const val ppnBookNow = 106
    const val ppnBookNowAmount = 107
    const val ppnBooked = 108
    const val ppnReservationDetail = 109

    /*PPN specific events*/

    /*MPD Specific events*/

    const val mpdEnteredSection = 77
    const val mpdEnteredSectionNewUser = 78
    const val mpdNearby = 79
    const val mpdNearbyMapView = 80
    const val mpdCuisineTypes = 81
    const val mpdCuisineTypeSelected = 82
    const val mpdEnrolledCards = 83
    const val mpdMyAccount = 84
    const val mpdContactUs = 85
    const val mpdMerchantDetail = 86
    const val mpdEnrolled = 87

    const val mpdJoinNow = 139
    /*MPD Specific events*/

    /*API Errors QM events*/

    const val egiftNearbyMerchantsCount = 112
    const val egiftPurchasesCount = 113
    const val egiftTransactionsCount = 114
    const val egiftFopCount = 115
    const val mpsExtraMilesOffersCount = 116
    const val mpsStoresCount = 117
    const val mpdNearbyMerchantsCount = 118
    const val mpdEnrolledCardsCount = 119
    const val mpbAppsCount = 120
    const val mpbRewardHistoryCount = 121
    const val ppnReservationsCount = 123
    const val ppnRewardHistoryCount = 124
    const val ppnHotelRoomsCount = 125

    /*API Errors QM events*/

    const val ppnMilesEarned = 126
    const val ppnCancelable = 127

    const val mpsMyAccountGoToAccountClicked = 128

    const val mpdMyAccountGoToAccountClicked = 129
    const val ppnBookNowMilesOffered = 130
    const val ppnBookNowCancelable = 131

    /**
     * IDs 132 to 144 continue upward from here, with 139 taken by mpdJoinNow in the MPD block.
     */
    const val firstName = 132
    const val lastName = 133
    const val mpId = 134
    const val customerId = 135
    const val enteredViaDlUaGuestMode = 136
    const val merchantViewed = 137
    const val merchantViewedProgram = 138
    const val ppnReservationCanceled = 140
    const val ppnReservationCanceledBookingId = 141
    const val setMPIDAsEncrypted = 142
    const val setCID = 143
    const val qmCriticalErrorCallback = 144
}
