package com.obtenor.mpx.app.model.api.mpx.request

import com.obtenor.mpx.app.helper.getVersionCode
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Holds the fields sent under "Payload". build is read from getVersionCode once, when each
 * instance is created, and platform defaults to "Android".
 */
data class MPAPIPayload(
    var action: String? = null,
    var method: String? = null,
    var transactionID: String? = null,
    var customerId: String? = null,
    var userToken: String? = null,
    var mem_id: String? = null,
    var brandId: String? = null,
    var jsonPost: Boolean? = null,
    var token: String? = null,
    var extraURLQuery: MutableMap<String, Any?>? = null,
    var apiData: MutableMap<String, Any?>? = null,
    var data: MutableMap<String, Any?>? = null,
    var debug: Boolean = false,
    var progId: String? = null,
    var platform: String = "Android",
    var build: String = getVersionCode().toString(),
    var testObj: MPAPIServiceException? = null
)
