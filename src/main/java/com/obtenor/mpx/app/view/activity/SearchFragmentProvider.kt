/*
 * Supplies a fresh SearchFragment from newInstance each time it is invoked.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.view.fragment.SearchFragment

internal object SearchFragmentProvider : () -> SearchFragment {
    override fun invoke(): SearchFragment {
        return SearchFragment.newInstance()
    }
}
