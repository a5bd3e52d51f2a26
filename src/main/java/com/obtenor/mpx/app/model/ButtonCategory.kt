/*
 * Parcelable wrapper around a single ButtonCategory_ value.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonCategory(val category: ButtonCategory_) : Parcelable
