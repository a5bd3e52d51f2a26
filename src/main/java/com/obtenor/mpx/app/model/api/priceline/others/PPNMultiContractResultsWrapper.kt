/*
 * Outer layer of the multi-contract JSON, holding the response under results; not Parcelable.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class PPNMultiContractResultsWrapper(
    @SerializedName("results")
    var results: PPNMultiContractResults? = null
)
