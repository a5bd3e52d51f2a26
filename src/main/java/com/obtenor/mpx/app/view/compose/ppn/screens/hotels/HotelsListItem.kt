/*
 * Renders one hotel search result as a tappable card, with a cropped thumbnail on the left. The
 * right side shows the hotel's name, area, an optional distance to the searched location, ratings,
 * and the nightly price with reward miles. HotelsListItem reads everything from the HotelData3
 * through extension helpers and keeps no remembered state, so each recomposition redraws from the
 * arguments alone. An optional special-offer header and footer are driven by the hotel's rate
 * data, and taps are passed out through onHotelItemClick instead of being handled here.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.city
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.originalRetailPricePerNight
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.retailPricePerNight
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.specialAsteriskOnMiles
import com.obtenor.mpx.app.extension.specialAsteriskOnPrice
import com.obtenor.mpx.app.extension.toTitleCase
import com.obtenor.mpx.app.helper.getDistanceInMilesFromAtlLocation
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow
import com.obtenor.mpx.app.view.compose.modules.ResponsiveText
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.DistanceToAtlLocation
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelRatingsRow
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialFooter
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialHeader2

/**
 * The location defaults to null, and callers without a search location simply get no distance row.
 */
@Composable
fun HotelsListItem(
    location: PPNATLLocation? = null,
    hotel: HotelData3, onHotelItemClick: (HotelData3) -> Unit
) {
    // Rate data is read once and reused for both the special header and the footer; when it is
    // null, neither is drawn.
    val rateData = hotel.rateData()
    // The distance is computed on every recomposition, even when location is null, but it is only
    // consulted inside the location block below.
    val distance=getDistanceInMilesFromAtlLocation(hotel3 = hotel, atlLocation=location)
    // The outer column stacks the card and the optional footer, so the footer sits below the card
    // rather than inside its rounded shape.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before clickable in the modifier chain, so the 8dp and 12dp margins around
        // the card do not respond to taps.
        Card(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                    end = 8.dp,
                )
                .clickable {
                    // The same hotel instance is handed back, leaving navigation or selection to
                    // the caller.
                    onHotelItemClick.invoke(hotel)
                }
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            elevation = 10.dp,
        ) {
            // With IntrinsicSize.Min, the row's height follows its content, so the image's
            // fillMaxSize crops to the text column's height. The weights 3 and 6 give the image
            // one third of the width; without a thumbnail, the text column takes the full width.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)) {
                //1st column
                hotel.thumbnail?.let { thumbnail ->
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data("https:" + thumbnail)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(id = R.string.ppn_hotel_image_description),
                        modifier = Modifier
                            .weight(3f)
                            .fillMaxSize(),
                        placeholder = painterResource(id = R.drawable.default_placeholder),
                        contentScale = ContentScale.Crop,
                    )
                }

                //2nd column
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxHeight()
                        .weight(6f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Priceline Offer
                    if (rateData?.specialHeaderTxt != null) {
                        // The header gets the whole rate data, not just the text, and is shown
                        // only when specialHeaderTxt is non-null.
                        PPNSpecialHeader2(rateData, Modifier)
                    }
                    // A missing name becomes an empty string, and long names are cut to two lines.
                    ResponsiveText(
                        text = hotel.name ?: "",
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        textAlign = TextAlign.Start,
                        style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold),
                        maxLines = 2
                    )
                    //hotel location
                    LabelTextRow(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        label = stringResource(id = R.string.hotel_area),
                        text = hotel.city().toTitleCase(),
                        padding = 0.dp
                    )

                    // Inside apply, airportCode refers to the location's property, not the
                    // hotel's.
                    location?.apply {
                         // The distance row appears only for a non-empty airport code and a
                         // distance strictly between 0 and 50. For example, 12.4 shows the row,
                         // while 0.0 or 50.0 hides it.
                         if(airportCode.isNullOrEmpty()==false && distance>0.0 && distance<50){
                             // The pin icon and the distance text share a vertically centred row,
                             // with the same 8dp side padding as the other text rows.
                             Row(
                                 modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                 horizontalArrangement = Arrangement.Start,
                                 verticalAlignment = Alignment.CenterVertically
                             ) {
                                 // The pin is purely a marker; the distance text itself comes from
                                 // DistanceToAtlLocation.
                                 Image(
                                     painter = painterResource(id = R.drawable.ppn_map_pin),
                                     contentDescription = "icon image",
                                     modifier = Modifier
                                         .padding(end = 8.dp)
                                         .size(20.dp),
                                     contentScale = ContentScale.Fit
                                 )

                                 // DistanceToAtlLocation receives the hotel and location rather
                                 // than the precomputed distance, so it derives its own text.
                                 DistanceToAtlLocation(
                                     hotel3 = hotel,
                                     atlLocation = location,
                                 )
                             }
                        }
                   }

                    // Review rating and star
                    PPNHotelRatingsRow(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        reviewRating = hotel.reviewRating,
                        reviewRatingDesc = hotel.reviewRatingDesc,
                        starRating = hotel.starRating
                    )
                    //Price
                    val originalRetailPrice = hotel.originalRetailPricePerNight()
                    // The original and current nightly prices are passed separately so the price
                    // row can present both.
                    val retailPrice = hotel.retailPricePerNight()
                    // The asterisk flags are read per hotel and forwarded unchanged to the price
                    // row.
                    val specialAsteriskOnMiles=hotel.specialAsteriskOnMiles()
                    val specialAsteriskOnPrice=hotel.specialAsteriskOnPrice()
                    // Reward miles are turned into a display string with formatNumberWithCommas
                    // before reaching PPNPerNightPlusRewardMiles.
                    PPNPerNightPlusRewardMiles(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        retailPricePerNight = retailPrice,
                        originalRetailPricePerNight = originalRetailPrice,
                        rewardMiles = hotel.rewardMiles().formatNumberWithCommas(),
                        specialAsteriskOnMiles=specialAsteriskOnMiles,
                        specialAsteriskOnPrice=specialAsteriskOnPrice,
                    )
                }
            }
        }

        // The footer is drawn only when specialFooterTxt is non-null, below and outside the card.
        rateData?.specialFooterTxt?.let {
            // The footer's colours come from the same rate data as its text and may be null.
            PPNSpecialFooter(
                backgroundColor = rateData?.specialFooterColor,
                textColor = rateData?.specialFooterTxtColor,
                text = rateData?.specialFooterTxt ?: "",
                modifier = Modifier
            )
        }
    }
}
