/*
 * Retrofit service for v2 requests, in which every operation is a POST of an MPAPIRequestV2 body
 * to one path.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount
import com.obtenor.mpx.app.model.api.mpx.v2.MPAPIResponseV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The v2 client's service (MileagePlusApiClient): the same /lambda operation as
 * MileagePlusApiInterfaceV3.
 */
interface MileagePlusApiInterfaceV2 {
    @POST("/lambda")
    suspend fun invoke(@Body body: MPAPIRequestV2): Response<MPAPIResponseV2>

    /**
     * The same body and path as invoke; only the class the answer is decoded into differs.
     */
    @POST("/lambda")
    suspend fun validateAccount(@Body body: MPAPIRequestV2): Response<ValidateAccount>
}
