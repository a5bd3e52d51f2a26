/*
 * Sends the lookup request held in the shared reference through
 * MileagePlusAPIV3.apiClient.ppnLookUp.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlin.jvm.internal.Ref

internal class LookUpApiCall(private val request: Ref.ObjectRef<MPAPIRequestV2>) {
    /**
     * Throws NullPointerException if element is still null.
     */
    suspend operator fun invoke() = MileagePlusAPIV3.apiClient.ppnLookUp(request.element!!)
}
