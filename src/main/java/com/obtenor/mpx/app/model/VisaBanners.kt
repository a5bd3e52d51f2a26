/*
 * Parcelable holder for a banner's background color, offer and terms links, and terms title.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisaBanners (
     val bgColor: String,
     val offerURL: String,
     val tosURL: String,
     val tosTitle: String) : Parcelable
{
}
