/*
 * Reads the cached merchant categories response, giving null when getCachedData yields nothing.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories

fun getCachedMerchantCategories() : GetMerchantCategories? = getCachedData(GetMerchantCategories::class.java)
