/*
 * Orders shopping merchants by name through compareValues, which puts null names ahead of non-null
 * ones.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant

import kotlin.comparisons.compareValues

internal class ShoppingMerchantNameComparator : Comparator<ShoppingMerchant> {
    override fun compare(a: ShoppingMerchant, b: ShoppingMerchant) = compareValues(a.name, b.name)
}
