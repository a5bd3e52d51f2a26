/*
 * Renders a horizontal row of outlined buttons that act as one single-choice segmented control.
 * The selected index lives in local remembered state. A click writes the new index, which
 * recomposes every button with fresh fill, border and text colours, and then reports that index to
 * the caller. Only the outer ends of the row get rounded corners, and each button after the first
 * is nudged left by a growing offset.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.obtenor.mpx.app.R

/**
 * Shows one button per entry of items, in list order. color is a colour resource id resolved
 * through colorResource. cornerRadius is a percentage of each button's size, not a dp value.
 */
@Composable
fun SegmentedButtons(
    items: List<String>,
    defaultSelectedItemIndex: Int = 0,
    useFixedWidth: Boolean = false,
    itemWidth: Dp = 120.dp,
    cornerRadius: Int = 10,
    color: Int = R.color.hex_program_color_ppn,
    onItemSelection: (selectedItemIndex: Int) -> Unit,
    modifier: Modifier,
) {
    // defaultSelectedItemIndex is read only when this state is first created, so a later change to
    // it does not move the selection. An index outside items leaves no button highlighted until a
    // click.
    val selectedIndex = remember { mutableStateOf(defaultSelectedItemIndex) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier) {
        items.forEachIndexed { index, item ->
            // Later buttons are shifted left so adjacent borders overlap; the selected one is drawn on top
            OutlinedButton(modifier = when (index) {
                0 -> {
                    when (useFixedWidth) {
                        true -> Modifier
                            .width(itemWidth)
                            .offset(0.dp, 0.dp)
                            .zIndex(if (selectedIndex.value == index) 1f else 0f)
                        else -> Modifier
                            .wrapContentSize()
                            .offset(0.dp, 0.dp)
                            .zIndex(if (selectedIndex.value == index) 1f else 0f)
                    }
                }
                else -> {
                    // The offset grows with the index, so index 3 moves left 3.dp while its
                    // neighbour at index 2 moves 2.dp. Each button therefore shifts exactly 1.dp
                    // onto its left neighbour, matching the 1.dp border width.
                    when (useFixedWidth) {
                        true -> Modifier
                            .width(itemWidth)
                            .offset((index * -1).dp, 0.dp)
                            .zIndex(if (selectedIndex.value == index) 1f else 0f)
                        else -> Modifier
                            .wrapContentSize()
                            .offset((index * -1).dp, 0.dp)
                            .zIndex(if (selectedIndex.value == index) 1f else 0f)
                    }
                }
            },
                onClick = {
                    selectedIndex.value = index
                    onItemSelection(selectedIndex.value)
                },
                shape = when (index) {
                    // Index 0 is matched before the last-item branch. With a single item, that
                    // button gets only the start-side rounding.
                    0 -> RoundedCornerShape(
                        topStartPercent = cornerRadius,
                        topEndPercent = 0,
                        bottomStartPercent = cornerRadius,
                        bottomEndPercent = 0
                    )
                    // Rounds only the end-side corners, so the row as a whole reads as one rounded
                    // shape.
                    items.size - 1 -> RoundedCornerShape(
                        topStartPercent = 0,
                        topEndPercent = cornerRadius,
                        bottomStartPercent = 0,
                        bottomEndPercent = cornerRadius
                    )
                    else -> RoundedCornerShape(
                        topStartPercent = 0,
                        topEndPercent = 0,
                        bottomStartPercent = 0,
                        bottomEndPercent = 0
                    )
                },
                border = BorderStroke(width = 1.dp,
                    color = when {
                        // Unselected borders use the same colour at 75% alpha. The selected border
                        // sits on top through zIndex, so it shows at full strength where borders
                        // overlap.
                        selectedIndex.value == index -> colorResource(id = color)
                        else -> colorResource(id = color).copy(alpha = 0.75f)
                    }),
                colors = when {
                    // The selected button is filled with the colour, while the others stay
                    // transparent so only their outline shows.
                    selectedIndex.value == index -> {
                        ButtonDefaults.outlinedButtonColors(
                            backgroundColor = colorResource(id = color)
                        )
                    }
                    else -> {
                        ButtonDefaults.outlinedButtonColors(
                            backgroundColor = Color.Transparent
                        )
                    }
                }) {
                Text(text = item,
                    color = when {
                        // White text sits on the filled selected button. The other labels use the
                        // colour at 90% alpha against their transparent background.
                        selectedIndex.value == index -> {
                            Color.White
                        }
                        else -> {
                            colorResource(id = color).copy(alpha = 0.9f)
                        }
                    },
                    fontWeight = FontWeight.Normal)
            }
        }
    }
}
