/*
 * Parcelable data class with request code, result code and nullable Intent; @Parcelize generates
 * its parcel code.
 */
package com.obtenor.mpx.app.event

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?) : Parcelable
