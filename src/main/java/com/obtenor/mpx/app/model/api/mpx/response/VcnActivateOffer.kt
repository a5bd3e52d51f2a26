/*
 * Activates one Visa offer for the current member through the VCN API, sending the stored Visa
 * member id as sid and the offer id as oid. If no Visa member id is stored, it returns an error
 * response with code 901 and sends no request.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPI
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNActivate

/**
 * API Service that activate Offer by offer id.
 *
 * @param offerId Id of the offer to activate.
 */
internal suspend fun requestVcnActivateOffer(offerId: String): APIResponse<VCNActivate> {
    val mpIdVisa = Prefs.mpIdVisa ?: return APIResponse(
        null, MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_hashed_mp_id_visa)
        ), null
    )
    val request = MPAPIRequest("vcnActivate", httpMethod = "POST", isAuthNeeded = true)
    request.addApiDataParam("vic", "VCN_VIC_PLACEHOLDER")
    request.addApiDataParam("sid", mpIdVisa)
    request.addApiDataParam("oid", offerId)
    return MileagePlusAPI.apiProxyAsync("vcnActivate", request, VCNActivate::class.java, apiType = APIType.VCN).also {
        // Copies a service-reported exception onto the wrapper, so a failed activation shows up in
        // the outer exception field.
        it.response?.exception?.let { exception -> it.exception = exception }
    }
}
