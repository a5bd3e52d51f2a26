package com.obtenor.mpx.app.view.activity

/**
 * () -> Unit for onClickSortAndFilter.
 * Opens the sort and filter view only when results are loaded and not empty.
 */
class SortAndFilterAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() {
        // An unset loading flag counts as not loading.
        val isLoading = activity.viewModel.isLoadingSearchResults.value ?: false
        // A missing hotel list counts as zero, so nothing opens.
        val count = activity.viewModel.hotelsOriginal.value?.size ?: 0
        if (!isLoading && count > 0) {
            activity.showSortAndFilterView()
        }
    }
}
