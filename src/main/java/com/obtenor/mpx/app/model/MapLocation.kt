/*
 * Holds one map marker's position, icon resource and optional label data.
 */
package com.obtenor.mpx.app.model

data class MapLocation(
    val latitude: Double,
    val longitude: Double,
    val iconResouce: Int,
    val distance: Double? = null,
    val title: String? = null,
    val snippet: String? = null,
    val id: String? = null)
