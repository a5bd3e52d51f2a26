/*
 * A city known only by its name, read from the JSON field name.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class City(
    @SerializedName("name") var name: String? = null
) : Parcelable
