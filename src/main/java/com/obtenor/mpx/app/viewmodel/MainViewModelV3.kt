/*
 * Holds the observable state behind the main screen: a configuration fetched from the server or
 * parsed from bundled JSON, per-program merchant and offer lists, and loading, done, active and
 * error flags for each program. Both config methods feed processConfigData, which publishes
 * banners, main items and notifications, stores per-program alert messages in Prefs and derives
 * the active flags by walking main items and their folders. Each load method runs in
 * viewModelScope, turns its program's loading flag on, fills its list LiveData, then turns loading
 * off and usually turns done on. A deferred navigation runs only on a navigateIfReady call made
 * after the matching done flag is true, and nothing in the class calls navigateIfReady itself.
 */
package com.obtenor.mpx.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.ApiState2
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.glideAppContext
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.ButtonMerchant
import com.obtenor.mpx.app.model.Deeplink
import com.obtenor.mpx.app.model.OverlayItem
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.mpx.Merchant
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant
import com.obtenor.mpx.app.model.configdatav3.new_.Banner
import com.obtenor.mpx.app.model.configdatav3.new_.ConfigData
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.model.configdatav3.new_.Notification
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.config_test_v3

/**
 * Each piece of state is a private MutableLiveData with a read-only LiveData view, so only this
 * class writes it (code in the same module can also write the two internal fields). Coroutines run
 * in viewModelScope, which dispatches on the main thread, so direct .value assignments inside them
 * are allowed, and running loads are cancelled when the ViewModel is cleared.
 */
class MainViewModelV3 : ViewModel() {

    /**
     * getConfigDataV3 sets this to true on either failure branch, and only
     * setErrorLoadingUserConfigData changes it.
     */
    private val _errorLoadingUserConfigData = MutableLiveData<Boolean>(false)
    val errorLoadingUserConfigData: LiveData<Boolean> = _errorLoadingUserConfigData

    /**
     * showOverlay and overlayItem are set by separate calls, so observers may see one change
     * before the other.
     */
    private val _showOverlay = MutableLiveData<Boolean>(false)
    val showOverlay: LiveData<Boolean> = _showOverlay
    private val _overlayItem = MutableLiveData<OverlayItem?>(null)
    val overlayItem: LiveData<OverlayItem?> = _overlayItem
    /**
     * A load method sets its loading flag to true at its first step and back to false at its last.
     */
    private val _isLoadingUserConfigData = MutableLiveData<Boolean>(false)
    val isLoadingUserConfigData: LiveData<Boolean> = _isLoadingUserConfigData
    private val _isLoadingEGiftData = MutableLiveData<Boolean>(false)
    val isLoadingEGiftData: LiveData<Boolean> = _isLoadingEGiftData
    private val _isLoadingDiningData = MutableLiveData<Boolean>(false)
    val isLoadingDiningData: LiveData<Boolean> = _isLoadingDiningData
    private val _isLoadingShoppingData = MutableLiveData<Boolean>(false)
    val isLoadingShoppingData: LiveData<Boolean> = _isLoadingShoppingData
    private val _isLoadingButtonData = MutableLiveData<Boolean>(false)
    val isLoadingButtonData: LiveData<Boolean> = _isLoadingButtonData
    private val _isLoadingPPNData = MutableLiveData<Boolean>(false)
    val isLoadingPPNData: LiveData<Boolean> = _isLoadingPPNData
    private val _isLoadingHMSData = MutableLiveData<Boolean>(false)
    val isLoadingHMSData: LiveData<Boolean> = _isLoadingHMSData
    private val _isLoadingOffersData = MutableLiveData<Boolean>(false)
    val isLoadingOffersData: LiveData<Boolean> = _isLoadingOffersData
    private val _isLoadingChaseData = MutableLiveData<Boolean>(false)
    val isLoadingChaseData: LiveData<Boolean> = _isLoadingChaseData
    private val _isLoadingMoreOffersData = MutableLiveData<Boolean>(false)
    val isLoadingMoreOffersData: LiveData<Boolean> = _isLoadingMoreOffersData

    /**
     * Screen-wide busy flag, changed only through setIsLoading and cleared by setDeeplinkHandled;
     * loadingMessage is its text.
     */
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _loadingMessage = MutableLiveData<String>("Please wait...")
    val loadingMessage: LiveData<String> = _loadingMessage
    /**
     * Reads the program's done flag, and a flag that is still false or null counts as not done.
     * Any program outside the six listed returns false, so navigateIfReady never runs a callback
     * for it.
     */
    fun isDoneLoading(program: ProgramTypeV3): Boolean {
        // each program listed here is gated on its own load state
        return when (program) {
            ProgramTypeV3.EGiftCard -> isDoneLoadingEGiftData.value == true
            ProgramTypeV3.Dining -> isDoneLoadingDiningData.value == true
            ProgramTypeV3.Shopping -> isDoneLoadingShoppingData.value == true
            ProgramTypeV3.Button -> isDoneLoadingButtonData.value == true
            ProgramTypeV3.Priceline -> isDoneLoadingPPNData.value == true
            ProgramTypeV3.MoreOffers -> isDoneLoadingMoreOffersData.value == true
            else -> false
        }
    }
    /**
     * Passing null restores the same default text the field starts with, which setDeeplinkHandled
     * relies on to reset the message.
     */
    fun setLoadingMessage(message:String?) {
        _loadingMessage.value = message ?: "Please wait..."
    }

    /**
     * Done flags start false and nothing here sets them back, so once a load sets one it stays
     * true, even while a later load of the same program runs. Done means the attempt finished: the
     * dining, shopping, Button, PPN and more-offers loads set it after errors too.
     */
    private val _isDoneLoadingUserConfigData = MutableLiveData<Boolean>(false)
    val isDoneLoadingUserConfigData: LiveData<Boolean> = _isDoneLoadingUserConfigData
    private val _isDoneLoadingEGiftData = MutableLiveData<Boolean>(false)
    val isDoneLoadingEGiftData: LiveData<Boolean> = _isDoneLoadingEGiftData
    private val _isDoneLoadingDiningData = MutableLiveData<Boolean>(false)
    val isDoneLoadingDiningData: LiveData<Boolean> = _isDoneLoadingDiningData
    private val _isDoneLoadingShoppingData = MutableLiveData<Boolean>(false)
    val isDoneLoadingShoppingData: LiveData<Boolean> = _isDoneLoadingShoppingData
    private val _isDoneLoadingButtonData = MutableLiveData<Boolean>(false)
    val isDoneLoadingButtonData: LiveData<Boolean> = _isDoneLoadingButtonData
    private val _isDoneLoadingPPNData = MutableLiveData<Boolean>(false)
    val isDoneLoadingPPNData: LiveData<Boolean> = _isDoneLoadingPPNData
    private val _isDoneLoadingHMSData = MutableLiveData<Boolean>(false)
    val isDoneLoadingHMSData: LiveData<Boolean> = _isDoneLoadingHMSData

    private val _isDoneLoadingOffersData = MutableLiveData<Boolean>(false)
    val isDoneLoadingOffersData: LiveData<Boolean> = _isDoneLoadingOffersData
    private val _isDoneLoadingChaseData = MutableLiveData<Boolean>(false)
    val isDoneLoadingChaseData: LiveData<Boolean> = _isDoneLoadingChaseData
    private val _isDoneLoadingMoreOffersData = MutableLiveData<Boolean>(false)
    val isDoneLoadingMoreOffersData: LiveData<Boolean> = _isDoneLoadingMoreOffersData



    /**
     * Active flags mirror the status field of the config's main items; they are rewritten each
     * time config data is processed, but only for programs that appear in those items.
     */
    private val _isActiveEGift = MutableLiveData(false)
    val isActiveEGift: LiveData<Boolean> = _isActiveEGift
    private val _isActiveDining = MutableLiveData(false)
    val isActiveDining: LiveData<Boolean> = _isActiveDining
    private val _isActiveShopping = MutableLiveData(false)
    val isActiveShopping: LiveData<Boolean> = _isActiveShopping
    private val _isActiveButton = MutableLiveData(false)
    val isActiveButton: LiveData<Boolean> = _isActiveButton
    private val _isActivePPN = MutableLiveData(false)
    val isActivePPN: LiveData<Boolean> = _isActivePPN
    private val _isActiveHMS = MutableLiveData(false)
    val isActiveHMS: LiveData<Boolean> = _isActiveHMS
    private val _isActiveOffers = MutableLiveData(false)
    val isActiveOffers: LiveData<Boolean> = _isActiveOffers
    private val _isActiveChase = MutableLiveData(false)
    val isActiveChase: LiveData<Boolean> = _isActiveChase

    /**
     * Error texts hold a message for the UI; loads write them on failure and no method here clears
     * them.
     */
    internal val _errorEGift = MutableLiveData<String?>(null)
    val errorEGift: LiveData<String?> = _errorEGift
    private val _errorDining = MutableLiveData<String?>(null)
    val errorDining: LiveData<String?> = _errorDining
    private val _errorShopping = MutableLiveData<String?>(null)
    val errorShopping: LiveData<String?> = _errorShopping
    private val _errorButton = MutableLiveData<String?>(null)
    val errorButton: LiveData<String?> = _errorButton
    private val _errorPPN = MutableLiveData<String?>(null)
    val errorPPN: LiveData<String?> = _errorPPN
    private val _errorHMS = MutableLiveData<String?>(null)
    val errorHMS: LiveData<String?> = _errorHMS
    private val _errorOffers = MutableLiveData<String?>(null)
    val errorOffers: LiveData<String?> = _errorOffers


    /**
     * Starts as Empty, becomes Loading when either config method begins, then Success or Error.
     */
    private val _getConfigDataV3 = MutableLiveData<ApiState2<GetConfigDataV3>>(ApiState2.Empty())
    val getConfigDataV3: LiveData<ApiState2<GetConfigDataV3>> = _getConfigDataV3

    /**
     * Like notifications, autoNotifications and mainItems, this holds null until processConfigData
     * finds its section, and a missing section leaves any earlier value in place.
     */
    private val _headerBanners = MutableLiveData<List<Banner?>?>()
    val headerBanners: LiveData<List<Banner?>?> = _headerBanners

    private val _notifications = MutableLiveData<List<Notification>?>()
    val notifications: LiveData<List<Notification>?> = _notifications

    private val _autoNotifications = MutableLiveData<List<Notification>?>()
    val autoNotifications: LiveData<List<Notification>?> = _autoNotifications

    private val _mainItems = MutableLiveData<List<MainItem?>?>()
    val mainItems: LiveData<List<MainItem?>?> = _mainItems
    /**
     * Holds whatever item was last passed to setSelectedMainItem; it is not checked against
     * mainItems.
     */
    private val _selectedMainItem = MutableLiveData<MainItem?>()
    val selectedMainItem: LiveData<MainItem?> = _selectedMainItem

    /**
     * One-way flag: setSnsAsHandled sets it true and nothing sets it back during this ViewModel's
     * life.
     */
    private val _handledSNS = MutableLiveData<Boolean>(false)
    val handledSNS: LiveData<Boolean> = _handledSNS

    /**
     * Holds the deeplink given to setDeeplink until setDeeplinkHandled clears it to null.
     */
    private val _deeplink = MutableLiveData<Deeplink?>()
    val deeplink: LiveData<Deeplink?> = _deeplink

    /**
     * Builds the same state as getConfigDataV3 from the bundled config_test_v3 JSON instead of the
     * network. It waits one second and for the favorites call, then parses with Gson. This path
     * never sets the config done flag, and a null configData leaves the other state unchanged.
     */
    fun getConfigDataV3Local() {
        viewModelScope.launch {
            _getConfigDataV3.value = ApiState2.Loading()
            delay(1000)
            MileagePlusAPIV3.getUserDataFavorites().await()

            // LOAD LOCAL CONFIG
            val obj = GSON.fromJson(config_test_v3, GetConfigDataV3::class.java)
            // Published before processing, so observers of getConfigDataV3 see Success before the
            // derived lists update.
            _getConfigDataV3.value = ApiState2.Success(obj)
            obj.configData?.let { configData ->
                processConfigData(configData)
            }
        }
    }

    /**
     * Loads the user's configuration from the server. Each call is awaited before the next starts,
     * so the config request begins only after the favorites request finishes, and the favorites
     * result is not kept here. Success needs both a response and a non-null configData. A response
     * without configData reports its exception's message, or the localized error_user_config
     * string if there is none.
     */
    fun getConfigDataV3() {
        viewModelScope.launch {
            _getConfigDataV3.value = ApiState2.Loading()
            MileagePlusAPIV3.getUserDataFavorites().await()
            val apiResponse = MileagePlusAPIV3.getConfigDataV3().await()
            // A null response falls through to the error branch.
            val response = apiResponse.response
            if (response != null) {
                if (response.configData != null) {
                    _getConfigDataV3.value = ApiState2.Success(response)
                    // Set before processConfigData, and setValue notifies observers at once, so an
                    // observer reacting to done runs while banners, items and active flags still
                    // hold their previous values.
                    _isDoneLoadingUserConfigData.value = true
                    response.configData?.let { configData ->
                        processConfigData(configData)
                    }
                } else {
                    val error = response.exception
                    _getConfigDataV3.value = ApiState2.Error(error?.message
                        ?: getStr(R.string.error_user_config))
                    setErrorLoadingUserConfigData(true)
                }
            } else {
                _getConfigDataV3.value =
                    ApiState2.Error(getStr(R.string.error_user_config))
                setErrorLoadingUserConfigData(true)
            }
        }
    }

    /**
     * Copies each non-null section of the config into LiveData and Prefs; for main items it
     * derives the active flags recursively first, then stores alert messages.
     */
    private fun processConfigData(configData: ConfigData) {
        configData.banners?.let {
            _headerBanners.value = it
        }
        configData.mainItems?.let { mainItems ->
            _mainItems.value = mainItems
            checkMainItemsActiveStatus(mainItems)

            // Only top-level items are scanned for alert messages, so programs nested in folders
            // get active flags but no Prefs alert. Matching here ignores case on both sides. A
            // null item or null program gives null, which matches no branch.
            for (mainItem in mainItems) {
                when (mainItem?.program?.lowercase()) {
                    ProgramTypeV3.Button.type.lowercase() -> {
                        // The alertMessage is passed to Prefs as is, including null.
                        Prefs.alertMessageButton = mainItem.alertMessage
                    }

                    ProgramTypeV3.Shopping.type.lowercase() -> {
                        Prefs.alertMessageShopping = mainItem.alertMessage
                    }

                    ProgramTypeV3.Dining.type.lowercase() -> {
                        Prefs.alertMessageDining = mainItem.alertMessage
                    }

                    ProgramTypeV3.EGiftCard.type.lowercase() -> {
                        Prefs.alertMessageEGift = mainItem.alertMessage
                    }

                    ProgramTypeV3.Priceline.type.lowercase() -> {
                        Prefs.alertMessagePPN = mainItem.alertMessage
                    }

                }
            }
        }
        // Only sections present in this config replace the current lists.
        configData.notifications?.let { notifications ->
            _notifications.value = notifications
        }
        configData.autoNotifications?.let { autoNotifications ->
            _autoNotifications.value = autoNotifications
        }
    }

    /**
     * Walks the items depth first, applies the status of each "program" item and recurses into
     * "folder" items; other types and null items are skipped. When one program appears more than
     * once, the later item in walk order wins. For example, an enabled entry followed by a
     * disabled entry in a later folder leaves that flag false.
     */
    private fun checkMainItemsActiveStatus(items: List<MainItem?>) {
        mplog("checkMainItemsActiveStatus")
        for (currentItem in items) {
            if (currentItem?.type == "program") {
                mplog("[PROGRAM] ${currentItem.type} ${currentItem.program} ${currentItem.status}")
                setProgramActiveStatus(currentItem)
            } else if (currentItem?.type == "folder") {
                val folderItems = currentItem.folderItems
                if (folderItems != null) {
                    checkMainItemsActiveStatus(folderItems)
                }
            }
        }
    }

    /**
     * Compares item.program exactly, case included, against each ProgramTypeV3 type, unlike the
     * lowercased matching in processConfigData. Only "enabled" sets true; any other status,
     * including null, sets false. A program matching none of the six branches leaves every flag
     * unchanged.
     */
    fun setProgramActiveStatus(item: MainItem) {
        item.let {
            if (it.program == ProgramTypeV3.EGiftCard.type) {
                _isActiveEGift.value = it.status == "enabled"
            } else if (it.program == ProgramTypeV3.Dining.type) {
                _isActiveDining.value = it.status == "enabled"
            } else if (it.program == ProgramTypeV3.Shopping.type) {
                _isActiveShopping.value = it.status == "enabled"
            } else if (it.program == ProgramTypeV3.Button.type) {
                _isActiveButton.value = it.status == "enabled"
            } else if (it.program == ProgramTypeV3.Priceline.type) {
                _isActivePPN.value = it.status == "enabled"
            } else if (it.program == ProgramTypeV3.MoreOffers.type) {
                _isActiveOffers.value = it.status == "enabled"
            }
        }
    }


    /**
     * Issues the geo-location, merchant and category requests before the first await, then handles
     * locations and merchants in that order.
     */
    fun loadEGiftData() {
        viewModelScope.launch {
            _isLoadingEGiftData.value = true
            val locationsDeferred = MileagePlusAPIV3.getMerchantGeoLocations()
            val merchantsDeferred = MileagePlusAPIV3.getMerchantsByCategory("1000", false)
            val categoriesDeferred = MileagePlusAPIV3.getMerchantCategories()
            val locationsResponse = locationsDeferred.await()
            val merchantsResponse = merchantsDeferred.await()
            categoriesDeferred.await() // categories are awaited but not kept

            val locations = locationsResponse.response
            var locationList = locations?.merchantLocationList
            // The done flag is set once both the location list and the merchant list have come
            // back, either of them possibly empty. Locations are assigned first, so this check
            // passes only if merchants from an earlier call are still held.
            if (locations != null && locationList != null) {
                _eGiftMerchantLocations.value = locationList
                if ((_eGiftMerchantLocations.value != null) &&
                    (_eGiftMerchantsByCategory.value != null)
                ) {
                    _isLoadingEGiftData.value = false
                    _isDoneLoadingEGiftData.value = true
                }
            } else {
                _errorEGift.value =
                    "Error loading EGift merchants. Error: ${locationsResponse.response?.exception?.message ?: "No exception message"}"
            }


            // The locations were just stored above, so this second check is where done is normally
            // set.
            val merchantsByCategory = merchantsResponse.response
            if (merchantsByCategory != null) {
                merchantsByCategory.merchants?.let { merchants ->
                    _eGiftMerchantsByCategory.value = merchants
                    if ((_eGiftMerchantLocations.value != null) &&
                        (_eGiftMerchantsByCategory.value != null)
                    ) {
                        _isLoadingEGiftData.value = false
                        _isDoneLoadingEGiftData.value = true
                    }
                    // Submits a Glide request per merchant logo with no target, which only fetches
                    // each image into Glide's cache so later loads of the same URL can be served
                    // from it.
                    merchants.forEach { item ->
                        glideAppContext.load(
                            getMerchantLogoUrl((item.merchant.merchantIdentifier))
                        ).submit()
                    }
                }
            }
            // Clears the loading flag on every path, including paths where done was not set.
            _isLoadingEGiftData.value = false
        }
    }

    /**
     * Issues the nearby-merchants and member-status requests before awaiting either; the status
     * result is awaited and then discarded.
     */
    fun loadDiningData(){
        viewModelScope.launch {
            _isLoadingDiningData.value = true
            val nearbyDeferred = MileagePlusAPIV3.diningGetNearby()
            val accountStatusDeferred =  MileagePlusAPIV3.diningGetMemberStatus()
            val nearbyResponse = nearbyDeferred.await()
            accountStatusDeferred.await()

            val nearby = nearbyResponse.response
            // A null response or a null merchants list reports the error and leaves
            // diningMerchants as it was.
            nearby?.merchants?.let { merchants->
                _diningMerchants.value = merchants
            } ?: run {
                _errorDining.value =
                    "Error loading MP Dining merchants. Error: ${nearbyResponse.response?.exception?.message ?: "No exception message"}"
            }
            // Reached on both paths, so done becomes true after a failure as well.
            _isLoadingDiningData.value = false
            _isDoneLoadingDiningData.value = true
        }
    }
    /**
     * Merchant and offer lists filled by the load methods; a failed load leaves the earlier value
     * of its list in place.
     */
    internal val _eGiftMerchantLocations = MutableLiveData<List<MerchantLocationList>?>()
    val eGiftMerchantLocations: LiveData<List<MerchantLocationList>?> = _eGiftMerchantLocations
    private val _eGiftMerchantsByCategory = MutableLiveData<List<Merchant>?>()
    val eGiftMerchantsByCategory: LiveData<List<Merchant>?> = _eGiftMerchantsByCategory
    private val _diningMerchants = MutableLiveData<List<DiningMerchant>?>()
    val diningMerchants: LiveData<List<DiningMerchant>?> = _diningMerchants
    private val _shoppingMerchants = MutableLiveData<List<ShoppingMerchant>?>()
    val shoppingMerchants: LiveData<List<ShoppingMerchant>?> = _shoppingMerchants
    private val _buttonMerchants = MutableLiveData<List<ButtonMerchant>?>()
    val buttonMerchants: LiveData<List<ButtonMerchant>?> = _buttonMerchants
    private val _offers = MutableLiveData<List<CLOOffer>?>()
    val offers: LiveData<List<CLOOffer>?> = _offers
    private val _nearbyOffers = MutableLiveData<List<CLOOffer>?>()
    val nearbyOffers: LiveData<List<CLOOffer>?> = _nearbyOffers
    private val _cloApiResponse =
        MutableLiveData<CLODemoApiResponse?>()
    val cloApiResponse: LiveData<CLODemoApiResponse?> = _cloApiResponse

    /**
     * Fetches all shopping stores with one awaited request. The list sits under a nested response
     * field, and null at either level counts as failure.
     */
    fun loadShoppingData() {
        mplog("=== load shopping data ===")
        viewModelScope.launch {
            _isLoadingShoppingData.value = true
            val storesResponse = MileagePlusAPIV3.shoppingGetAllStoresOffers().await()
            val storesOffers = storesResponse.response
            val stores = storesOffers?.response
            if (storesOffers != null && stores != null) {
                mplog("DONE LOADING Shopping ${stores.size} offers")
                _shoppingMerchants.value = stores
            } else {
                _errorShopping.value = "Error loading MP Shopping merchants."
            }
            // Both flags end the same way on success and on failure.
            _isLoadingShoppingData.value = false
            _isDoneLoadingShoppingData.value = true
        }

    }

    /**
     * A missing response or a missing merchant list reports the error; the done flag is set on
     * both paths.
     */
    fun loadButtonData(){
        viewModelScope.launch {
            _isLoadingButtonData.value = true
            val response = MileagePlusAPIV3.buttonGetOffers().await()
            val res = response.response

            res?.buttonMerchants?.let { buttonMerchants->
                _buttonMerchants.value = buttonMerchants
            } ?: run {
                _errorButton.value = "Error loading Button offers."
            }
            _isLoadingButtonData.value = false
            _isDoneLoadingButtonData.value = true
        }
    }

    /**
     * Fetches places; the airports and cities are only logged, and the done flag becomes true
     * whatever the response holds.
     */
    fun loadPPNData(){
        viewModelScope.launch {
            _isLoadingPPNData.value = true
            val response = MileagePlusAPIV3.getPPNPlaces().await()
            val res = response.response

            res?.places?.let { places ->
                val airports = places.airports
                val cities = places.cities
                if (airports != null && cities != null) {
                    mplog("airports: ${airports.size}")
                    mplog("cities: ${cities.size}")
                } else {
                    mplog("loadPPNData error")
                }
            }
            _isLoadingPPNData.value = false
            _isDoneLoadingPPNData.value = true
        }

    }

    /**
     * Each of the three outputs is taken separately, so a response with offers but no nearbyOffers
     * updates offers and leaves nearbyOffers as it was. A null response changes no list and sets
     * no error, but done still becomes true.
     */
    fun loadMoreOffersData(){
        viewModelScope.launch {
            _isLoadingMoreOffersData.value = true
            val response = MileagePlusAPIV3.cloDemoApi().await()
            val res = response.response
            res?.let { _cloApiResponse.value = it }
            res?.offers?.let { _offers.value = it }
            res?.nearbyOffers?.let { _nearbyOffers.value = it }
            _isLoadingMoreOffersData.value = false
            _isDoneLoadingMoreOffersData.value = true
        }
    }
    /**
     * Default arguments are evaluated on each call, so radius reads Prefs.radius at call time and
     * follows later changes to it. The work runs as loadMerchantGeoLocations inside
     * viewModelScope.
     */
    fun getMerchantGeoLocations(
        radius: Int = Prefs.radius,
        onlyClosest: Boolean = true,
        merchantId: String? = null
    ) {
        viewModelScope.launch {
            loadMerchantGeoLocations(radius, onlyClosest, merchantId)
        }
    }

    /**
     * Runs reportOverlayDisplayed for the id inside viewModelScope, so the caller does not
     * suspend.
     */
    fun overlayDisplayed(id: String){
        viewModelScope.launch {
            reportOverlayDisplayed(id)
        }
    }

    /**
     * Publishes a new list without the first element equal to notification, so observers get a new
     * value. A null list stays null, and a notification not in the list yields an equal copy.
     */
    fun removeNotification(notification: Notification) {
        _notifications.value =
            _notifications.value?.toMutableList()?.apply { remove(notification) }?.toList()
    }

    /**
     * Public setter; getConfigDataV3 calls it with true on both failure branches.
     */
    fun setErrorLoadingUserConfigData(isError: Boolean) {
        _errorLoadingUserConfigData.value = isError
    }

    fun setSelectedMainItem(item: MainItem){
        _selectedMainItem.value = item
    }


    /**
     * After storing it, the deeplink is logged as Gson JSON, and a null deeplink logs as "null".
     */
    fun setDeeplink(dl: Deeplink?) {
        _deeplink.value = dl
        mplog("=== setDeeplink ===")
        mplog(GSON.toJson(_deeplink.value))
    }

    /**
     * Clears the pending deeplink everywhere it is held: the path in Prefs, the deeplink LiveData,
     * the busy flag and the loading message, which returns to its default.
     */
    fun setDeeplinkHandled(){
        Prefs.deeplinkPath = null
        setIsLoading(false)
        _deeplink.value = null
        setLoadingMessage(null)
    }

    fun setIsLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }


    fun setSnsAsHandled() {
        _handledSNS.value = true
    }

    fun setShowOverlay(show: Boolean){
        _showOverlay.value = show
    }
    fun setOverlayItem(item: OverlayItem){
        _overlayItem.value = item
    }

    /**
     * Callback waiting for a program's data; navigateIfReady runs it at most once and then drops
     * it.
     */
    var pendingNavigation: (() -> Unit)? = null

    var pendingNavigationProgramType: ProgramTypeV3? = null
    /**
     * Runs pendingNavigation only when the program's done flag is true and the program equals
     * pendingNavigationProgramType. The callback is nulled after it runs, so a new
     * pendingNavigation assigned from inside the callback is erased. pendingNavigationProgramType
     * is left unchanged, and with no callback set only the log line runs.
     */
    fun navigateIfReady(program: ProgramTypeV3) {
        if (isDoneLoading(program) && pendingNavigationProgramType == program) {
            mplog("${program} navigateIfReady pendingNav: ${pendingNavigation}")
            pendingNavigation?.invoke()
            pendingNavigation = null
        }
    }

    /**
     * Overlay URL, null until setOverlayUrl is first called; it is set separately from overlayItem
     * and showOverlay.
     */
    private val _overlayUrl = MutableLiveData<String?>(null)
    val overlayUrl: LiveData<String?> = _overlayUrl

    fun setOverlayUrl(url: String){
        _overlayUrl.value = url
    }


}
