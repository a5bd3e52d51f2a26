/*
 * Wraps a single Category_ value and, unlike its sibling models, is not Parcelable.
 */
package com.obtenor.mpx.app.model.api.mpx

data class MerchantCategory(
    val category: Category_
)
