package com.obtenor.mpx.app.model.api.main

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse

// The answer to validateGPToken: only its envelope (exception) is read
class ValidateGPTokenResponse : MPAPIResponse()
