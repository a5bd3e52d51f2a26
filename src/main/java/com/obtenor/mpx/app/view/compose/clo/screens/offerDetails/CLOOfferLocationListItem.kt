/*
 * Renders one card for an offer's location, built from a nullable CLOLocation and a nullable
 * CLOMapFrom origin. It flattens the location into display strings and measures the distance from
 * the origin with getDistanceBetween, then converts it with the metersToMiles and
 * toOneDecimalIfNeeded extensions. The card shows an optional image beside a text column with the
 * name, the address and a "mi from … Airport" line. Every value is recomputed from the two
 * parameters on each recomposition, and no state is kept.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.offerDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.getDistanceBetween
import com.obtenor.mpx.app.extension.metersToMiles
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.model.api.clo.others.CLOLocation
import com.obtenor.mpx.app.model.api.clo.others.CLOMapFrom
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.view.compose.modules.ResponsiveText

/**
 * Both data parameters default to null, so the item can be composed with no data; missing fields
 * then fall back to empty strings or zero coordinates.
 */
@Composable
fun CLOOfferLocationListItem(
    location:CLOLocation? = null,
    from:CLOMapFrom? = null,
    modifier: Modifier = Modifier,
){
    val img = location?.image
    val name = location?.name ?: ""
    val description = location?.description
    // Kotlin's string concatenation renders a null part as the text "null", so every part and
    // separator appears even when a field or the whole location is absent.
    val address = location?.address1 + ", " + location?.city + ", " + location?.state + " " + location?.zip
    val stars = location?.stars
    // Missing coordinates become 0.0, so a location or origin without coordinates is measured
    // against latitude 0, longitude 0.
    val latitude  = location?.latitude ?: 0.0
    val longitude  = location?.longitude ?: 0.0
    val fromLatitude = from?.latitude ?: 0.0
    val fromLongitude = from?.longitude ?: 0.0
    // The origin is passed first and the location second, and the result is treated as meters.
    val distanceInMeters: Double = getDistanceBetween(fromLatitude,  fromLongitude, latitude , longitude)

    // The result is a String, since it is later joined with " mi" as text rather than formatted as
    // a number.
    val miles = distanceInMeters.metersToMiles().toOneDecimalIfNeeded()

    Column(modifier = modifier
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the top is padded vertically, so stacked items are spaced by 12dp above each card.
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            elevation = 10.dp
        ) {

            // With IntrinsicSize.Min, the row takes the minimum intrinsic height of its tallest
            // child. The image, which uses fillMaxSize, then stretches to match the text column
            // instead of setting its own height.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                // Without an image, the text column's weight of 6 is the only weight, so it takes
                // the full width. With an image, the 3:6 weights give the image one third of the
                // row and the text two thirds.
                if(img != null){

                    // The context is read only inside this branch, where ImageRequest.Builder
                    // needs it.
                    val context = LocalContext.current
                    // The placeholder shows while the image loads, and crossfade blends in the
                    // result. Crop fills the weighted cell without distorting the image.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(img)
                            .crossfade(true)
                            .build(),
                        contentDescription = "Offer location",
                        modifier = Modifier
                            .weight(3f)
                            .fillMaxSize(),
                        placeholder = painterResource(id = R.drawable.default_placeholder),
                        contentScale = ContentScale.Crop
                    )
                }

                // fillMaxHeight together with the white background makes the background cover the
                // full row height set by the intrinsic measurement.
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxHeight()
                        .weight(6f),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The name is capped at two lines.
                    ResponsiveText(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        text = name,
                        textAlign = TextAlign.Start,
                        style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold),
                        maxLines = 2
                    )

                    Text(
                        text = address,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp),
                        color = appColorGray,
                        style = MaterialTheme.typography.body1,
                    )

                    Row (
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Image(
                            painter = painterResource(id = R.drawable.ppn_map_pin),
                            contentDescription = "icon image",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(20.dp),
                            contentScale = ContentScale.Fit
                        )

                        // All four spans share the same color and size and alternate SemiBold and
                        // Normal weights, so the figures stand out, as in "12.5 mi from <place>
                        // Airport".
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(color = appColorBlack, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)) {
                                    append(miles + " mi")
                                }
                                withStyle(SpanStyle(color = appColorBlack, fontSize = 11.sp, fontWeight = FontWeight.Normal)) {
                                    append(" from ")
                                }
                                withStyle(SpanStyle(color = appColorBlack, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)) {
                                    // Without an origin, the place is empty and the line reads "…
                                    // mi from  Airport".
                                    val fromPlace = from?.location ?: ""
                                    append(fromPlace)
                                }
                                withStyle(SpanStyle(color = appColorBlack, fontSize = 11.sp, fontWeight = FontWeight.Normal)) {
                                    append(" Airport")
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
