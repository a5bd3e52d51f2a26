/*
 * Renders one hotel as a tappable list card: a thumbnail on the left, and on the right a stack of
 * name, address, an optional distance line, ratings, prices with reward miles and a taxes note. An
 * optional footer sits below the card. Every derived value (rate data, address, distance,
 * refundability) is computed once at the top from the hotel and the optional location, then handed
 * to shared composables from this package and the shared screens package. Tapping anywhere on the
 * card passes the same hotel object back through the click callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.allInTotalStayPrice
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.fullAddressOneLineMinusStateZip
import com.obtenor.mpx.app.extension.hasRefundableRoom
import com.obtenor.mpx.app.extension.originalRetailPricePerNight
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.retailPricePerNight
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.specialAsteriskOnMiles
import com.obtenor.mpx.app.extension.specialAsteriskOnPrice
import com.obtenor.mpx.app.helper.getDistanceInMilesFromAtlLocation
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.ResponsiveText
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.DistanceToAtlLocation
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelRatingsRow2
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialFooter2
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialHeader3

/**
 * When location is left null, the distance row never shows, because its condition needs a non-null
 * airport code; the card is otherwise unaffected.
 */
@Composable
fun HotelsListItem2(
    location: PPNATLLocation? = null,
    hotel: HotelData3,
    onHotelItemClick: (HotelData3) -> Unit
) {
    // rateData may be null, and both the special header and the footer below are gated on it and
    // on their own text fields, so a hotel without rate data shows neither.
    val rateData = hotel.rateData()
    val address = hotel.fullAddressOneLineMinusStateZip()
    // Computed even without a location and only used to decide whether the distance row appears;
    // the row itself renders its text through DistanceToAtlLocation from the same hotel and
    // location.
    val distanceInMiles = getDistanceInMilesFromAtlLocation(
        hotel3 = hotel,
        atlLocation = location
    )
    val isRefundable = hotel.hasRefundableRoom()
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before clickable, so the 8dp side margins sit outside the tap area and
        // only the card surface responds to clicks.
        Card(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .clickable {
                    onHotelItemClick.invoke(hotel)
                }
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            elevation = 10.dp
        ) {
            // The fixed 210dp height plus fillMaxHeight on both children keeps image and text
            // column the same height; weights 4 and 6 split the width 40/60, and when there is no
            // thumbnail the text column is the only weighted child and takes the full width.
            Row(
                modifier = Modifier
                    .height(210.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // With a null thumbnail, both the image and the refundable label are skipped, even
                // for a refundable hotel.
                hotel.thumbnail?.let { photo ->

                    Box(
                        modifier = Modifier
                            .weight(4f)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val context = LocalContext.current

                        // Only the scheme "https:" is prepended, so the result is a usable URL
                        // only when the thumbnail value already begins with "//".
                        val imageRequest = ImageRequest.Builder(context)
                            .data("https:$photo")
                            .crossfade(true)
                            .build()

                        // Shown while the image loads; ContentScale.Crop below fills the 40% box
                        // and trims whichever side overflows.
                        val defaultResource = painterResource(id = R.drawable.default_placeholder)

                        AsyncImage(
                            model = imageRequest,
                            contentDescription = stringResource(id = R.string.ppn_hotel_image_description),
                            modifier = Modifier
                                .fillMaxSize(),
                            placeholder = defaultResource,
                            contentScale = ContentScale.Crop
                        )
                        // Drawn after the image inside the same Box, so it overlays the picture's
                        // bottom-right corner, nudged 4dp in from the right edge.
                        if (isRefundable) {
                            Text(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .offset(x = (-4).dp, y = (0).dp),
                                text = getStr(R.string.refundable),
                                color = appColorWhite,
                                style = MaterialTheme.typography.h5
                            )
                        }
                    }

                }
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxHeight()
                        .weight(6f),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header composable receives the whole rateData, not just the header text
                    // that gates it.
                    rateData?.specialHeaderTxt?.let {
                        PPNSpecialHeader3(
                            rateData = rateData,
                            modifier = Modifier
                        )
                    }

                    // A null name falls back to an empty string so the text slot still takes its
                    // place in the SpaceBetween layout.
                    ResponsiveText(
                        text = hotel.name ?: "",
                        modifier = Modifier
                            .padding(horizontal = 8.dp),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        ),
                        maxLines = 2
                    )

                    // Limited to one line with an ellipsis so long addresses cannot push the price
                    // block out of the fixed-height row.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        text = address,
                        fontSize = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )

                    // The safe call yields null for a missing location or airport code, and null
                    // is not equal to false, so the row needs a non-empty airport code; the
                    // distance must also be strictly between 0 and 50, e.g. 12.3 shows the row
                    // while 0.0 or 50.0 hides it.
                    if (location?.airportCode?.isNullOrEmpty() == false &&
                        distanceInMiles > 0.0 && distanceInMiles < 50.0
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A fixed 12dp pin icon placed before the distance text, centered
                            // vertically with it.
                            Image(
                                painter = painterResource(id = R.drawable.ppn_map_pin),
                                contentDescription = "icon image",
                                modifier = Modifier.size(12.dp),
                                contentScale = ContentScale.Fit
                            )

                            DistanceToAtlLocation(
                                hotel3 = hotel,
                                atlLocation = location
                            )
                        }
                    }

                    // Bottom padding of 8dp separates the ratings from the price block beneath.
                    PPNHotelRatingsRow2(
                        reviewRating = hotel.reviewRating,
                        reviewRatingDesc = hotel.reviewRatingDesc,
                        starRating = hotel.starRating,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                    )

                    // Reward miles are turned into a comma-formatted string here, while the three
                    // price values and both asterisk flags come straight from hotel extension
                    // functions.
                    PPNPerNightPlusRewardMiles3(
                        originalRetailPricePerNight = hotel.originalRetailPricePerNight(),
                        retailPricePerNight = hotel.retailPricePerNight(),
                        allInTotalStayPrice = hotel.allInTotalStayPrice(),
                        rewardMiles = hotel.rewardMiles().formatNumberWithCommas(),
                        specialAsteriskOnMiles = hotel.specialAsteriskOnMiles(),
                        specialAsteriskOnPrice = hotel.specialAsteriskOnPrice(),
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp)
                    )

                    // Full width with centered content, so the taxes note is centered under the
                    // prices rather than left-aligned like the other rows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.ppn_includes_all_taxes_and_fees),
                            color = appColorGrayDark,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }


                }
            }
        }
        // Placed in the outer Column after the Card, so the footer spans the full item width
        // without the card's 8dp side padding; rateData is a local val and is smart-cast here,
        // while the empty-string fallback still covers specialFooterTxt itself.
        if (rateData?.specialFooterTxt != null)
            PPNSpecialFooter2(
                backgroundColor = rateData.specialFooterColor,
                textColor = rateData.specialFooterTxtColor,
                text = rateData.specialFooterTxt ?: "",
                modifier = Modifier
            )
    }
}
