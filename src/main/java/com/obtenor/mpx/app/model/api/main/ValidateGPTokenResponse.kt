package com.obtenor.mpx.app.model.api.main

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse

// The answer to validateGPToken: result is "success" when the device passed
class ValidateGPTokenResponse(val result: String? = null) : MPAPIResponse()
