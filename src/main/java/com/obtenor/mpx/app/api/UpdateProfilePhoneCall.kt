/*
 * Calls updateProfilePhone with a caller-built request and returns the safeApiCall result
 * directly, with no auth-code check and no apiInVoke.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.UpdateProfilePhone

suspend fun updateProfilePhoneCall( request: MPAPIRequestV2): ApiResultV2<UpdateProfilePhone> {
    return   MileagePlusAPIV3.safeApiCall {
        MileagePlusAPIV3.apiClient.updateProfilePhone(request)
    }
}
