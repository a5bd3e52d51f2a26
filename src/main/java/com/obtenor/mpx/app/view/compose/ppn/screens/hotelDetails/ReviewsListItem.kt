/*
 * Renders one guest review as an elevated white card built entirely from the single ReviewData
 * passed in, keeping no state of its own. A header row pairs a colored rating badge and its
 * description with the reviewer's name, optional date and traveller type. Below it come the quoted
 * review text and the labeled good and bad descriptions, each drawn only when it is non-empty.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.capitalized
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate3
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.ReviewData
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorPPNRating
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun ReviewsListItem(
    reviewData: ReviewData,
) {
    // These are copied into local vals so that the isNullOrEmpty checks further down smart-cast
    // them to non-null String, which the Text calls need.
    val goodDescription = reviewData.goodDescription
    val badDescription = reviewData.badDescription
    // apply makes the ReviewData properties such as averageRating, userName and reviewText
    // readable without qualification inside the whole card.
    reviewData.apply {
        Card(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(10.dp)),
            backgroundColor = appColorWhite,
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The badge column keeps its natural width, while the name column to its right
                // takes weight(1f) and so fills the remaining width of the row.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(color = appColorPPNRating)
                        ) {
                            // A null averageRating shows "0" in the badge instead of leaving it
                            // blank.
                            Text(
                                text = averageRating ?: "0",
                                modifier = Modifier.align(Alignment.Center),
                                color = appColorWhite,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.h2
                            )
                        }
                        // The rating description sits under the badge, centered within that
                        // column; a null value renders as empty text, so it still takes a line.
                        Text(
                            text = averageRatingDescription ?: "",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.h6
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // No name line is drawn when userName is null, even if a creation date
                        // exists.
                        userName?.let {
                            // apply returns the non-null creationDate, so the elvis branch below
                            // runs only when creationDate is null. For example, userName "Ann"
                            // with a date gives "Ann on " plus the formatted date, and a null date
                            // gives just "Ann". Inside this block, this is the date string and
                            // userName still resolves to the review's property.
                            creationDate?.apply {
                                Text(
                                    text = userName + " on " + this.ppnDateToDescriptiveDate3(),
                                    style = MaterialTheme.typography.h3
                                )
                            } ?: kotlin.run {
                                Text(it, style = MaterialTheme.typography.h3,
                                )
                            }
                        }
                        // The traveller type is capitalized and shown in gray; when it is null the
                        // line is skipped.
                        travellerTypeName?.apply {
                            Text(
                                text = this.capitalized(),
                                color = appColorGray,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }

                // The review text is wrapped in double quotes and centered, and it is drawn only
                // when the text is neither null nor empty.
                if (!reviewText.isNullOrEmpty()) {
                    Text(
                        text = "\"" + reviewText + "\"",
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h3
                    )
                }

                // The label comes from a string resource through getStr and is followed by the
                // good description itself; both are left out together when the description is null
                // or empty.
                if (!goodDescription.isNullOrEmpty()) {
                    Text(
                        text = getStr(R.string.ppn_review_good_description_label),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.Start),
                        style = MaterialTheme.typography.h5

                    )
                    Text(
                        text = goodDescription,
                        modifier = Modifier.align(Alignment.Start),
                        style = MaterialTheme.typography.body1
                    )
                }


                // This mirrors the good-description block above, using its own resource label and
                // the badDescription local.
                if (!badDescription.isNullOrEmpty()) {
                    Text(
                        text = getStr(R.string.ppn_review_bad_description_label),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.Start),
                        style = MaterialTheme.typography.h5

                    )
                    Text(
                        text = badDescription,
                        modifier = Modifier.align(Alignment.Start),
                        style = MaterialTheme.typography.body1
                    )
                }



            }
        }
    }
}
