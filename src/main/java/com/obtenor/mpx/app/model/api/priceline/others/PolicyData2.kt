/*
 * Same shape as PolicyData: an optional title followed by paragraph lines from paragraph_data.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyData2(
    @SerializedName("title") var title: String? = null,
    @SerializedName("paragraph_data") var paragraphData: List<String>? = null
) : Parcelable
