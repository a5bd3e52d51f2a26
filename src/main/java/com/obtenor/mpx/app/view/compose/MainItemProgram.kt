/*
 * Draws one main-screen tile for a MainItem as an elevated card in the item's program colour,
 * showing a label, a three-part styled tag line and a bottom row of program icons with an optional
 * info icon. The card is sized from the item's width-to-height ratio or its fixed height, and when
 * disabled it is dimmed and its body stops taking clicks. Loading flags come from the optional
 * view model's LiveData. A spinner is laid over the tile only while the flag that matches the
 * item's program type is true.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.MainItemType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.enum_.StatusType
import com.obtenor.mpx.app.extension.programType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.v3.extension.getProgramColor
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.viewmodel.MainViewModelV3

@Composable
fun MainItemProgram(
    mainItem : MainItem,
    viewModel: MainViewModelV3? = null,
    onClick: ((MainItem) -> Unit)? = null,
    onInfoIconClick: ((MainItem) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Each observeAsState subscribes only while this tile is composed. A missing view model and a
    // LiveData that has not emitted yet both become false, so previews without a view model never
    // show the spinner.
    val isLoadingEGiftData = viewModel?.isLoadingEGiftData?.observeAsState()?.value ?: false
    val isLoadingButtonData = viewModel?.isLoadingButtonData?.observeAsState()?.value ?: false
    val isLoadingDiningData = viewModel?.isLoadingDiningData?.observeAsState()?.value ?: false
    val isLoadingPPNData = viewModel?.isLoadingPPNData?.observeAsState()?.value ?: false
    val isLoadingShoppingData = viewModel?.isLoadingShoppingData?.observeAsState()?.value ?: false
    // Resolved once and used only to pick which loading flag controls the spinner.
    val programType = mainItem.programType()

    Card(
        modifier = modifier.then(Modifier.fillMaxWidth()
            .iff(mainItem.status == StatusType.Disabled.type) {
                // Alpha applies to the whole card, so the info icon and any spinner are dimmed
                // too.
                alpha(0.3f)
            }
            .iff(mainItem.whRatio != null && mainItem.whRatio!! > 0f) {
                // A positive ratio wins and sets height from width: a ratio of 2.0 on a 300 dp
                // wide card gives 150 dp.
                aspectRatio(mainItem.whRatio!!)
            }
            .iff(mainItem.whRatio == null || mainItem.whRatio == 0f) {
                // Used only for a null or zero ratio, with 120 dp when height is also null. A
                // negative ratio matches neither branch, so the card then takes its height from
                // its content.
                height((mainItem.height ?: 120).dp)
            }
        ),
        shape = RoundedCornerShape(CornerSize(8.dp)),
        backgroundColor = mainItem.getProgramColor(),
        elevation = 8.dp

    ) {
        // The Box stacks the content column and the spinner, so the spinner is centred over the
        // tile rather than placed after it.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    // Disabled items are not clickable
                    .iff(mainItem.status != StatusType.Disabled.type) {
                        // clickable comes before padding, so the touch area includes the padding.
                        // With a null onClick the tap is still consumed but does nothing.
                        clickable {
                            onClick?.invoke(mainItem)
                        }
                    }
                    .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 4.dp)
                    .background(Color.Transparent)
                    .fillMaxSize()
                ,
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                val labelTxt = mainItem.labelTxt ?: ""
                Text(
                    text = labelTxt,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.Start),
                    style = MaterialTheme.typography.h3
                )
                Text(
                    modifier = Modifier,
                    text = buildAnnotatedString {
                        // The three parts are joined with no separator, and each null part adds
                        // nothing. With prefix "a", bold "b" and suffix "c", the line reads "abc"
                        // with only "b" larger and semibold.
                        withStyle(style = SpanStyle(color = appColorBlack,fontSize = 12.sp, fontWeight = FontWeight.Normal)) {
                            append(mainItem.tagPrefix ?: "")
                        }
                        withStyle(style = SpanStyle(color = Color.Black,fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) {
                            append(mainItem.tagBold ?: "")
                        }
                        withStyle(style = SpanStyle(color = appColorBlack,fontSize = 12.sp, fontWeight = FontWeight.Normal)) {
                            append(mainItem.tagSuffix ?: "")
                        }
                    },
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Types are compared as raw strings against each enum's type value.
                    if (mainItem.type == MainItemType.Program.type) {
                        mainItem.program?.let {
                            MainItemProgramIcon(it)
                        }
                    } else if (mainItem.type == MainItemType.Folder.type) {
                        // Only direct children of type Program add icons, in list order. Nested
                        // folders and a null list add none.
                        mainItem.folderItems?.forEach { folderItem ->
                            if (folderItem.type == MainItemType.Program.type) {
                                folderItem.program?.let { program ->
                                    MainItemProgramIcon(program)
                                }
                            }
                        }
                    }
                    // The weighted spacer takes the free width, pushing the info icon to the right
                    // edge.
                    Spacer(modifier = Modifier.weight(1f)) // This will take up the remaining space
                    // Only the presence of howtoUrl is checked here. The whole item, not the URL,
                    // is passed to the callback.
                    if(mainItem.howtoUrl != null) {
                        Image(
                            painter = painterResource(id = R.drawable.start_help_bubble),
                            contentDescription = "Info icon",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // This click handler is not gated on status, so the info icon
                                    // still responds on a disabled tile.
                                    mplog("Main item info button clicked")
                                    onInfoIconClick?.invoke(mainItem)
                                },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // && binds tighter than ||, so each line pairs one program type with its own flag. A
            // program type that matches none of these five never shows the spinner.
            if(programType == ProgramTypeV3.EGiftCard && isLoadingEGiftData ||
                programType == ProgramTypeV3.Dining && isLoadingDiningData ||
                programType == ProgramTypeV3.Button && isLoadingButtonData ||
                programType == ProgramTypeV3.Priceline && isLoadingPPNData ||
                programType == ProgramTypeV3.Shopping && isLoadingShoppingData
            ) {
                // The spinner is declared after the column, so it draws on top of it.
                Spinner()
            }
        }
    }

}
/**
 * Draws a 30 dp icon for a program type string. If fromType finds no match or the type has no
 * icon, nothing is drawn and no space is taken in the row.
 */
@Composable
fun MainItemProgramIcon(program: String) {
    ProgramTypeV3.fromType(program)?.icon?.let { icon ->
        Image(
            painter = painterResource(
                id = icon ?: R.drawable.default_placeholder
            ),
            contentDescription = program+" icon",
            modifier = Modifier
                .size(30.dp),
            contentScale = ContentScale.Fit
        )
    }
}
