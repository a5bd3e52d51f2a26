/*
 * Callback that forwards a tapped search history entry unchanged to the activity's
 * onClickSearchHistoryItem.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory

class SearchHistoryClickHandler(
    private val activity: PPNMainActivity
) : (HotelSearchHistory) -> Unit {
    override fun invoke(item: HotelSearchHistory) = activity.onClickSearchHistoryItem(item)
}
