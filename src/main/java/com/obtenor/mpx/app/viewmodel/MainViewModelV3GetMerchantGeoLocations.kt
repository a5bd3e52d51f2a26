/*
 * Extends MainViewModelV3 with a suspend loader that awaits the merchant geolocation request and
 * stores the location list when it is present, or otherwise an error text.
 */
package com.obtenor.mpx.app.viewmodel

import com.obtenor.mpx.app.api.MileagePlusAPIV3

suspend fun MainViewModelV3.loadMerchantGeoLocations(radius: Int, onlyClosest: Boolean, merchantId: String?) {
    val getMerchantGeoLocations = MileagePlusAPIV3.getMerchantGeoLocations(radius, onlyClosest, merchantId).await()
    val response = getMerchantGeoLocations.response
    // With a null response neither field changes, so observers keep their earlier values.
    response?.let {
        it.merchantLocationList?.let { merchantLocationList ->
            _eGiftMerchantLocations.value = merchantLocationList
        } ?: run {
            _errorEGift.value = "Error loading getMerchantGeoLocations. Error: ${it.exception?.message ?: "No exception message"}"
        }
    }
}
