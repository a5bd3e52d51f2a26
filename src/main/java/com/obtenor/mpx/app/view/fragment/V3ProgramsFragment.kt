/*
 * Shows the programs screen as Compose content inside a view-binding layout, driven by LiveData
 * from a view model shared with the host activity. While the config state is loading, empty or
 * unset it shows a spinner, on error it shows the message, and on success it shows banners,
 * notifications and main items inside a modal bottom sheet layout. Taps on banners and
 * notifications go through handleAction, which navigates inside the app, opens a browser or posts
 * an overlay event on the bus, depending on the action type. Taps on main items go through
 * onMainItemClick, which records the selected item and either opens the sheet listing its folder
 * items or navigates to a program. Separate observers on the view model's loading-done flags call
 * navigateIfReady for each program type.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.obtenor.mpx.app.api.ApiState2
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentV3ProgramsBinding
import com.obtenor.mpx.app.enum_.BannerInternalSubType
import com.obtenor.mpx.app.enum_.BannerType
import com.obtenor.mpx.app.enum_.DismissType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.DismissNotificationEvent
import com.obtenor.mpx.app.event.DisplayOverlayEvent2
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.configdatav3.new_.Action
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.activity.BaseActivity
import com.obtenor.mpx.app.view.activity.MainActivityV3
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.home.programs.ProgramsActionSheet
import com.obtenor.mpx.app.view.compose.home.programs.ProgramsMain
import com.obtenor.mpx.app.viewmodel.MainViewModelV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class V3ProgramsFragment : BaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws, because the getter force-unwraps the null.
     */
    private var _binding: FragmentV3ProgramsBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment shares one instance with the host and its other
     * fragments, and the state survives this fragment's view being recreated.
     */
    internal val viewModel: MainViewModelV3 by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentV3ProgramsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping the destroyed view hierarchy
        // reachable until the fragment itself is gone.
        _binding = null
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment is not attached to an activity, no event is sent, no observers are
        // registered and the compose view is left empty.
        if (activity != null) {

            qmSendEvent(40)
            // Observers are bound to viewLifecycleOwner, so they stop with this view and are
            // registered again on the next onViewCreated, without piling up.
            initLiveDataObservers()

            binding.composeView.setContent {

                AppTheme {

                    // The value is null until the LiveData first emits, and every new emission
                    // recomposes this block.
                    val configDataV3State = viewModel.getConfigDataV3.observeAsState()
                    val configDataV3 = configDataV3State.value

                    // Null is handled like Loading and Empty, so a spinner shows before the first
                    // state arrives.
                    when (configDataV3) {
                        is ApiState2.Loading, is ApiState2.Empty, null -> {
                            Spinner()
                        }

                        is ApiState2.Success -> {
                            val banners = viewModel.headerBanners.observeAsState()
                            val mainItems = viewModel.mainItems.observeAsState()
                            val notifications = viewModel.notifications.observeAsState()
                            val autoNotifications = viewModel.autoNotifications.observeAsState()

                            // The sheet state and scope are remembered only while the Success
                            // branch stays in the composition; if the state drops back to Loading,
                            // the sheet restarts hidden.
                            val modalBottomSheetState = rememberModalBottomSheetState(
                                initialValue = ModalBottomSheetValue.Hidden
                            )
                            // This scope belongs to the composition and runs the suspending show
                            // and hide calls that click callbacks trigger in onMainItemClick.
                            val scope = rememberCoroutineScope()

                            // Fills the sheet content, and is set by onMainItemClick through
                            // setSelectedMainItem before the sheet is shown.
                            val selectedMainItem = viewModel.selectedMainItem.observeAsState()

                            // Process auto notifications if any, to display overlays
                            LaunchedEffect(autoNotifications.value) {
                            // The effect restarts each time the list value changes, and it handles
                            // only the first notification that has an action, passing its id as
                            // dismissId so that an overlay action can post its event.
                            autoNotifications.value?.let { notifications ->
                                val notification = notifications.firstOrNull()

                                notification?.let {
                                    notification.action?.let {
                                        handleAction(it, notification.id)
                                    }
                                }
                            }
                            }

                            // Main content
                            ModalBottomSheetLayout(
                                sheetContent = {
                                    selectedMainItem.value?.folderItems?.let { folderItems ->
                                        ProgramsActionSheet(
                                            folderItems,
                                            onFolderItemClick = {
                                                onMainItemClick(modalBottomSheetState, scope, it)
                                            },
                                            onInfoIconClick = {
                                                onMainItemInfoIconClick(it)
                                            },
                                            onPageFinished = {

                                            },
                                            onClickDeeplink = { deepLink ->
                                                (activity as? BaseActivity)?.processDeepLink(deepLink)
                                            }
                                        )
                                    } ?: run {
                                        // Gives the sheet a small placeholder when the selected
                                        // item is missing or has no folder items, so the layout
                                        // still has content to measure.
                                        Box(modifier = Modifier.defaultMinSize(minHeight = 1.dp)) {}
                                    }
                                },
                                sheetState = modalBottomSheetState,
                                sheetElevation = 5.dp,
                                sheetBackgroundColor = Color.White,
                            ) {
                                Box(
                                    contentAlignment = Alignment.Center,
                                    modifier = Modifier.fillMaxSize()
                                )
                                {
                                    // Null entries are removed from banners and main items before
                                    // they are passed down; notifications are passed as they are.
                                    ProgramsMain(state = modalBottomSheetState,
                                        scope = scope,
                                        viewModel = viewModel,
                                        headers = banners.value?.filterNotNull(),
                                        notifications = notifications.value,
                                        mainItems = mainItems.value?.filterNotNull(),
                                        onClickBanner = { banner ->
                                            (banner.action)?.let { action ->

                                                handleAction(action, banner.id)

                                                // Tracking runs only when the banner has an action,
                                                // and it runs after handleAction has dispatched that
                                                // action.
                                                Track.triggerEvent(
                                                    mapOf(
                                                        "e1" to 17,
                                                        "e6" to banner.id,
                                                    )
                                                )

                                                qmSendEvent(
                                                    34,
                                                    banner.id,
                                                )
                                            }
                                        },
                                        onClickNotification = { notification ->
                                            notification.action?.let {
                                                // Uses the same order as for banners: the action is
                                                // dispatched first, then the tap is tracked, and a
                                                // notification with no action records nothing.
                                                handleAction(it, notification.id)

                                                Track.triggerEvent(
                                                    mapOf(
                                                        "e1" to 36,
                                                        "e2" to notification.id,
                                                    )
                                                )

                                                qmSendEvent(
                                                    35,
                                                    notification.id
                                                )
                                            }
                                        },
                                        onClickNotificationClose = { notification ->
                                            bus.post(DismissNotificationEvent(notification))
                                        },
                                        onClickMainItem = { mainItem ->
                                            onMainItemClick(modalBottomSheetState, scope, mainItem)

                                            // Programs fragment click
                                            if (mainItem.type == "banner") {
                                                // This extra event fires only for main items whose
                                                // type is "banner" and whose id is non-null;
                                                // onMainItemClick has already stored such an item as
                                                // selected without opening or navigating anything.
                                                mainItem.id?.let {
                                                    qmSendEvent(
                                                        36,
                                                        it
                                                    )
                                                }
                                            }
                                        },
                                        onClickDeeplink = { deeplink ->
                                            (activity as? MainActivityV3)?.run {
                                                // Only a MainActivityV3 host handles this; after
                                                // processing, checkForDeeplink runs. The sheet's
                                                // deeplink callback accepts any BaseActivity and
                                                // skips that second call.
                                                processDeepLink(deeplink)
                                                checkForDeeplink()
                                            }
                                        },
                                        onClickInfoIcon = { mainItem ->
                                            onMainItemInfoIconClick(mainItem)
                                        },
                                        onPageFinished = { mainItem ->

                                        }
                                    )
                                }
                            }
                        }

                        is ApiState2.Error -> {
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // A null message renders as the text "null" through the string
                                // template.
                                Text(text = "${configDataV3.message}")
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    internal fun initLiveDataObservers() {
        // Each flag maps to its own program type, and a false value does nothing, so
        // navigateIfReady is asked again each time a data set finishes loading.
        viewModel.isDoneLoadingEGiftData.observe(viewLifecycleOwner) { isDoneLoading ->
            if (isDoneLoading) {
                viewModel.navigateIfReady(ProgramTypeV3.EGiftCard)
            }
        }

        viewModel.isDoneLoadingDiningData.observe(viewLifecycleOwner) { isDoneLoading ->
            if (isDoneLoading) {
                viewModel.navigateIfReady(ProgramTypeV3.Dining)
            }
        }

        viewModel.isDoneLoadingShoppingData.observe(viewLifecycleOwner) { isDoneLoading ->
            if (isDoneLoading) {
                viewModel.navigateIfReady(ProgramTypeV3.Shopping)
            }
        }

        viewModel.isDoneLoadingButtonData.observe(viewLifecycleOwner) { isDoneLoading ->
            if (isDoneLoading) {
                viewModel.navigateIfReady(ProgramTypeV3.Button)
            }
        }

        viewModel.isDoneLoadingPPNData.observe(viewLifecycleOwner) { isDoneLoading ->
            if (isDoneLoading) {
                viewModel.navigateIfReady(ProgramTypeV3.Priceline)
            }
        }

        viewModel.isDoneLoadingMoreOffersData.observe(viewLifecycleOwner) { isDoneLoading ->
            if (isDoneLoading) {
                viewModel.navigateIfReady(ProgramTypeV3.MoreOffers)
            }
        }
    }

    /**
     * Handle action
     */
    internal fun handleAction(action: Action, dismissId: String? = null) {

        val type = action.type
        val program = action.program
        // A null program is passed in as an empty string. When fromType returns null, the whole
        // internal branch below does nothing, including the purchases case.
        val programType = ProgramTypeV3.fromType(program ?: "")
        val actionId = action.id
        val actionDismissType = action.dismissType
        val actionSubtype = action.subtype
        val actionUrl = action.url

        // Dispatches on type: internal actions navigate by subtype, external URLs open in a
        // browser, and overlays post an event. Any other type is ignored.
        if (type == BannerType.Internal.value) {
            programType?.let { programType ->

                if (actionSubtype == BannerInternalSubType.Category.value) {
                    // The category id is the fourth argument to goTo and the merchant id is the
                    // third, and a missing id skips navigation entirely. For example, subtype
                    // Category with id null navigates nowhere.
                    actionId?.let { categoryId ->
                        (activity as? MainActivityV3)?.goTo(programType, null, null, categoryId)
                    }
                } else if (actionSubtype == BannerInternalSubType.Merchant.value) {
                    actionId?.let { merchantId ->
                        (activity as? MainActivityV3)?.goTo(programType, null, merchantId)
                    }
                } else if (actionSubtype == BannerInternalSubType.Purchases.value) {
                    (activity as? MainActivityV3)?.goToEGiftPurchases()
                } else {
                    (activity as? MainActivityV3)?.goTo(programType)
                }
            }
        } else if (type == BannerType.ExternalUrl.value) {
            actionUrl?.let {
                // The activity serves as the context, so nothing opens while the fragment is
                // detached or the URL is null.
                activity?.let { context -> loadInBrowser(context, it) }
            }
        } else if (type == BannerType.Overlay.value) {
            mplog("Display overlay with id: $actionId  url: $actionUrl")
            actionUrl?.let {
                // The overlay is posted only when a dismissId is present; a call that relies on
                // the default null posts nothing even when a URL is set.
                if (dismissId != null) {
                    // True only when the action's dismiss type equals the Remind type; any other
                    // value, null included, gives false.
                    val dismissWithinRemindPeriod =
                        actionDismissType == DismissType.Remind.type

                    bus.post(
                        DisplayOverlayEvent2(
                            dismissId, dismissWithinRemindPeriod, it
                        )
                    )
                }

            }
        }
    }

    internal fun onMainItemClick(
        modalBottomSheetState: ModalBottomSheetState,
        scope: CoroutineScope,
        item: MainItem,
    ) {

        // Items of every type are stored as selected before the type check, so the sheet content
        // matches the item that was tapped last.
        viewModel.setSelectedMainItem(item)

        (item.type)?.let { type ->
            when (type) {
                "folder" -> {
                    // The sheet opens only when the folder has items; a folder with null
                    // folderItems leaves the sheet as it was.
                    if (type == "folder" && item.folderItems != null) {
                        // Displays ActionSheet
                        scope.launch { modalBottomSheetState.show() }
                    }
                }

                "program" -> {
                    (item.program)?.let {
                        // A program string that fromType cannot map causes neither navigation nor
                        // a sheet change.
                        val programV3 = ProgramTypeV3.fromType(it)
                        if (programV3 != null) {
                            (activity as? MainActivityV3)?.goTo(programV3)

                            // This path is also reached from taps inside the sheet, so an expanded
                            // sheet is closed after navigation; in any other sheet state it is
                            // left alone.
                            if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
                                scope.launch { modalBottomSheetState.hide() }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun onMainItemInfoIconClick(item: MainItem) {
        // Posts an overlay with only the URL and no dismiss id; an item without howtoUrl does
        // nothing.
        item.howtoUrl?.let { url ->
            bus.post(
                DisplayOverlayEvent2(
                    url = url
                )
            )
        }
    }
}
