/*
 * Shows one room-type row: the room image on the left and a column with the title and description
 * on the right. The image takes three of the nine width shares and the text takes six. The image
 * URL is passed in without a scheme, so "https:" is added in front, while a null URL stays null
 * and goes to AsyncImageNullable unchanged. A null title or description shows as empty text.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable

@Composable
fun PPNRoomType(title: String? = null,
                description: String? = null,
                roomImage:String? = null,
                modifier: Modifier = Modifier,
    ) {
        // Row height is held between 30 and 100 dp, so a long description cannot make the row
        // taller than 100 dp.
        Row(
            modifier.heightIn(min = 30.dp, max = 100.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // This logs even when roomImage is null, and then the message reads "https:null".
            mplog(" roomImage: https:$roomImage")
            AsyncImageNullable(
                roomImage?.let { "https:" + it },
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).weight(3f).fillMaxSize(),

                )

            // Scrolling is needed because the row's height is capped, so a description longer than
            // about 100 dp scrolls inside this column instead of being clipped.
            Column(modifier = Modifier.padding(12.dp).weight(6f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                    Text(text = title ?: "", modifier = Modifier.padding(bottom = 8.dp),
                         textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h4)
                    Text(text = description ?:"", textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body2)
            }
        }
    }
