/*
 * Common base for version-two responses: call timing, transaction id and optional service failure.
 */
package com.obtenor.mpx.app.model.api.mpx.v2

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

abstract class MPAPIResponseV2(
    val callDuration:String="0",
    val transactionId:String="",
    var exception: MPAPIServiceException?=null
)
