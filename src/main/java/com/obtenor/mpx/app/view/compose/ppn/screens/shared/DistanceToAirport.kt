/*
 * Builds one line of small black styled text that says where a hotel sits: an optional
 * neighborhood label, then a distance in miles with an optional airport suffix. All three hotel
 * record types are optional, and the label comes from the first one that yields a non-null value.
 * The distance comes from a helper that receives every hotel argument plus the location. The Text
 * is emitted only when a label exists or the location's coordinates parse, and each segment is
 * then added or skipped by its own condition.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.extension.city
import com.obtenor.mpx.app.extension.hotelNeighborhood
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.helper.getDistanceInMilesFromAtlLocation
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlack

@Composable
fun DistanceToAtlLocation(
    hotel: HotelData? = null,
    hotel3: HotelData3? = null,
    hotel5: HotelData5? = null,
    atlLocation: PPNATLLocation? = null,
    displayNeighborhood: Boolean = true,
    modifier: Modifier = Modifier
) {
    val lat = atlLocation?.latitude?.toDoubleOrNull()
    val lng = atlLocation?.longitude?.toDoubleOrNull()

    val hasValidCoordinates = lat != null && lng != null

    val distance = getDistanceInMilesFromAtlLocation(
        hotel, hotel3, hotel5, atlLocation
    )

    // Elvis falls through only on null, so a non-null empty label from an earlier hotel stops the
    // chain and hides the neighborhood. orEmpty turns the last fallback into an empty string when
    // hotel5 is null.
    val neighborhoodLabel =
        hotel?.hotelNeighborhood()
            ?: hotel3?.city()
            ?: hotel5?.hotelNeighborhood().orEmpty()

    if (neighborhoodLabel.isNotEmpty() || hasValidCoordinates) {
        Text(
            text = buildAnnotatedString {

                // The neighborhood segment needs both the flag and a non-empty label. The
                // separator check below repeats the same test, so " | " appears only after a
                // printed label.
                if (displayNeighborhood && neighborhoodLabel.isNotEmpty()) {
                    withStyle(
                        SpanStyle(
                            color = appColorBlack,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append("Neighborhood: ")
                    }

                    withStyle(
                        SpanStyle(
                            color = appColorBlack,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        append(neighborhoodLabel)
                    }
                }

                // Both bounds are exclusive, so a distance of 0, or of 100 or more, prints neither
                // the distance nor the airport suffix, even if the Text itself is still shown.
                if (distance > 0 && distance < 100) {
                    withStyle(
                        SpanStyle(
                            color = appColorBlack,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        append(
                            "${if (displayNeighborhood && neighborhoodLabel.isNotEmpty()) " | " else ""}${distance.toOneDecimalIfNeeded()} mi"
                        )
                    }

                    // When a code is present, the line ends as "... mi from CODE Airport", with
                    // the code in semibold between two normal-weight words.
                    if (atlLocation?.airportCode != null) {
                        withStyle(
                            SpanStyle(
                                color = appColorBlack,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(" from ")
                        }

                        withStyle(
                            SpanStyle(
                                color = appColorBlack,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(atlLocation.airportCode.toString())
                        }

                        withStyle(
                            SpanStyle(
                                color = appColorBlack,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(" Airport")
                        }
                    }
                }
            },
            modifier = modifier
        )
    }
}
