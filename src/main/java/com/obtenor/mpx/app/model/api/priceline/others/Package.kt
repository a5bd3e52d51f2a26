/*
 * Wraps one Parent read from the JSON key parent, and defaults to an empty Parent rather than
 * null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Package(
    @SerializedName("parent")
    var parent: Parent? = Parent()
) : Parcelable
