/*
 * Chooses a display color for a main item. An explicit hex override comes first, then the program
 * type's color for program items, and white otherwise.
 */
package com.obtenor.mpx.app.v3.extension

import androidx.compose.ui.graphics.Color

import com.obtenor.mpx.app.enum_.MainItemType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.ui.theme.appColorWhite

fun MainItem.getProgramColor() : Color {
    // The override wins for every item type, including items that are not programs.
    bgOverride?.let { return Color.fromHex(it)}
    if (type == MainItemType.Program.type) {
        // A null program, or one that ProgramTypeV3.fromType does not recognise, falls through to
        // white.
        program?.let { p ->
            ProgramTypeV3.fromType(p)?.let { return it.color }
        }
    }
    return appColorWhite
}
