/*
 * Parcelable contact option where every field is nullable and defaults to null, and priority is
 * held as a String.
 */
package com.obtenor.mpx.app.model.configdatav3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactUsType (

	val id : String? = null,

	val displayText : String? = null,

	val type : String? = null,

	val priority : String? = null,

	val showReservationList : Boolean? = null

): Parcelable
