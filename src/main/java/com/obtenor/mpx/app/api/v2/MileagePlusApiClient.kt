/*
 * Builds, on first use, one Retrofit service for MileagePlusApiInterfaceV2. Its OkHttp client adds
 * MileagePlusApiInterceptor to each request, Moshi handles serialization, and the coroutine
 * adapter exposes the calls to coroutines.
 */
package com.obtenor.mpx.app.api.v2

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.obtenor.mpx.app.api.MileagePlusApiInterfaceV2
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object MileagePlusApiClient {
    /**
     * Comes from the mpx.baseUrl system property, with a built-in fallback. It is only read when
     * webService first initializes, so later changes to the property have no effect.
     */
    private val baseUrl get() = System.getProperty("mpx.baseUrl", "https://api-gateway.example")
    private val okHttpClient by lazy { OkHttpClient() }

    val webService by lazy {
        val dispatcher = Dispatcher()
        // Asynchronous calls through this client run one at a time, and further calls wait in the
        // dispatcher's queue.
        dispatcher.maxRequests = 1

        // Configured but not added to the client
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // newBuilder keeps the base client's connection pool but swaps in the dispatcher above.
        val client: OkHttpClient = okHttpClient.newBuilder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(MileagePlusApiInterceptor())
            .dispatcher(dispatcher)
            .build()

        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(MileagePlusApiInterfaceV2::class.java)
    }
}
