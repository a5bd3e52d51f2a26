/*
 * Holds one parcelable name and value pair with its update date, for an email opt-in setting.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarteraEmailOptinProperty(
        val name: String? = null,
        val value: String? = null,
        val updateDate: String? = null
) : Parcelable
