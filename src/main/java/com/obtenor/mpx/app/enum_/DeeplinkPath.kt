/*
 * Lists deeplink path strings, grouped by feature, with a reverse lookup by exact string. Several
 * values end in "/", and the lookup compares whole strings only.
 */
package com.obtenor.mpx.app.enum_

enum class DeeplinkPath(val value: String)
{
    // MPGC
    MPGC                ("mpgc"),
    MPGC_CATEGORY       ("mpgc/category/"),
    MPGC_MERCHANT       ("mpgc/merchant/"),
    // VISA
    VISA                ("visa"),
    // DINING
    DINING              ("mpd"),
    DINING_MERCHANT     ("mpd/merchant/"),
    // SHOPPING
    SHOPPING            ("mps"),
    SHOPPING_MERCHANT   ("mps/merchant/"),
    SHOPPING_OFFER      ("mps/offer/"),
    // BUTTON
    BUTTON              ("mpb"),
    BUTTON_MERCHANT     ("mpb/merchant/"),
    //PPN
    PPN                 ("ppn"),
    PPN_RESERVATIONS    ("ppn/reservations"),
    PPN_REWARD_HISTORY  ("ppn/rewardhistory"),
    // OFFERS
    OFFERS              ("mof"),
    OFFERS_OFFER        ("mof/offer/"),
    //HOME
    HOME                ("home"),
    // OVERLAY
    OVERLAY             ("overlay");

    companion object
    {
        // Scans values() in declaration order and returns the first exact, case-sensitive match,
        // or null; "mpgc/category/" gives MPGC_CATEGORY, but "mpgc/category/12" gives null.
        fun fromValue(value: String): DeeplinkPath?
        {
            for (path in values())
            {
                if (path.value == value)
                    return path
            }

            return null
        }
    }
}
