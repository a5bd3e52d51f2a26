/*
 * Pairs the places where an offer is valid with integer codes 0, 1 and 2.
 */
package com.obtenor.mpx.app.enum_

enum class CLOOfferValidMediumTypes(val value: Int)
{
    OnlineAndOffline    (0),
    StoreOnly           (1),
    OnlineOnly          (2)
}
