/*
 * Draws one review as a raised white card with a light gray header and optional text sections
 * beneath it. The header holds the reviewer line and date on the left and the rating on the right.
 * Under it come the review text, a "Good:" line and a "Bad:" line. The composable reads every
 * ReviewData field once into locals. Each section then decides on its own, through null or empty
 * checks, whether to appear, so any mix of missing fields still gives a valid card. A preview
 * composable feeds the item sample data for the design tool.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate3
import com.obtenor.mpx.app.model.api.priceline.others.ReviewData
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlueBright
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun ReviewsListItem2(reviewData: ReviewData) {

    // Holding each field in a local val lets the isNullOrEmpty checks further down smart-cast it.
    // That is why reviewText, goodDescription and badDescription can be passed straight to
    // parameters that need a non-null String.
    val userName = reviewData.userName
    val travellerTypeName = reviewData.travellerTypeName
    val goodDescription = reviewData.goodDescription
    val badDescription = reviewData.badDescription
    val reviewText = reviewData.reviewText
    val averageRating = reviewData.averageRating
    val averageRatingDescription = reviewData.averageRatingDescription
    val creationDate = reviewData.creationDate

    // The outer 10dp padding sits outside the card and spaces neighbouring cards apart in a list.
    // The 10dp rounded corners and the elevation give the card its raised look.
    Card(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(10.dp)),
        backgroundColor = appColorWhite,
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // SpaceBetween, together with the weight on the first column, pushes the rating column
            // against the right edge of the header.
            Row(
                modifier = Modifier
                    .background(appColorGrayLightVeryLight)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // This is the only weighted child in the row, so it gets whatever width is left
                // after the rating column is measured. A long reviewer line therefore wraps here
                // instead of squeezing the rating.
                Column(
                    modifier = Modifier.weight(6f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The whole reviewer line depends on userName. The traveller type only ever
                    // appears as a " - type" suffix after the name, so with no name neither is
                    // shown.
                    userName?.let {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 11.sp, fontWeight = FontWeight.SemiBold)) { append(it) }
                                withStyle(style = SpanStyle(
                                    color = Color.Black,
                                    fontSize = 11.sp, fontWeight = FontWeight.Normal)) { append(" - $travellerTypeName") }
                                              },
                        )
                    }
                    // The date line is left out when creationDate is null. Its text comes entirely
                    // from the ppnDateToDescriptiveDate3 extension.
                    creationDate?.let {
                        Text(text = it.ppnDateToDescriptiveDate3(),
                            modifier = Modifier,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }

                Column(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // The rating text is drawn even when its data is missing, because null values
                    // become empty spans. For example, "Very Good" and "8" render as "Very Good -
                    // 8/10", with the 8 at 20sp in bright blue. With both values null, " - /10"
                    // still shows. maxLines = 1 keeps this block on a single line.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = SpanStyle(
                                color = appColorBlack,
                                fontSize = 11.sp, fontWeight = FontWeight.SemiBold)) { append(averageRatingDescription?:"") }
                            withStyle(style = SpanStyle(
                                color = Color.Black,
                                fontSize = 11.sp, fontWeight = FontWeight.Normal)) { append(" - ") }
                            withStyle(style = SpanStyle(
                                color = appColorBlueBright,
                                fontSize = 20.sp, fontWeight = FontWeight.SemiBold)) { append(averageRating?:"") }
                            withStyle(style = SpanStyle(
                                color = Color.Black,
                                fontSize = 11.sp, fontWeight = FontWeight.Normal)) { append("/10") }
                                          },
                        maxLines = 1
                    )
                }
            }

            // The body appears only for a non-null, non-empty string. A string of spaces still
            // passes this check and takes up padded space.
            if (!reviewText.isNullOrEmpty()) {
                Text(
                    text = reviewText,
                    modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Left
                )
            }

            // The zero top padding relies on the 8dp bottom padding of whatever sits above for its
            // gap. The SemiBold label and the normal-weight description share a single Text.
            if (!goodDescription.isNullOrEmpty()) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            color = appColorBlack,
                            fontSize = 12.sp, fontWeight = FontWeight.SemiBold)) { append("Good: ") }
                        withStyle(style = SpanStyle(
                            color = Color.Black,
                            fontSize = 12.sp, fontWeight = FontWeight.Normal)) { append(goodDescription) }
                        },
                    modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
                )
            }

            // This uses the same rule and layout as the Good line. The fixed order of the code
            // makes the card read body, then Good, then Bad.
            if (!badDescription.isNullOrEmpty()) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            color = appColorBlack,
                            fontSize = 12.sp, fontWeight = FontWeight.SemiBold)) { append("Bad: ") }
                        withStyle(style = SpanStyle(
                            color = Color.Black,
                            fontSize = 12.sp, fontWeight = FontWeight.Normal)) { append(badDescription) }
                        },
                    modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
                )
            }
        }
    }
}

/**
 * This preview is for the design tool only. Its values are passed by position, so their order must
 * follow the ReviewData constructor's parameter order.
 */
@Preview
@Composable
fun ReviewsListItem2Preview() {
    ReviewsListItem2(
        ReviewData(
            "bkg",
            "Jamie",
            "loved being walking distance to the beach",
            "I would have preferred a room on the side of the beach but it was \$150 more.",
            "The Hilton is a great...",
            "8",
            "Very Good",
            "family with young children",
            "2023-01-27"
        )
    )
}
