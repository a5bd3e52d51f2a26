/*
 * Builds one shared OkHttp client and Retrofit service for MileagePlusApiInterfaceV3 and exposes
 * an MPXV3ApiClient over that service. The client and service are declared lazy, but apiClient is
 * set when the object initializes, and reading apiService there builds both at that moment.
 */
package com.obtenor.mpx.app.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.obtenor.mpx.app.api.v2.MileagePlusApiInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MPXV3Api {
    internal val okHttpClient :  OkHttpClient by lazy {
        val dispatcher = Dispatcher()
        // Caps concurrent calls at 64 overall and 10 per host; calls beyond these limits wait in
        // the dispatcher's queue.
        dispatcher.maxRequests = 64
        dispatcher.maxRequestsPerHost = 10
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and full request and response bodies of every call.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        OkHttpClient()
            .newBuilder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(MileagePlusApiInterceptor())
            .dispatcher(dispatcher)
            .build()
    }
    val apiService:  MileagePlusApiInterfaceV3 by lazy {
        Retrofit.Builder()
            .baseUrl(MileagePlusApiClientV3.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build().create(MileagePlusApiInterfaceV3::class.java)
    }
    val apiClient: MPXV3ApiClient = MPXV3ApiClient(apiService)
}
