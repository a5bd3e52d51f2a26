/*
 * Holds optional intro HTML and image text values, passable through Android bundles.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonData(
    val mpdiningIntroHtml: String? = null,
    val mpdiningIntroImage: String? = null
): Parcelable
