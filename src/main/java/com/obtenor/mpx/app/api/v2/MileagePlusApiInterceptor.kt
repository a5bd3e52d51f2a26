/*
 * OkHttp interceptor that rewrites each outgoing request before it proceeds.
 */
package com.obtenor.mpx.app.api.v2

import com.obtenor.mpx.app.constant.KEY_SESSION_TOKEN
import com.obtenor.mpx.app.helper.Prefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the JSON headers to every backend request, and the session token the backend last handed
 * out (saved under KEY_SESSION_TOKEN by safeApiCall) as a bearer token.
 */
class MileagePlusApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
        // A missing or empty token adds no Authorization header at all; header() replaces any
        // value already set under that name.
        Prefs.get<String>(KEY_SESSION_TOKEN)?.takeIf { it.isNotEmpty() }?.let {
            request.header("Authorization", "Bearer $it")
        }
        return chain.proceed(request.build())
    }
}
