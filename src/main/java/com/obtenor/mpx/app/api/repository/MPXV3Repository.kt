/*
 * Fetches merchant geolocations through the shared client and returns the body on a successful
 * status or null otherwise. Thrown exceptions reach the caller.
 */
package com.obtenor.mpx.app.api.repository

import com.obtenor.mpx.app.api.MPXV3Api
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

class MPXV3Repository {

    suspend fun getMerchantGeoLocations(request : MPAPIRequestV2) : GetMerchantGeoLocations?{
        val response = MPXV3Api.apiClient.getMerchantGeoLocations(request)

        return if (response.isSuccessful){
            response.body()!!
        } else{
            null
        }
    }

}
