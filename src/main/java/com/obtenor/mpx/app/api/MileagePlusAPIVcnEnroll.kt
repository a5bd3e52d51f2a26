package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers

/**
 * VCN enrollment methods for use inside MileagePlusAPI only
 *
 */

suspend fun MileagePlusAPI.requestVcnEnroll(): APIResponse<out VCNEnroll> {


    // Set only when the response carries a cardsEnrolled list, even an empty one. Otherwise an
    // "800" error is attached before returning.
    var success = false

    // Without a member ID no request is sent, and the caller gets a "901" error response.
    val mpid = Prefs.memberID ?: return APIResponse(exception = MPAPIServiceException(
        "901", "MPX", getStr(R.string.error_missing_mp_member_id)
    ))

    val request = MPAPIRequest(
        "enrollVisa", cache = true
    )
    request.addDataParams(
        mutableMapOf(
            "mp"       to mpid,
            "lastName"  to Prefs.lastName,
            "chaseFileCheck" to true,
        )
    )

    // get the response object
    val response: APIResponse<VCNEnroll> = apiProxyAsync("enrollVisa", request, VCNEnroll::class.java)
    // With no body, the proxy response is returned as is, so the profile is not refreshed and
    // Prefs are left unchanged.
    val data = response.response ?: return response

    // a service error is passed on to the caller as is
    data.exception?.let { e ->
        response.setException(e)
        return response
    }

    // update our user profile
    val resp = MileagePlusAPIV3.getProfile().await()
    val profileData: GetProfileV2? = resp.response

    mplog("GetProfile returned after vcnEnroll profile data: ${profileData?.profileData}")

    mplog("vcn enroll mpHashVisa: ${data.mpHashVisa}")
    data.mpHashVisa?.let { hash ->
        Prefs.mpIdVisa = hash // "Visa Hash"
    }
    mplog("SAVED mpHashVisa: ${Prefs.mpIdVisa}")

    data.checkOffers?.cardsEnrolled?.let { list ->
        val len = list.size
        mplog("vcnEnroll enrolled cards: ${len} " + " empty? ${!list.isEmpty()}")

        // if list is empty, we have called enrollVisa with an unenrolled card.
        // else, we have received the enrolled card info !
        if (!list.isEmpty()) {

            // update Prefs
            Prefs.vcnEnrolled = true

            // ... and we can get offers while we're here!
            val vresponse = MileagePlusAPIV3.vcnGetOffers(true).await()
            val offersResponse: VCNGetOffers? = vresponse.response
            mplog("vcnGetOffers: got ${offersResponse?.offers?.size} offers")

        }

        // An empty list is stored as well, which clears any previously saved cards, and it still
        // counts as success.
        Prefs.vcnEnrolledCards = list.toMutableSet()

        success = true
    }


    // Reached when checkOffers or its cardsEnrolled list is null.
    if (!success) {
        mplog("vcnEnroll ERROR? no unenrolled cards.")
        response.setException(MPAPIServiceException(
            "800", "VCN", getStr(R.string.error_vcn_enrollment_no_card)
        ))
    }

    return response
}
