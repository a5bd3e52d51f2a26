package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * GlobalScope job on DISPATCHER_IO, so it is not cancelled along with its caller.
 */
fun hmsSessionDiningApiResponse(request: MPAPIRequestV2) =
    GlobalScope.async(DISPATCHER_IO) {
        hmsSessionDiningAsync(request)
    }

/** The call hmsSessionBegin hands to apiInVoke, for the request it has built. */
internal fun hmsSessionBeginApiResponse(request: MPAPIRequestV2) = { hmsSessionDiningApiResponse(request) }
