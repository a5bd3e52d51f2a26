/*
 * Reports a tapped catalog category, which may be null.
 */
package com.obtenor.mpx.app.interface_

import com.obtenor.mpx.app.model.api.mpx.MerchantCategory

interface OnCatalogListClickListener {
    fun onItemClicked(category: MerchantCategory?)
}
