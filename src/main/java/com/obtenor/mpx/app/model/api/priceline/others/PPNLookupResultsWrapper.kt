/*
 * Wraps the lookup response under the top-level results key, matching the outer JSON layer.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNLookupResultsWrapper(
    @SerializedName("results")
    var results: PPNLookupResults? = null
) : Parcelable
