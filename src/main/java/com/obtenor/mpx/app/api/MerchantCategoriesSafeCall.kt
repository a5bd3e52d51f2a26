/*
 * Runs MerchantCategoriesCall inside MileagePlusAPIV3.safeApiCall to get an ApiResultV2.
 * request.element is read inside the lambda, so its value is taken when the call runs, not when
 * this object is built.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class MerchantCategoriesSafeCall(private val request: Ref.ObjectRef<MPAPIRequestV2>) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResultV2<GetMerchantCategories> {
        return MileagePlusAPIV3.safeApiCall(apiCall = { MerchantCategoriesCall(request.element).invoke() }
        )
    }
}
