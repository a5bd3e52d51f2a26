/*
 * Shows a fixed grid of nine hotel amenities, followed by a row whose tap is passed back to the
 * caller. Each tile gets its included flag by checking the hotel's amenity list for one
 * PPNTopAmenityType. A null list is swapped for an empty one before any check runs. The view keeps
 * no state, so its content depends only on its arguments and the current string resources.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNTopAmenityType
import com.obtenor.mpx.app.extension.hasAmenity
import com.obtenor.mpx.app.model.api.priceline.others.AmenityData2
import com.obtenor.mpx.app.model.priceline.PPNATLAmenity
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextArrowRow

@Composable
fun PPNHotelDetailsAmenitiesView(
    amenitiesData: List<AmenityData2>? = null,
    onSeeFullListClick: () -> Unit
) {
    // Falling back to an empty list gives every hasAmenity call below a non-null list to check,
    // whether or not the caller passed any data.
    val amenities = amenitiesData ?: emptyList()
    // Padding comes before background, so the 8dp margin sits outside the white fill. End
    // alignment pushes any child narrower than the column to its right edge.
    Column (
        modifier = Modifier
            .padding(8.dp)
            .background( appColorWhite)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The tile list is rebuilt on each recomposition in this fixed order. Names come from
        // string resources, so they follow the device locale. To add an amenity, add both a
        // PPNTopAmenityType value and an entry here.
        PPNAmenitiesGrid(
            items = listOf(
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_wifi,
                    name = stringResource(R.string.ppn_amenity_wifi),
                    included = amenities.hasAmenity(PPNTopAmenityType.Wifi)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_swim,
                    name = stringResource(R.string.ppn_amenity_swimming_pool),
                    included = amenities.hasAmenity(PPNTopAmenityType.Pool)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_gym,
                    name = stringResource(R.string.ppn_amenity_fitness_center),
                    included = amenities.hasAmenity(PPNTopAmenityType.Gym)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_pets,
                    name = stringResource(R.string.ppn_amenity_pets),
                    included = amenities.hasAmenity(PPNTopAmenityType.Pets)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_nonsmoking,
                    name = stringResource(R.string.ppn_amenity_smoking),
                    included = amenities.hasAmenity(PPNTopAmenityType.NonSmoking)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_accessible,
                    name = stringResource(R.string.ppn_amenity_accessible),
                    included = amenities.hasAmenity(PPNTopAmenityType.Accessible)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_freeparking,
                    name = stringResource(R.string.ppn_amenity_parking),
                    included = amenities.hasAmenity(PPNTopAmenityType.FreeParking)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_freeshuttle,
                    name = stringResource(R.string.ppn_amenity_shuttle),
                    included = amenities.hasAmenity(PPNTopAmenityType.FreeShuttle)
                ),
                PPNATLAmenity(
                    iconDrawable = R.drawable.amenity_businesscenter,
                    name = stringResource(R.string.ppn_amenity_business_center),
                    included = amenities.hasAmenity(PPNTopAmenityType.BusinessCenter)
                )
            )
        )

        // A tap only forwards to onSeeFullListClick. What the full list shows, and how it opens,
        // is left to the caller.
        TextArrowRow(
            text = stringResource(R.string.see_full_list),
            onClick = onSeeFullListClick
        )
    }
}
