/*
 * Lays out three strings in one full-width row: the first and third texts split the leftover width
 * equally, the middle text sits in a fixed 70dp column, and each gap is a 25dp slot holding either
 * a dots image or an empty spacer. The preview renders one sample row with dots turned off.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R

@Composable
fun HorizontalThreeTextView(
    text1: String,
    text2: String,
    text3: String,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    textAlign: TextAlign = TextAlign.Center,
    addDots: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then the minimum intrinsic height and full width, so
    // the row is only as tall as its children need.
    Row(
        modifier = modifier
            .then(
                Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted children are measured after the fixed ones. For example, a 360dp row gives 360
        // - 25 - 70 - 25 = 240dp, so each outer text gets 120dp.
        Text(
            modifier = Modifier.weight(1f),
            text = text1,
            textAlign = textAlign,
            style = textStyle
        )
        // The spacer branch keeps the same 25dp footprint as the image, so the three columns stay
        // in the same place whether or not dots are shown.
        if (addDots) {
            // Because padding comes after size, the 5dp on each side falls inside the 25dp box,
            // leaving 15dp of width for the drawable.
            Image(
                painter = painterResource(R.drawable.horizontal_dots),
                contentDescription = "horizontal dots",
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 5.dp, end = 5.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit
            )
        } else {
            Spacer(
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 5.dp, end = 5.dp)
            )
        }
        // The textAlign parameter is not used here; the middle text is always centered and wraps
        // within its 70dp width.
        Text(
            modifier = Modifier
                .width(70.dp),
            text = text2,
            textAlign = TextAlign.Center,
            style = textStyle
        )
        if (addDots) {
            Image(
                painter = painterResource(R.drawable.horizontal_dots),
                contentDescription = "horizontal dots",
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 5.dp, end = 5.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit
            )
        } else {
            Spacer(
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 5.dp, end = 5.dp)
            )
        }
        // This mirrors the first text, with the same weight and alignment.
        Text(
            modifier = Modifier.weight(1f),
            text = text3,
            textAlign = textAlign,
            style = textStyle
        )
    }
}

@Preview(showBackground = true)
@Composable
fun HorizontalThreeTextViewPreview() {
    // With addDots false, this preview shows both gaps as empty spacers.
    HorizontalThreeTextView(
        text1 = "Monday",
        text2 = "March 18, 2023",
        text3 = "at 8:00 AM",
        addDots = false,
        modifier = Modifier,
    )
}
