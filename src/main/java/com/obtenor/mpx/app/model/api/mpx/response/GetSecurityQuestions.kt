/*
 * Parcelable reply that carries security questions and a session token, both null by default, or
 * an exception in their place.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.Questions2
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetSecurityQuestions(
        val questions: Questions2? = null,
        val sessionToken: String? = null
) : MPAPIResponse(), Parcelable {

    /**
     * The exception is assigned in the body, outside the primary constructor, so Parcelize does
     * not write it into the parcel.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

}
