/*
 * Obtains the card and member-tier deferreds before awaiting either, then waits for both. It marks
 * the member as dining-enrolled only when the tier response has a non-null tierLevel.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

suspend fun fetchDiningMemberStatus():Boolean {

    val getCards = MileagePlusAPIV3.diningGetCards()
    val getMemberTier = MileagePlusAPIV3.diningGetMemberTier()
    getCards.await()
    val statusResponse = getMemberTier.await()
    val memberTier = statusResponse.response
    Prefs.diningEnrolled = memberTier?.tierLevel != null
    mplog("diningGetMemberStatus: ${Prefs.diningEnrolled}  getMemberTier.response?.tierLevel: ${memberTier?.tierLevel}")
    return Prefs.diningEnrolled
}
