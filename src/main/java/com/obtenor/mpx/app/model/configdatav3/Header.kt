/*
 * Five required String fields describing a banner, not made Parcelable.
 */
package com.obtenor.mpx.app.model.configdatav3

data class Header(

	val bannerId : String,

	val category_id : String,

	val externalURL : String,

	val imageURL : String,

	val program : String

)
