package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.Result

data class ProcessAuthQuestions(
        val sessionToken: String? = null,
        val result: Result? = null,
        val isPasswordRecoveryFlow: Boolean? = null,
        val onlineAuthCode: String? = null,
        val offlineAuthCode: String? = null
) : MPAPIResponse() {

    /**
     * Failure form: every field, including both auth codes and isPasswordRecoveryFlow, stays null;
     * exception holds the error.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
