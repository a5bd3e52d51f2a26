/*
 * Builds the home programs screen as one vertically scrolling white column that stacks, in order,
 * a banner pager, a padded list of notification cells and a grid of main items. Each section is
 * drawn only when its list is non-null, so a null list drops that section and later ones move up.
 * Click callbacks are handed unchanged to the child composables, and only the grid receives the
 * view model.
 */
package com.obtenor.mpx.app.view.compose.home.programs

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.configdatav3.new_.Banner
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.model.configdatav3.new_.Notification
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.HeaderViewPager
import com.obtenor.mpx.app.view.compose.NotificationCell
import com.obtenor.mpx.app.viewmodel.MainViewModelV3
import kotlinx.coroutines.CoroutineScope

/**
 * Any of the three lists may be null. Each callback is invoked by the child composable it is
 * passed to, not here.
 */
@Composable
fun ProgramsMain(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    viewModel: MainViewModelV3,
    headers: List<Banner>?,
    notifications:List<Notification>?,
    mainItems:List<MainItem>?,
    onClickBanner: (banner: Banner) -> Unit,
    onClickNotification: (notification: Notification) -> Unit,
    onClickNotificationClose: (notification: Notification) -> Unit,
    onClickMainItem: (mainItem: MainItem) -> Unit,
    onClickDeeplink: (uri: Uri) -> Unit,
    onClickInfoIcon: (MainItem) -> Unit,
    onPageFinished: (MainItem) -> Unit
){
   // The Box holds only the scrolling column, so the column sets the screen's layout.
   Box {

       // The scroll modifier sits on this outer column, so banners, notifications and the grid
       // scroll together as one unit rather than separately.
       Column(
           Modifier
               .background(appColorWhite)
               .verticalScroll(
                   rememberScrollState()
               )
               .fillMaxSize(),
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start
       ) {
            // The banner pager is placed first, so it always sits at the top of the scroll when
            // present.
            headers?.let { bannersNonNull ->
               HeaderViewPager(
                   bannersNonNull,
                   onClickBanner
               )
           }


           // An empty, non-null list still emits this padded column with no cells in it. The
           // column adds 12 dp of inset on the left and right only.
           notifications?.let { nonNullNotifications ->
               Column(
                   Modifier
                       .background(appColorWhite)
                       .fillMaxSize()
                       .padding(
                           start = 12.dp,
                           top = 0.dp,
                           end = 12.dp,
                           bottom = 0.dp
                       ),
                   verticalArrangement = Arrangement.Top,
                   horizontalAlignment = Alignment.Start
               ) {
                   // Cells appear in list order, one per notification, and the open and close
                   // handlers receive that notification.
                   for (notification in nonNullNotifications){
                       NotificationCell(
                           notification,
                           onClickNotification,
                           onClickNotificationClose
                       )
                   }
               }
           }

           // The grid comes last and receives the view model together with the four item-level
           // callbacks.
           mainItems?.let { nonNullMainItems ->
                MainItemsGrid2(
                    nonNullMainItems,
                    viewModel,
                    onClickMainItem,
                    onClickDeeplink,
                    onClickInfoIcon,
                    onPageFinished
                )
           }

       }

   }
}
