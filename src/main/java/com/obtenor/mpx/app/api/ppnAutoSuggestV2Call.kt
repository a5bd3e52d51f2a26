/*
 * Calls ppnGetAutoSuggestV2 directly, without apiInVoke, caching or safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

internal suspend fun ppnAutoSuggestV2Call(request: MPAPIRequestV2) = MileagePlusAPIV3.apiClient.ppnGetAutoSuggestV2(request)
