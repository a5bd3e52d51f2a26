/*
 * Retrofit call that POSTs to the token path with a JSON header and no body.
 */
package com.obtenor.mpx.app.interface_

import com.obtenor.mpx.app.model.api.mpx.response.GetToken

import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenInterface {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/MPGCServicesPROD/gettoken")
    fun getToken(): Call<GetToken?>
}
