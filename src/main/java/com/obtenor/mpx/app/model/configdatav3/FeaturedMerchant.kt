/*
 * Parcelable featured merchant whose five String fields are all required and non-null, with no
 * defaults.
 */
package com.obtenor.mpx.app.model.configdatav3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeaturedMerchant (

	val id : String,

	val id2 : String,

	val logoURL : String,

	val name : String,

	val program : String

): Parcelable
