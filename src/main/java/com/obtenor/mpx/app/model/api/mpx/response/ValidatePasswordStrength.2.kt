package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidatePasswordStrength(
    val passwordStrength: Int? = null
) : MPAPIResponse(), Parcelable {

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this() {
        // On failure passwordStrength stays null, as it does when the response omits it.
        setException(exception)
    }
}
