/*
 * Builds its view in code rather than from a layout: the inflater, container and saved state are
 * ignored, and the content is set once when the view is created.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Hosts the favorites screen in a [ComposeView].
 */
class V3FavoritesFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MyFavoritesScreen()
        }
    }
}
