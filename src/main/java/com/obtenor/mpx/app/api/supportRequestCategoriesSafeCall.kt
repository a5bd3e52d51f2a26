/*
 * Sends the support-request-categories request through the shared API client inside
 * MileagePlusAPIV3.safeApiCall, giving supportRequestCategoriesAsync its ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetSupportRequestCategories

suspend fun supportRequestCategoriesSafeCall(request: MPAPIRequestV2): ApiResultV2<GetSupportRequestCategories> {
    return MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getSupportRequestCategories(request) }
}
