/*
 * Wraps the list of support request categories from a reply; the list is null, not empty, when the
 * reply has none.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.Category
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetSupportRequestCategories(
        val categories: List<Category>? = null
) : MPAPIResponse() {

    /**
     * Error form: categories stays null, so callers check the inherited exception to tell a
     * failure from a missing list.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
