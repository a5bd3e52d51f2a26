/*
 * Holds two parcelable client display switches, and both are false unless set.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientConfig(
        val removeRebateSpace: Boolean = false,
        val showPreElevatedRebate: Boolean = false
) : Parcelable
