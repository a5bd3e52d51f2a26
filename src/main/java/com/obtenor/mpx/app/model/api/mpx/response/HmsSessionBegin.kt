/*
 * Starts an Hms catalog session by fetching the signed-in member's cards and saving them in Prefs.
 * A missing member ID ends the call early with an error response. Otherwise a GET on the member's
 * cards path is wrapped in an MPAPIRequestV2 and sent through MileagePlusAPIV3.apiInVoke with no
 * caching. The result is then checked for a service error.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.hmsSessionBeginApiResponse
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

internal suspend fun hmsSessionBegin(): APIResponse<DiningGetCards> {
    val memberID = Prefs.memberID

    // Returns an APIResponse that holds only an MPAPIServiceException with code 901, so no request
    // is sent and callers must read exception rather than response.
    if (memberID == null) {
        return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    val apiType = APIType.Hms
    val endPoint = "catalog/session/begin"
    // The same UUID goes to apiInVoke and is added to the request, so both carry one transaction
    // ID.
    val transactionID = generateUUID()
    val response = MileagePlusAPIV3.apiInVoke(
        endPoint = endPoint,
        responseType = DiningGetCards::class.java,
        endPointCacheTime = MileagePlusAPIV3.cacheTimeNone,
        apiType = apiType,
        transactionID = transactionID,
        responseFunction = hmsSessionBeginApiResponse(
            MPAPIRequestV2(
                endPoint = apiType.value,
                payload = MPAPIPayload(
                    endPoint = "members/$memberID/cards",
                    httpMethod = "GET"
                )
            ).apply {
                addCustomerId(Prefs.customerId)
                addTransactionId(transactionID)
            }
        )
    )

    // Cache the cards only when the service reported no error
    response.response?.let { r ->
        if (r.exception != null) {
            // An error inside the parsed body is lifted onto the outer response so callers see it
            // through response.exception, and in that case Prefs.diningGetCards keeps its previous
            // value.
            response.exception = r.exception
        } else {
            Prefs.diningGetCards = r
        }
    }

    return response
}
