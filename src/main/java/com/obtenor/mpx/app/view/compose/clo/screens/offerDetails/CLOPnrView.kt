/*
 * Draws a fixed-width card that summarises a round trip: an airport icon on the left and, on the
 * right, up to three lines of text taken from one CLOPnrTemp. The data only flows one way, read
 * inside a single let block and appended into annotated strings, so the composable holds no state.
 * Plain labels use normal weight and the values use semibold, all in black at 14sp.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.offerDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
public fun CLOPnrView(pnrData: CLOPnrTemp?,modifier: Modifier = Modifier) {
    // The card is always 240dp wide. After the Row's 12dp side padding, 216dp remain for the icon
    // and the text column.
    Card(modifier = Modifier
        .padding(start = 8.dp, top = 12.dp, end = 8.dp)
        .width(240.dp), shape = RoundedCornerShape(CornerSize(8.dp)),
        elevation = 10.dp) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment =Alignment.CenterVertically ){
            // Padding is applied after size, so the 25dp box includes the 5dp end gap. The icon
            // itself is drawn in about 20dp of width.
            Image(
                painter = painterResource(
                    R.drawable.searchlist_airport
                ),
                contentDescription = "airport icon image",
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.CenterVertically)
                    .padding(end = 5.dp),
                contentScale = ContentScale.Fit
            )

            // weight(1f) gives this column all Row width left after the icon, so long airport
            // names wrap inside it. Padding comes before background, so the white fill covers only
            // the area inside the 12dp inset.
            Column(modifier = Modifier
                .padding(all = 12.dp)
                .background(appColorWhite)
                .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // With a null pnrData nothing is drawn here, so the card shows only the icon.
                pnrData?.let {

                    // The four spans join into one line, for example airport1 "JFK" and airport2
                    // "LAX" give "Roundtrip - JFK to LAX" with only the codes in semibold.
                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal)){
                            append("Roundtrip - ")
                        }
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold)){
                            // orEmpty turns a null airport1 into an empty span, so the line reads
                            // "Roundtrip -  to ..." with nothing between the two labels.
                            append(pnrData.airport1.orEmpty())

                        }
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal)){
                            append(" to ")
                        }
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold)){
                            // Inside apply, this is the airport String, but append still resolves
                            // to the enclosing AnnotatedString.Builder. A null airport2 skips the
                            // append and leaves the line ending in " to ".
                            pnrData.airport2?.apply { append(this) }
                        }
                    },modifier = Modifier.fillMaxWidth(),textAlign = TextAlign.Start)

                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal)){
                            append("Confirmation # ")
                        }
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold)){
                           // A null confirmation number leaves only the "Confirmation # " label on
                           // this line.
                           pnrData.confirmationNumber?.apply { append(this) }
                        }
                    }, modifier = Modifier.fillMaxWidth(),textAlign = TextAlign.Start)

                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = appColorBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal)){
                            // Both dates are put into one normal-weight span through a string
                            // template, joined by " - ", with no formatting of their own.
                            append("${pnrData.departs} - ${pnrData.returns}")
                        }
                    },modifier = Modifier.fillMaxWidth(),textAlign = TextAlign.Start)
                }

            }

        }

    }
}
