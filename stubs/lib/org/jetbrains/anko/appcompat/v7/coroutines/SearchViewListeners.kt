// Stand-in for the Anko library (org.jetbrains.anko.appcompat.v7.coroutines), which no registry
// here serves: a query text listener for a SearchView, set up by a block.
package org.jetbrains.anko.appcompat.v7.coroutines

import androidx.appcompat.widget.SearchView

/** The listener the block sets up; a query it is given no handler for is left to the view. */
class QueryTextListener : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false
    override fun onQueryTextChange(newText: String?): Boolean = false
}

/**
 * Unlike Anko's, the block can register no handler, so both answers stay false.
 */
fun SearchView.onQueryTextListener(init: QueryTextListener.() -> Unit) {
    setOnQueryTextListener(QueryTextListener().apply(init))
}
