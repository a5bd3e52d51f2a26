/*
 * Starts the get-all-security-questions call in GlobalScope on the IO dispatcher and returns its
 * Deferred result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun allSecurityQuestionsApiResponse(request: Ref.ObjectRef<MPAPIRequestV2>): Deferred<ApiResultV2<GetAllSecurityQuestions>> =
    GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall {
            // request.element is read only when the coroutine runs, so the Ref's value at that
            // time is what gets sent.
            MileagePlusAPIV3.apiClient.getAllSecurityQuestions(request.element)
        }
    }
