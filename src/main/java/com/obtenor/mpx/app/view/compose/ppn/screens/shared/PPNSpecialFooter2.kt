/*
 * Draws a full-width card inset 15 dp on each side, with only its bottom corners rounded, and
 * shows centered HTML text inside it. Colors come in as hex strings: a null background becomes
 * "FFFFFF" and a null text color becomes "000000".
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.view.compose.modules.HtmlText

@Composable
fun PPNSpecialFooter2(backgroundColor:String? = null,
                     textColor:String? = null,
                      text:String,
                      fontSize : Int = 14,
                      modifier: Modifier
) {

    // The fallback hex string is given to Color.fromHex in the same form as a caller's value, so
    // both must match whatever format that extension parses.
    val bgColor = Color.fromHex(backgroundColor ?: "FFFFFF")
    Card(modifier = modifier.padding(start = 15.dp, end = 15.dp,bottom=4.dp).fillMaxWidth(),
        shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp), backgroundColor =bgColor  ) {

            Box(modifier = Modifier.padding(4.dp),  contentAlignment = Alignment.Center
            ) {
                // The text color stays a string here, and HtmlText converts it, while fontSize, 14
                // by default, is passed through unchanged.
                HtmlText(html = text,
                    fontSize =fontSize,
                    textColor = textColor ?:"000000")
            }

        }

}
