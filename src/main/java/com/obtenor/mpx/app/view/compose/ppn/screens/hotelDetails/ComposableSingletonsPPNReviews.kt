/*
 * Holds two composable lambdas for lazy review lists: one passes each non-null ReviewData to
 * ReviewsListItem2, and the other shows LoadingItem.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.obtenor.mpx.app.model.api.priceline.others.ReviewData
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.LoadingItem
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.ReviewsListItem2

object ComposableSingletonsPPNReviews {
    @JvmField
    var reviewItem: @Composable LazyItemScope.(ReviewData?) -> Unit = { item ->
        if (item != null) {
            // A null item emits nothing, so its slot renders empty instead of failing.
            ReviewsListItem2(item)
        }
    }

    @JvmField
    var loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

}
