package com.obtenor.mpx.app.view.compose.cloual.main.contactus

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.view.fragment.VisaContactUsFragment

/**
 * The card offers' contact form (a category and a message, sent as a support request), hosted in
 * the page: the fragment goes into its container once the container is on screen.
 */
@Composable
fun CLOUALContactUs(
    modifier: Modifier = Modifier
) {
    val fragments = (LocalContext.current as FragmentActivity).supportFragmentManager
    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply {
                id = R.id.contactContainer
                doOnAttach { fragments.beginTransaction().replace(id, VisaContactUsFragment.newInstance()).commit() }
            }
        },
        modifier = modifier.fillMaxSize()
    )
}
