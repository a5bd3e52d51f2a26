/*
 * Calls the client's generateBarCode directly with a prebuilt request, bypassing apiInVoke.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend inline fun generateBarCodeApiCall(request:MPAPIRequestV2) =
    MileagePlusAPIV3.apiClient.generateBarCode(request)
