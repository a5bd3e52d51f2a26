/*
 * Lays out amenities in a lazily built grid of five fixed columns, one cell per amenity in list
 * order, each showing its icon and name; amenities not included are drawn at half opacity.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.priceline.PPNATLAmenity
import com.obtenor.mpx.app.view.compose.modules.IconTextColumn

@Composable
fun PPNAmenitiesGrid(items: List<PPNATLAmenity>) {
    // Fixed(5) splits the width into five equal columns, so eight amenities fill one row of five
    // and a second row of three.
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(8.dp)
    ) {
        // The index is unused; each amenity becomes its own item spanning a single column, and
        // with no key given, items are tracked by position.
        items.forEachIndexed { _, amenity ->
            item(span = { GridItemSpan(1) }) {
                // The fixed 75 by 50 dp size applies to every cell, whatever the length of the
                // name.
                IconTextColumn(
                    iconDrawable = amenity.iconDrawable,
                    text = amenity.name,
                    alpha = if (amenity.included) 1f else 0.5f,
                    modifier = Modifier.size(75.dp, 50.dp)
                )
            }
        }
    }
}
