/*
 * Notification action kinds, each carrying its action string, such as "gotompd" for DINING; no
 * lookup from a string is defined here.
 */
package com.obtenor.mpx.app.enum_

enum class SNSAction constructor(val value: String) {
    MESSAGE("generalmessage"),
    MPGC("gotompgc"),
    MPGC_MERCHANT("gotomerchant"),
    MPGC_CATEGORY("gotocategory"),
    VISA("gotouvr"),
    DINING("gotompd"),
    SHOPPING("gotomps"),
    BUTTON("gotobutton"),
    OFFERS("gotomof"),
    PPN("gotoppn"),
    OVERLAY_BANNER("gotooverlay");
}
