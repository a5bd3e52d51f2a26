package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.obtenor.mpx.app.model.api.priceline.others.ReviewData
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.LoadingItem
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.ReviewsListItem2

/**
 * Each property holds one fixed composable body, so list rows can reuse the same instance rather
 * than building a new lambda on each pass.
 */
object ComposableSingletonsPPNReviews {
    @JvmField
    var lambda_1: @Composable LazyItemScope.(ReviewData?) -> Unit = { item ->
        if (item != null) {
            ReviewsListItem2(item)
        }
    }

    @JvmField
    var lambda_2: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

}
