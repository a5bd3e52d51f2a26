package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.model.Deeplink

internal class DeeplinkHandler(private val activity: MainActivityV3) : (Deeplink?) -> Unit {
    override fun invoke(deeplink: Deeplink?) {
        // Null links and links with no program (None, or null as "home" gives) are marked handled
        // without navigating anywhere.
        if ((deeplink?.program ?: ProgramTypeV3.None) == ProgramTypeV3.None || deeplink == null) {
            activity.viewModel.setDeeplinkHandled()
        } else {
            // Loading text needs a name: "Shop" gives "Loading Shop..."; no name passes null.
            activity.goToProgramWithLoadingStatus(
                deeplink.program,
                deeplink.id,
                deeplink.categoryId,
                deeplink.pathType,
                deeplink.name?.let { "Loading $it..." }
            )
        }
    }
}
