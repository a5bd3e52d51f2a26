/*
 * Pairs a drawable icon with a label for a main-menu entry.
 */
package com.obtenor.mpx.app.model

import com.obtenor.mpx.app.R

data class MenuButtonItem(
    val iconDrawable:Int,
    val name:String
) {
    companion object {
        /**
         * The fixed main-menu list of five entries, which appear in this order.
         */
        val menuButtonItems = listOf(
            MenuButtonItem(R.drawable.mainmenu_programs, "MilagePlus X Start Screen"),
            MenuButtonItem(R.drawable.mainmenu_favorites, "Favorites"),
            MenuButtonItem(R.drawable.mainmenu_settings, "Settings"),
            MenuButtonItem(R.drawable.mainmenu_contact, "Contact Us / FAQs"),
            MenuButtonItem(R.drawable.mainmenu_xicon, "About MilagePlus X"),
        )
    }
}
