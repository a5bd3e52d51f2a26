/*
 * Runs the card and tier lookups together, then records in Prefs and returns whether the tier
 * lookup gave a tier level.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

suspend fun requestDiningGetMemberStatus(): Boolean {
    val getCards = MileagePlusAPIV3.diningGetCards()
    val getMemberTier = MileagePlusAPIV3.diningGetMemberTier()

    // The cards value is thrown away; awaiting it only makes this function wait until that call
    // finishes.
    getCards.await()
    val memberTier = getMemberTier.await()

    // A failed request or a missing tier level stores false here, while the enroll flow only ever
    // stores true.
    Prefs.diningEnrolled = memberTier.response?.tierLevel != null
    mplog("diningGetMemberStatus: ${Prefs.diningEnrolled}  getMemberTier.response?.tierLevel: ${memberTier.response?.tierLevel}")
    return Prefs.diningEnrolled
}
