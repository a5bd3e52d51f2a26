/*
 * A category id and name pair, both empty by default.
 */
package com.obtenor.mpx.app.model.api.mpx

data class Category_(
    val categoryID: String = "",
    val categoryName: String = ""
)
