/*
 * Hosts the app's main screen: a bottom navigation bar tied to a NavHostFragment, a Compose view
 * driven by MainViewModelV3 LiveData, and a container for overlay banner fragments. Startup runs
 * in a fixed order: onCreate either initializes at once when the stored location is recent or
 * fetches a location first. initialize then checks connectivity and either opens the SSO modal or
 * wires observers, Compose content and push registration. Notification extras, a stored deeplink
 * path, Otto bus events and search clicks all end in the goTo family. Those methods either open
 * another activity or keep a pending navigation in the view model until that program's data has
 * loaded.
 */
package com.obtenor.mpx.app.view.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.ApiState2
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.ActivityMainV3Binding
import com.obtenor.mpx.app.enum_.DeeplinkPath
import com.obtenor.mpx.app.enum_.DismissType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.enum_.SNSAction
import com.obtenor.mpx.app.event.DismissNotificationEvent
import com.obtenor.mpx.app.event.DisplayOverlayEvent
import com.obtenor.mpx.app.event.DisplayOverlayEvent2
import com.obtenor.mpx.app.event.OverlayBannerEvent
import com.obtenor.mpx.app.event.OverlaySpecialBannerEvent
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.deeplink
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.ButtonCrypto
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.UserLocation
import com.obtenor.mpx.app.helper.dpToPx
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.merge
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.needsNewButtonSSO
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.HeaderBanner
import com.obtenor.mpx.app.model.MPXSNS
import com.obtenor.mpx.app.model.OverlayItem
import com.obtenor.mpx.app.model.api.ProgramMerchant
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.model.configdatav3.new_.Notification
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.fragment.OverlayBannerFragment
import com.obtenor.mpx.app.view.fragment.OverlaySpecialBannerFragment
import com.obtenor.mpx.app.viewmodel.MainViewModelV3
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class MainActivityV3: BaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate through setContentView;
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainV3Binding.inflate(layoutInflater)
    }

    /**
     * The view model is scoped to this activity, so handled-notification, deeplink, overlay and
     * loading state survive configuration changes while the activity instance is recreated.
     */
    internal val viewModel: MainViewModelV3 by viewModels()
    private var handledSNS = false
    /**
     * Read only by onOverlaySpecialBannerEvent, where it decides whether closing a special banner
     * asks the user about showing it again.
     */
    private var didAutoOverlayFromSpecialBanner = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initializeBottomNavigation, because that method looks up
        // R.id.containerView in the inflated layout through the fragment manager.
        setContentView(binding.root)
        initializeBottomNavigation()

        mplog("*****************************")
        mplog("*** MainActivity.onCreate ***")
        mplog("*****************************")
        mplog("isSignedIn: ${isSignedIn()} memberID: ${Prefs.memberID} customerId: ${Prefs.customerId} offlineAuthCode: ${if (Prefs.offlineAuthCode.isNullOrEmptyData()) "none" else "set"}")
        mplog("deeplink: ${Prefs.deeplinkPath}")
        mplog("deviceId: ${Prefs.deviceId}")
        mplog("googleAdId: ${Prefs.googleAdId}")
        // Falls back from the ad id to the device id and then to an empty string; the result is
        // only used to log its encrypted form.
        var googleAdId = Prefs.googleAdId ?: Prefs.deviceId ?: ""
        mplog("deviceId encrypted: ${ButtonCrypto.encrypt(googleAdId)}")
        Track.triggerEvent(mapOf("e1" to 26))

        // Starts an asynchronous fetch only when no ad id is stored yet; otherwise it does
        // nothing.
        checkGoogleAdId()

        // A stored value of 0 means no location was ever saved and always takes the getLocation
        // branch. Otherwise initialization skips the location request when the last update is no
        // more than TIME_MS_IN_HR older than the current epoch time. getLocation calls initialize
        // itself once its callback fires.
        if (Prefs.lastLocationUpdated != 0L && getCurrentEpochTime() - Prefs.lastLocationUpdated <= TIME_MS_IN_HR) {
            initialize()
        } else {
            getLocation()
        }

        val activityRootView = binding.root
        // Runs on every layout pass and treats a large gap between the window height and the
        // content height as a soft keyboard being shown. For example, a 2400 px window with 1500
        // px of content gives a 900 px gap, which hides the bar whenever 200 dp converts to less
        // than 900 px on that screen.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val contentViewTop = activityRootView.rootView.height - activityRootView.height
            val hiddenPanelHeight = dpToPx(this@MainActivityV3, 200)

            if(contentViewTop > hiddenPanelHeight) {
                binding.bottomNavigationView.visibility = View.GONE
            } else {
                binding.bottomNavigationView.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Config data is requested on every resume; a failed load is only acted on once
        // initLiveDataObservers has registered its observer.
        viewModel.getConfigDataV3()
        // Only an explicit false triggers the check; while handledSNS holds no value (null) the
        // notification extras are not read at all.
        if (viewModel.handledSNS.value == false) {
            checkForSNS()
        }
        // Runs on every resume, so a deeplink path still stored in Prefs is handed to the view
        // model again each time the screen returns.
        checkForDeeplink()
    }

    
    private fun checkForSNS() {
        // Notification data arrives as intent extras; it is only processed when action, title and
        // message are all present, while the three parameters may be null.
        var action = intent.getStringExtra("snsAction")
        var title = intent.getStringExtra("snsTitle")
        var message = intent.getStringExtra("snsMessage")
        var parameter = intent.getStringExtra("snsParameter")
        var parameter2 = intent.getStringExtra("snsParameter2")
        var parameter3 = intent.getStringExtra("snsParameter3")

        if (action != null && title != null && message != null) {
            val sns = MPXSNS(action, title, message, parameter, parameter2, parameter3)
            mplog("=== checkForSNS ===")
            mplog(GSON.toJson(sns))
            handleSNS(sns)
        }
    }

    // Shows an overlay banner or queues a deeplink for the given notification
    fun handleSNS(sns: MPXSNS) {
        var parameter = sns.parameter1
        var parameter2 = sns.parameter2
        var parameter3 = sns.parameter3
        var action = sns.action
        var title = sns.title
        var message = sns.message
        mplog("=== handleSNS ===")
        mplog("snsAction: $action")
        mplog("snsTitle: $title")
        mplog("snsMessage: $message")
        mplog("snsParameter: $parameter")
        mplog("snsParameter2: $parameter2")
        mplog("snsParameter3: $parameter3")

        // While a purchase attempt is recorded, nothing is shown and setSnsAsHandled is not
        // called, so a later onResume can process the same extras again.
        val isUserLaunchingMPAsPurchaseCompletes = Prefs.lastPurchaseAttempt != null

        if (this@MainActivityV3.isActive && !isUserLaunchingMPAsPurchaseCompletes) {
            // An overlay-banner notification fills only the last three HeaderBanner fields from
            // its parameters and is posted with isSpecialBanner false, so
            // onDisplayOverlayBannerEvent picks the regular OverlayBannerFragment.
            if (action == SNSAction.OVERLAY_BANNER.value) {
                val headerBanner = HeaderBanner(null, null, null, null, null, parameter, parameter2, parameter3)
                bus.post(DisplayOverlayEvent(headerBanner, false))
            } else {
                // Every other action becomes a deeplink in the view model, where the Compose
                // content observes it through viewModel.deeplink.
                var deeplink = sns.toDeeplink()
                viewModel.setDeeplink(deeplink)
                viewModel.deeplink.value
            }
            // Tracking and the two qm events are sent only on this handled path, after either the
            // overlay or the deeplink has been queued.
            Track.triggerEvent(mapOf("e1" to 800, "e2" to title, "e3" to message, "e4" to parameter))
            qmSendEvent(30, action)
            qmSendEvent(31, title)
            // Marks the notification as handled so that later resumes of this same intent do not
            // replay it.
            viewModel.setSnsAsHandled()
        }
    }


    fun checkForDeeplink() {
        // A deeplink is set only when the stored path is non-null, non-empty and parses; the path
        // is not cleared here, and the goTo methods mark the deeplink handled in the view model
        // instead.
        Prefs.deeplinkPath?.let {
            if (it.isNotEmpty()) {
                val deeplink = it.deeplink()
                deeplink?.let {
                    viewModel.setDeeplink(deeplink)
                }
            }
        }
    }

    private fun initializeBottomNavigation() {
        val navView: BottomNavigationView = binding.bottomNavigationView

        // The cast throws if containerView does not hold a NavHostFragment. setupWithNavController
        // keeps the selected tab and the navigation destination in sync in both directions.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.containerView) as NavHostFragment
        val navController = navHostFragment.navController

        navView.setupWithNavController(navController)

    }


    private fun checkGoogleAdId() {
        if (Prefs.googleAdId == null) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                // The package-level checkGoogleAdId is named in full because an unqualified call
                // inside this class would resolve to this member function and call itself.
                com.obtenor.mpx.app.view.activity.checkGoogleAdId()
            }
        }
    }

    private fun getLocation() {

        // The callback may deliver a null location (hence the safe calls). Initialization runs
        // whether or not a location or an error came back, while the location update is posted to
        // the main dispatcher separately.
        userLocation.getLocation { location, error ->
            mplog("*** New location: ${location?.latitude},"+ "${location?.longitude}")
            GlobalScope.launch(DISPATCHER_MAIN) {
                updateUserLocation(location)
            }

            mplog("initialize getLocation")
            initialize()
        }
    }

    internal fun initialize() {
        mplog("initialize...")

         // GlobalScope coroutines are not bound to this activity's lifecycle; callers of UI work
         // further down check isActive before touching the screen.
         GlobalScope.launch(DISPATCHER_MAIN) {
             // The connectivity check runs on the IO dispatcher and is awaited, so the branch
             // below always runs on the main dispatcher with its result.
             val isOnline = GlobalScope.async(DISPATCHER_IO) {
                checkOnline()
            }.await()

             if (isOnline) {
                 // Without an offline auth code the user must sign in through the SSO modal first.
                 // Otherwise the observers are registered before the Compose content and push
                 // registration start.
                 if (Prefs.offlineAuthCode.isNullOrEmptyData()) {
                     showSSOWebViewModal(true)
                 } else {
                     initLiveDataObservers()
                     setComposableContent()
                     fcmRegister()
                 }
             } else {
                 // Retry delegates to InitializeOfflineAction; Cancel leaves the app uninitialized
                 // on this screen.
                 dialogHelper.showOkCancelDialog("Device is offline", "Please make sure your device is online and try again.", "Retry", "Cancel") {
                     InitializeOfflineAction(this@MainActivityV3)()
                 }
             }
        }
    }

    private fun setComposableContent() {
        // Each observeAsState value starts as null until its LiveData emits, and any change
        // recomposes the content with the new values.
        binding.composeView.setContent {
            val overlayItem by viewModel.overlayItem.observeAsState()
            val overlayUrl by viewModel.overlayUrl.observeAsState()
            val isLoading by viewModel.isLoading.observeAsState()
            val loadingMessage by viewModel.loadingMessage.observeAsState()
            val showOverlay by viewModel.showOverlay.observeAsState()
            val deeplink by viewModel.deeplink.observeAsState()

            AppTheme(false) {
                MainActivityV3ComposableContent(overlayUrl, showOverlay,isLoading, loadingMessage, deeplink, overlayItem, this@MainActivityV3)()
            }
        }
    }

    private fun initLiveDataObservers() {

        // Only Error states are handled. When the activity is still active, the user is shown an
        // error dialog whose button signs them out and restarts SSO login; loading and success
        // states are ignored here.
        viewModel.getConfigDataV3.observe(this) {
            when(it) {
                is ApiState2.Error -> {
                    if (this@MainActivityV3.isActive) {
                        mplog("[ERROR] Could not load user config data so log the user out. error: ${it.message}")
                        this@MainActivityV3.dialogHelper.showOkDialog("Error", getStr(R.string.error_get_config_data), null, false, {
                            SignOutAndSsoLoginAction(this@MainActivityV3)()
                        })
                    }
                }
                else -> {}
            }
        }

        // A null list becomes empty and null entries are dropped before the items are walked.
        viewModel.mainItems.observe(this) {
            mplog("=== mainItems changes ===")
            loadProgramData(it?.filterNotNull() ?: emptyList())
        }

    }

    /**
     * Walks the config items depth-first, recursing into folders at any depth. Only items with
     * type "program" and status "enabled" act: each known program stores its bgOverride colour in
     * Prefs, if present, and starts that program's load in the view model. For example, a folder
     * holding an enabled Dining item with bgOverride set stores it as programHexDining and calls
     * loadDiningData. Items with any other type or status are skipped.
     */
    fun loadProgramData(mainItems: List<MainItem>) {
        mainItems.forEach { it ->
            when(it.type) {
                "program" -> {
                    if (it.status == "enabled") {
                        // program may be null; it is then logged as "none" and matches no branch.
                        it.program.let { program ->
                            mplog("loadProgramData  program: ${program ?: "none"}")
                            if (program == ProgramTypeV3.EGiftCard.type) {
                                it.bgOverride?.let { Prefs.programHexEGift = it }
                                viewModel.loadEGiftData()
                            } else if (program == ProgramTypeV3.Dining.type) {
                                it.bgOverride?.let { Prefs.programHexDining = it }
                                viewModel.loadDiningData()
                            } else if (program == ProgramTypeV3.Shopping.type) {
                                it.bgOverride?.let { Prefs.programHexShopping = it }
                                viewModel.loadShoppingData()
                            } else if (program == ProgramTypeV3.Button.type) {
                                it.bgOverride?.let { Prefs.programHexButton = it }
                                viewModel.loadButtonData()
                            } else if (program == ProgramTypeV3.Priceline.type) {
                                it.bgOverride?.let { Prefs.programHexPPN = it }
                                viewModel.loadPPNData()
                            } else if (program == ProgramTypeV3.MoreOffers.type) {
                                it.bgOverride?.let { Prefs.programHexMoreOffers = it }
                                viewModel.loadMoreOffersData()
                            } else if (program == ProgramTypeV3.Hms.type) {
                                // Nothing is loaded for the Hms program
                            }
                        }
                    }
                }
                "folder" -> { it.folderItems?.let { it -> loadProgramData(it)  } }
            }
        }
    }

    @Subscribe
    fun onDisplayOverlayBannerEvent(event: DisplayOverlayEvent) {
        // Overlays are ignored when the activity is not active. The Compose view is hidden while
        // the overlay container is shown, and isSpecialBanner picks which fragment is added.
        if (this@MainActivityV3.isActive) {
            binding.overlayContainer.setVisible(true)
            binding.composeView.setVisible(false)
            addFragment(if (event.isSpecialBanner) OverlaySpecialBannerFragment.newInstance(event.headerBanner) else OverlayBannerFragment.newInstance(event.headerBanner), R.id.overlayContainer)
        }
    }

    @Subscribe
    fun onDisplayOverlayEvent2(event: DisplayOverlayEvent2) {
        // This overlay path does not use fragments: it sets the item, URL and show flag in the
        // view model, and the Compose content renders from that state.
        viewModel.setOverlayItem(OverlayItem(event.id, null, event.remind, event.url))
        viewModel.setOverlayUrl(event.url)
        viewModel.setShowOverlay(true)
    }

    @Subscribe
    fun onDismissNotification(evt: DismissNotificationEvent) {
        // A Remind dismissal first asks whether to show the banner again; every dismissal, Remind
        // or not, removes the notification through the view model.
        if (evt.notification.dismissType == DismissType.Remind.type) {
            displayOverlayBannerShowAgainDialog(evt.notification.id)
        }
        removeNotification(evt.notification)
    }

    fun displayOverlayBannerShowAgainDialog(id: String) {
        this@MainActivityV3.dialogHelper.showOverlaySpecialBannerShowAgainDialog(ShowAgainDialogAction(id))
    }

    private fun removeNotification(notification: Notification) {
        viewModel.removeNotification(notification)
    }


    private fun removeOverlay() {
        // Fragments are removed before the container is hidden; both banner event handlers end
        // here.
        removeAllFragments(R.id.overlayContainer)
        binding.overlayContainer.setVisible(false)
    }

    @Subscribe
    fun onOverlayBannerEvent(evt: OverlayBannerEvent) {
            mplog("onOverlayBannerEvent $evt")
            // When the banner is confirmed rather than cancelled, a non-empty externalURL opens in
            // the browser; the overlay is removed in both cases.
            if (!evt.onCancel) {
                // Open browser if a valid url has been provided
                evt.headerBanner?.externalURL?.let { url ->
                    if (url != "") {
                        loadInBrowser(this, url)
                    }
                }
            }
            removeOverlay()
    }

    @Subscribe
    fun onOverlaySpecialBannerEvent(evt: OverlaySpecialBannerEvent) {
            mplog("onOverlaySpecialBannerEvent $evt")
            // Only close events act. The show-again dialog also needs
            // didAutoOverlayFromSpecialBanner and a bannerId, while the overlay is removed on any
            // close.
            if (evt.onClose) {
                // Show dialog to ask user if they still want this overlay to be displayed again
                if (didAutoOverlayFromSpecialBanner) {
                    evt.headerBanner?.bannerId?.let { id ->
                        displayOverlayBannerShowAgainDialog(id)
                    }
                }
                removeOverlay()
            }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every outcome of the location permission request leads to initialize exactly once. An
        // empty result array or a denial initializes without a location. A grant (only the first
        // result is checked) goes through getLocation, whose callback initializes.
        if (requestCode == UserLocation.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                mplog("initialize onRequestPermissionsResult results empty")
                initialize()
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            } else {
                mplog("initialize onRequestPermissionsResult permission denied")
                initialize()
            }
        }
    }

    // ==================
    // Navigation / SNS
    // ==================
    fun goToProgramWithLoadingStatus(program: ProgramTypeV3?, id: String? = null, categoryId: String? = null, pathType: DeeplinkPath? = null, loadingMessage: String? = null) {
        // Only these six programs are gated on a loading flag. Any other program, or a flag that
        // holds no value yet, gives null here.
        val isDataLoaded = when (program) {
            ProgramTypeV3.EGiftCard -> viewModel.isDoneLoadingEGiftData.value
            ProgramTypeV3.Shopping -> viewModel.isDoneLoadingShoppingData.value
            ProgramTypeV3.Dining -> viewModel.isDoneLoadingDiningData.value
            ProgramTypeV3.Button -> viewModel.isDoneLoadingButtonData.value
            ProgramTypeV3.Priceline -> viewModel.isDoneLoadingPPNData.value
            ProgramTypeV3.MoreOffers -> viewModel.isDoneLoadingMoreOffersData.value
            else -> null
        }

        mplog("goToProgramWithLoadingStatus: isDataLoaded: $isDataLoaded program: $program, id: $id, categoryId: $categoryId eGift done loading? ${viewModel.isDoneLoadingEGiftData.value}")


        // The loading flag and optional message are set even when navigation happens at once. When
        // the data is not loaded yet, the program type and a closure holding program, id,
        // categoryId and pathType are stored in the view model. For example, Dining with
        // isDoneLoadingDiningData false stores Dining and a closure that later calls goTo(Dining,
        // ...).
        if (isDataLoaded != null) {
            loadingMessage?.let { viewModel.setLoadingMessage(it) }
            viewModel.setIsLoading(true)
            if (isDataLoaded) {
                    goTo(program, id = id, categoryId = categoryId, pathType = pathType)
            } else {
                viewModel.pendingNavigationProgramType = program
                viewModel.pendingNavigation = {
                    goTo(program, id = id, categoryId = categoryId, pathType = pathType)
                }
            }
        } else {
            //program is Account
            if (program == ProgramTypeV3.Account) {
                goToAccount()
            } else {
                mplog("UN-HANDLED ERROR: isDataLoaded is null")
            }
        }

    }

    // Go to specific program
    fun goTo(program: ProgramTypeV3?, name: String? = null, id: String? = null, categoryId: String? = null, pathType: DeeplinkPath? = null) {
        // Returns silently when the screen is no longer active. The Priceline branch receives id
        // as its deeplink argument, and a null or unknown program shows an error naming the item,
        // or "this item" when no name was passed.
        if (!this@MainActivityV3.isActive) { // Make sure we're still the active screen
            return
        }
        mplog("goTo => program:$program name:$name id:$id categoryId:$categoryId pathType: ${pathType?.value}")
        when (program) {
            ProgramTypeV3.EGiftCard -> goToEGift(name, id, categoryId)
            ProgramTypeV3.Shopping -> goToShopping(name, id, categoryId)
            ProgramTypeV3.Dining -> goToDining(name, id, categoryId)
            ProgramTypeV3.Button -> goToButtonStep1(name, id, categoryId)
            ProgramTypeV3.Priceline -> goToPPN(id, pathType)
            ProgramTypeV3.Account -> goToAccount()
            ProgramTypeV3.MoreOffers -> goToMoreOffers(name, id, categoryId)
            else -> dialogHelper.showOkDialog(null, "Could not retrieve ${name?: "this item"}.")
        }
    }

    fun goToAccount() {
        // Opens the account screen with the slide-in animation and then marks the pending deeplink
        // as handled.
        startActivity<AccountActivity>()
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        mplog("goToAccount - setDeeplinkHandled")
        viewModel.setDeeplinkHandled()

    }

    // Go to E-Gift Program Page
    fun goToEGift(name: String? = null, id: String? = null, categoryId: String? = null) {
        // A missing active flag counts as disabled. While E-Gift data is loading the call returns
        // without marking the deeplink handled.
        val isActive = viewModel.isActiveEGift.value?: false
        val locations = viewModel.eGiftMerchantLocations.value
        val isLoading = viewModel.isLoadingEGiftData.value ?: false
        mplog("goToEGift: name: $name, id: $id, categoryId: $categoryId")

        if (!isActive) {
            dialogHelper.showOkDialog(null, getStr(R.string.egift_program_disabled_message))
            return
        }

        if (isLoading) return

        if (!id.isNullOrEmpty()) {
            // The id may match either merchantIdentifier or merchantID from the cached category
            // data; the first match opens the detail screen. If there is no cache or no match, the
            // user gets an error dialog. For example, id "123" matches a merchant whose merchantID
            // is "123".
            val chosenMerchant = getCachedData(GetMerchantsByCategory::class.java)?.merchants?.filter { merchantToFilter ->
                merchantToFilter.merchant.merchantIdentifier == id || merchantToFilter.merchant.merchantID == id
            }
            if (!chosenMerchant.isNullOrEmpty()) {
                // The user-data update runs on GlobalScope's default dispatcher and is not
                // awaited, so it runs alongside the navigation.
                GlobalScope.launch {
                    updateEGiftUserData()
                }
                chosenMerchant[0].merchant.apply {
                    startActivity<MPMerchantDetailActivity>(
                        "merchantName" to merchantName,
                        "merchantID" to merchantID,
                        "merchantUniversalIdentifier" to merchantIdentifier,
                        "earnRate" to earnRate
                    )
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    viewModel.setDeeplinkHandled()
                }
            } else {
                viewModel.setDeeplinkHandled()
                dialogHelper.showOkDialog(null, "Could not retrieve ${name?: "this merchant"}.")
            }
        } else if (!categoryId.isNullOrEmpty()) {
            // Go directly to the category if ID param included, or the E-Gift Purchases page
            GlobalScope.launch {
                updateEGiftUserData()
            }
            // goToCategory marks the deeplink handled itself once its lookup finishes.
            goToCategory(categoryId)
        } else {
            GlobalScope.launch {
                updateEGiftUserData()
            }
            startActivity<MPMainActivity>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            viewModel.setDeeplinkHandled()
        }
    }

    // Go to Dining Program Page
    fun goToDining(name: String? = null, id: String? = null, categoryId: String? = null) {
        // isActiveDining must already hold a value; !! throws a NullPointerException otherwise.
        val isActive = viewModel.isActiveDining.value!!
        if (!isActive) {
            dialogHelper.showOkDialog(null, getStr(R.string.dining_program_disabled_message))
            return
        }

        // Param was an ID
        if (id?.toIntOrNull() != null) {
            // Only a numeric id fetches a restaurant: "42" loads merchant 42's details, while
            // "abc" or a null id opens the main dining screen instead.
            id.toIntOrNull()?.let { restaurantId ->
                GlobalScope.launch(DISPATCHER_MAIN) {
                    viewModel.setIsLoading(true)
                    // The detail request is awaited on the main dispatcher; a null response body
                    // shows a retry message and still marks the deeplink handled.
                    val response = MileagePlusAPIV3.diningGetMerchantDetail(restaurantId).await()
                    val diningMerchant = response.response
                    if (diningMerchant != null) {
                        GlobalScope.launch {
                            updateDiningUserData()
                        }
                        startActivity<DiningMerchantDetailActivity>("diningMerchant" to diningMerchant)
                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                        viewModel.setDeeplinkHandled()
                    } else {
                        viewModel.setDeeplinkHandled()
                        dialogHelper.showOkDialog("Error", "Could not load ${name?: "merchant"} details. Please try again later.")
                    }
                }
            }
        }
        else {
            GlobalScope.launch(DISPATCHER_MAIN) {
                viewModel.setIsLoading(true)
                // The isActive check guards against the activity having gone away before this
                // coroutine ran.
                if (this@MainActivityV3.isActive) {
                    this@MainActivityV3.dialogHelper.hideProgress()
                    GlobalScope.launch {
                        updateDiningUserData()
                    }
                    if (Prefs.diningEnrolled) {
                        startActivity<DiningMainActivity>()
                    } else {
                        startActivity<DiningMainActivity>()
                    }
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    viewModel.setDeeplinkHandled()
                }
            }
        }
    }

    // Go to Shopping program page
    fun goToShopping(name: String? = null, id: String? = null, categoryId: String? = null) {
        // isActiveShopping must already hold a value, or !! throws. When shoppingMerchants is null
        // or empty, an active program takes neither branch below and the call has no effect.
        val isActive = viewModel.isActiveShopping.value!!

        val merchants = viewModel.shoppingMerchants.value
        if (!isActive) {
            dialogHelper.showOkDialog(null, getStr(R.string.shopping_program_disabled_message))
            return
        }

        if (!merchants.isNullOrEmpty()) {
            if (!id.isNullOrEmpty()) {
                // The coroutine is kept in job.
                job = GlobalScope.launch(DISPATCHER_MAIN) {
                    viewModel.setIsLoading(true)
                    // Both requests are started before either is awaited, so the properties fetch
                    // and the shopping SSO run at the same time.
                    val properties = MileagePlusAPIV3.getProperties()
                    val ssoResponse = MileagePlusAPIV3.shoppingDoSSO()
                    properties.await()
                    ssoResponse.await()
                    if (this@MainActivityV3.isActive) {
                        var didGo = false
                        // A shopping offline auth code after SSO is what allows entry; without it
                        // didGo stays false and the error dialog is shown.
                        if (Prefs.shoppingOfflineAuthCode != null) {
                            // Cached store offers are preferred; an empty or missing cache is
                            // replaced by a fresh fetch sorted with ShoppingMerchantNameComparator.
                            var filteredMerchants = getCachedData(GetAllStoresOffers::class.java)?.response
                            if (filteredMerchants.isNullOrEmpty()) {
                                filteredMerchants = MileagePlusAPIV3.shoppingGetAllStoresOffers().await().response?.response?.sortedWith(ShoppingMerchantNameComparator())
                            }
                            // Merchant ids are compared as strings: merchantId 57 matches id "57",
                            // and the first match opens the store detail screen.
                            var filteredList = filteredMerchants?.filter { merchantToFilter -> merchantToFilter.merchantId.toString() == id }
                            if (!filteredList.isNullOrEmpty()) {
                                MileagePlusAPIV3.updateUserData(accessedShopping = true)
                                this@MainActivityV3.startActivity<ShoppingStoreDetailActivity>("shoppingMerchant" to filteredList.first())
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            } else {
                                dialogHelper.showOkDialog(null, "Could not retrieve ${name?: "this merchant"}.")
                            }
                            viewModel.setDeeplinkHandled()
                            didGo = true
                        }
                        if (!didGo) {
                            dialogHelper.showOkDialog("Error", "We could not load the MileagePlus Shopping module.  Please try again later.")
                            viewModel.setDeeplinkHandled()
                        }

                    }
                }
            } else {
                // Without an id the same SSO sequence runs and then opens the main shopping
                // screen.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    viewModel.setIsLoading(true)
                    val properties = MileagePlusAPIV3.getProperties()
                    val ssoResponse = MileagePlusAPIV3.shoppingDoSSO()
                    properties.await()
                    ssoResponse.await()
                    if (this@MainActivityV3.isActive) {
                        var didGo = false
                        if (Prefs.shoppingOfflineAuthCode != null) {
                            GlobalScope.launch {
                                updateShoppingUserData()
                            }
                            startActivity<ShoppingMainActivity>()
                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            viewModel.setDeeplinkHandled()
                            didGo = true
                        }
                        if (!didGo) {
                            this@MainActivityV3.dialogHelper.showOkDialog("Error", "We could not load the MileagePlus Shopping module.  Please try again later.")
                            viewModel.setDeeplinkHandled()
                        }
                    }
                }
            }
        }
    }

    // Go to the More Offers Program page
    fun goToMoreOffers() {
        // This overload opens the main offers page; the parameterized overload falls back to it
        // when it has no specific offer to show.
        startActivity<CLOUALMainActivity>()
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        mplog("MoreOffers - setDeeplinkHandled")
        viewModel.setDeeplinkHandled()
    }

    // Go to Priceline Program Page
    fun goToPPN(deeplink: String? = null, pathType: DeeplinkPath? = null) {
        // There is no active-program check here: the user-data update is started, a tracking event
        // is sent, and the deeplink and path value are passed to the Priceline screen as extras.
        mplog("goToPPN deeplink: $deeplink pathType: $pathType")
        GlobalScope.launch {
            updatePpnUserData()
        }
        Track.triggerEvent(mapOf("e1" to 28))

        startActivity<PPNMainActivity>("deeplink" to deeplink, "deepLinkPathType" to pathType?.value)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        viewModel.setDeeplinkHandled()
    }


    // Start Flow for Featured Apps
    fun goToButtonStep1(name: String? = null, id: String? = null, categoryId: String? = null) {
        // isActiveButton must already hold a value, or !! throws.
        val isActive = viewModel.isActiveButton.value!!
        // Program isn't active. Show message.
        if (!isActive) {
            dialogHelper.showOkDialog(null, getStr(R.string.button_program_disabled_message))
            return
        }

        GlobalScope.launch(DISPATCHER_MAIN) {
            // When a new token is needed, enrollment is awaited first. After that, step 2 runs
            // only if the enrollment carried no exception, and nothing happens when the activity
            // became inactive during the wait.
            val forceNewToken = needsNewButtonSSO()
            if (!forceNewToken) {
                goToButtonStep2(id)
            } else {
                viewModel.setIsLoading(true)
                val response = MileagePlusAPIV3.buttonEnroll().await()
                if (this@MainActivityV3.isActive) {
                    if (response.exception == null) {
                        goToButtonStep2(id)
                    } else {
                        viewModel.setDeeplinkHandled()
                        dialogHelper.showOkDialog("Error", "We could not load the Featured Apps module.  Please try again later.")
                    }
                }
            }
        }
    }

    fun goToButtonStep2(id: String? = null) {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Step 2 always runs on the main dispatcher, whether it is reached directly or after
            // enrollment.
            loadButtonStep2(id)
        }
    }

    fun goToMoreOffers(name: String? = null, id: String? = null, categoryId: String? = null) {
        val isActive = viewModel.isActiveOffers.value!!
        val offers = viewModel.offers.value
        val nearbyOffers = viewModel.nearbyOffers.value
        val cloApiResponse = viewModel.cloApiResponse.value
        // Regular and nearby offers are combined into one list to search by id, with a missing
        // list treated as empty.
        val features = merge(offers?: emptyList(), nearbyOffers?: emptyList())

        if (!isActive) {
            dialogHelper.showOkDialog(null, getStr(R.string.more_offers_program_disabled_message))
        } else {
            if (!id.isNullOrEmpty() && features.isNotEmpty()) {
                val feature = features.filter { feature -> feature.id == id }
                mplog("id: $id  filtered: ${feature.size}")
                // A detail screen needs both a matching offer and a loaded API response; the first
                // matching offer is shown.
                if (cloApiResponse != null && feature.isNotEmpty()) {
                    startActivity<CLOOfferDetailActivity>("CLOOffer" to feature[0], "CLODemoApiResponse" to cloApiResponse)
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                } else {
                    dialogHelper.showOkDialog(null, "Could not retrieve ${name?: "this offer"}.")
                }
            } else {
                // Go to main offers if no id is included or no offers are loaded
                goToMoreOffers()
            }
        }
        // Runs on every path, including the disabled-program dialog and the fallback to the main
        // offers page.
        mplog("MO - setDeeplinkHandled")
        viewModel.setDeeplinkHandled()
    }

    // Open the E-Gift category for the given category ID
    fun goToCategory(categoryId: String) {
        // Cached categories are read on the IO dispatcher. A category whose categoryID equals the
        // given id opens its merchant list, otherwise an error is shown, and the deeplink is
        // marked handled in both cases.
        GlobalScope.launch(DISPATCHER_MAIN) {
            val response = GlobalScope.async(DISPATCHER_IO) {
                getCachedMerchantCategories()
            }.await()
            val matchedCategories = response?.merchantCategories?.filter { it.category.categoryID == categoryId }
            if (!matchedCategories.isNullOrEmpty()) {
                startActivity<MPCategoryMerchantsActivity>("categoryID" to categoryId)
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)

            } else {
                dialogHelper.showOkDialog(null, "This category does not exist.")
            }
            viewModel.setDeeplinkHandled()
        }
    }

    // Deeplink to E-Gift Purchases Page
    fun goToEGiftPurchases() {
        // Opens the E-Gift purchases page directly, with no active or loading check.
        startActivity<MPPurchasesActivity>()
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        viewModel.setDeeplinkHandled()
    }

    @Subscribe
    fun onSearchMerchantItemClicked(item: ProgramMerchant) {
        // The search click goes straight to goTo with the item's name and id, bypassing the
        // loading-status gate. An IndexOutOfBoundsException from tracking, the program lookup or
        // navigation is printed and the click is dropped.
        try {
            Track.triggerEvent(mapOf("e1" to 24, "e2" to item.program, "e3" to item.id, "e4" to item.name, "e5" to item.id2))
            var program = ProgramTypeV3.fromType(item.program)
            var id = item.id
            goTo(program, item.name, id)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
