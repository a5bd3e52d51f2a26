/*
 * Fetches merchant geolocations through an injected API interface. BaseRepository.callApi moves
 * the call onto IO and maps each outcome to an ApiState2.
 */
package com.obtenor.mpx.app.api.repository

import com.obtenor.mpx.app.api.ApiState2
import com.obtenor.mpx.app.api.MileagePlusApiInterfaceV3
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

class MPXV3Repository2 (private val apiInterface: MileagePlusApiInterfaceV3) : BaseRepository() {

    /**
     * Unlike MPXV3Repository, failures come back as Error values rather than null or exceptions.
     */
    suspend fun getMerchantGeoLocations(request : MPAPIRequestV2) : ApiState2<GetMerchantGeoLocations> {
        return callApi {
            apiInterface.getMerchantGeoLocations(request)
        }
    }

}
