/*
 * Thin suspend wrapper that forwards a prebuilt request straight to ppnHotelDetails on apiClient.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

class PpnHotelDetailsApiCall(private val request: MPAPIRequestV2) {

    suspend operator fun invoke() = MileagePlusAPIV3.apiClient.ppnHotelDetails(request)

}
