/*
 * Draws a rounded badge with a miles figure above its unit label. The background is tinted yellow
 * when the user is enrolled and very light gray otherwise. A preview renders an enrolled badge of
 * 1000 miles.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.enum_.CLOMilesType
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.ui.theme.getAppColorBlueDark
import com.obtenor.mpx.app.ui.theme.getAppColorGrayDark
import com.obtenor.mpx.app.ui.theme.getAppColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.getAppColorLightTranslucentYellow

@Composable
fun CLOMiles(
    miles: Int?,
    type: CLOMilesType = CLOMilesType.Miles,
    isEnrolled: Boolean,
    modifier: Modifier = Modifier
) {
    // Only true picks the yellow tint; false falls to the else branch.
    val bgColor = when (isEnrolled) {
        true -> getAppColorLightTranslucentYellow()
        else -> getAppColorGrayLightVeryLight()
    }
    // Clipping to 8dp rounded corners comes before the background, so the fill is drawn inside the
    // rounded shape. The caller's modifier is applied ahead of both.
    Column(
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(bgColor)
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null miles value yields an empty string through the safe call and orEmpty, so the
        // label still renders. The text is held to one line at 32sp, which overrides the size from
        // subtitle1.
        Text(
            text = miles?.formatNumberWithCommas().orEmpty(),
            style = MaterialTheme.typography.subtitle1,
            color = getAppColorBlueDark(),
            letterSpacing = 0.sp,
            maxLines = 1,
            fontSize = 32.sp
        )
        // Any type other than CLOMilesType.Miles shows "miles/dollar".
        Text(
            text = if (type == CLOMilesType.Miles) "miles" else "miles/dollar",
            style = MaterialTheme.typography.subtitle2,
            color = getAppColorGrayDark(),
            maxLines = 1,
        )
    }
}

/**
 * showSystemUi renders the preview inside a full device frame, with the system bars, rather than
 * just the badge.
 */
@Preview(
    name = "CLOMiles ->",
    showBackground = true,
    showSystemUi = true
)
@Composable
fun CLOMilesPreview() {
    // The enrolled state selects the yellow background, and type Miles selects the plain "miles"
    // label.
    CLOMiles(
        miles = 1000,
        type = CLOMilesType.Miles,
        isEnrolled = true
    )
}
