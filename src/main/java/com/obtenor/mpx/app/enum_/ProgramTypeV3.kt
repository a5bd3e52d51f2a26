/*
 * Program kinds for the newer UI, each bundling an index, a type code, and an optional display
 * name, drawable icon and Compose colours for normal and notification use. A companion map keyed
 * by lower-cased code backs case-insensitive lookups of either the kind or its display name.
 * Unlike ProgramType, Priceline and MoreOffers get separate indexes 6 and 7, and None sits at 9.
 */
package com.obtenor.mpx.app.enum_

import androidx.compose.ui.graphics.Color
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.AppColorGrayC
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorEGift
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorMPB
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorMPD
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorMPS
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorMoreOffers
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorPPN
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorEGift
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorMPB
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorMPD
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorMPS
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorMPX
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorMoreOffers
import com.obtenor.mpx.app.ui.theme.AppColorProgramNotificationColorPPN
import com.obtenor.mpx.app.ui.theme.AppColorWhite

/**
 * Entries that omit colours fall back to white and the shared default notification colour;
 * displayName and icon default to null.
 */
enum class ProgramTypeV3 constructor(val index:Int, val type: String, val displayName : String? = null, val icon: Int? = null, val color : Color = AppColorWhite, val colorNotification : Color = AppColorProgramNotificationColorMPX) {
    Account(0, ""),
    EGiftCard(1, "MPGC", "MileagePlus eGift card", R.drawable.mpgc_v3_b, AppColorProgramColorEGift, AppColorProgramNotificationColorEGift),
    Visa(2, "VCN"),
    Dining(3, "MPD", "MileagePlus Dining", R.drawable.mpd_v3_b, AppColorProgramColorMPD, AppColorProgramNotificationColorMPD),
    Shopping(4, "MPS","MileagePlus Shopping", R.drawable.mps_v3_b, AppColorProgramColorMPS, AppColorProgramNotificationColorMPS),
    Button(5, "MPB","Featured Apps", R.drawable.mpb_v3_b, AppColorProgramColorMPB, AppColorProgramNotificationColorMPB),
    Priceline(6, "PPN","Last-Minute Hotel Deals", R.drawable.ppn_v3_b , AppColorProgramColorPPN, AppColorProgramNotificationColorPPN),
    /**
     * Named arguments skip displayName, so it stays null while the icon and colours are set.
     */
    MoreOffers(7, "MOF", icon = R.drawable.mpgc_white, color =  AppColorProgramColorMoreOffers, colorNotification = AppColorProgramNotificationColorMoreOffers),
    Hms(8, "HMS"),

    /**
     * Its code "None" is in the map, so fromType("none") returns this entry rather than null.
     */
    None(9, "None", color = AppColorGrayC, colorNotification = AppColorGrayC);

    companion object {
        private val map = values().associateBy { it.type.lowercase() }

        fun fromType(type: String) = map[type.lowercase()]
        /**
         * Gives null both for unknown codes and for known entries without a name; for example,
         * "VCN" gives null.
         */
        fun getDisplayName(type: String) = map[type.lowercase()]?.displayName
    }
}
