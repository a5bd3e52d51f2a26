/*
 * Fetches a gift-card token through a Retrofit service built on the shared v3 OkHttpClient.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.interface_.TokenInterface
import com.obtenor.mpx.app.model.api.mpx.response.GetToken
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The gift-card token service (TokenInterface) on the backend's host.
 */
object TokenAPI {
    /**
     * Built on first use, so baseUrl is read only once, and it shares the v3 client's
     * interceptors.
     */
    private val service: TokenInterface by lazy {
        Retrofit.Builder()
            .baseUrl(MileagePlusApiClientV3.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(MPXV3Api.okHttpClient)
            .build().create(TokenInterface::class.java)
    }

    /**
     * execute() blocks, hence the IO dispatcher; body() is null for an unsuccessful response, and
     * network errors are thrown to the caller.
     */
    suspend fun getToken(): GetToken? = withContext(DISPATCHER_IO) { service.getToken().execute().body() }
}
