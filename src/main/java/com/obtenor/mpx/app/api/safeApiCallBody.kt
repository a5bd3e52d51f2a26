/*
 * Performs a Retrofit call and maps its outcome to ApiResultV2, logging the thread and the
 * timestamps around the request. An HTTP-successful body whose exception field is set becomes
 * Error, otherwise Success. A 504 is retried through MileagePlusAPIV3.safeApiCall with one fewer
 * retry. Other statuses and thrown exceptions become MPX errors with fixed codes.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.helper.logCurrentTime
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

suspend fun safeApiCallBody(apiCall: suspend () -> Response<*>, retry: Int): ApiResultV2<MPAPIResponse> {
    return try {
        mplog("[DEBUG] launching safeApiCall in thread: ${Thread.currentThread().name}")
        // The two timestamps logged before invoke and after the body cast bracket the request, so
        // their gap shows its duration in the log.
        logCurrentTime("[apiCall.invoke]")
        val response = apiCall.invoke()
        if (response.isSuccessful) {
            // The unchecked cast assumes the body is an MPAPIResponse. A null or different body
            // throws, and the catch block turns that into code 900.
            val apiResponse = response.body() as MPAPIResponse
            logCurrentTime("[response time]")
            apiResponse.exception?.let {
                ApiResultV2.Error(it)
            } ?: ApiResultV2.Success(apiResponse)
        } else {
            if (response.code() == 504) {
                // Example: retry 1 logs "remaining = 0" and retries with 0. A further 504 at retry
                // 0 yields Error code 504 with no more attempts.
                if (retry > 0) {
                    mplog("Retrying call... # of retries remaining = ${retry - 1}")
                    MileagePlusAPIV3.safeApiCall(retry - 1, apiCall as suspend () -> Response<MPAPIResponse>)
                } else
                    ApiResultV2.Error(MPAPIServiceException(code = "504", type = "MPX", message = "Connection timed out."))
            } else {
                // Non-504 failures all collapse to code 500, so the original status is lost here.
                ApiResultV2.Error(MPAPIServiceException(code = "500", type = "MPX", message = "Unknown api connection error."))
            }
        }
    } catch (ex: Throwable) {
        mplog(ex.toString())
        // IOException maps to 901 and HttpException to its own status code. Any other Throwable,
        // including cast failures above, maps to 900.
        when (ex) {
            is IOException -> {
                // network failure
                mplog("[IO Exception] $ex")
                ApiResultV2.Error(MPAPIServiceException(code = "901", type = "MPX", message = "Network IO Eception: ${ex.message}"))
            }
            is HttpException -> {
                // bad response
                mplog("[HTTP Exception] code: ${ex.code()} $ex")
                ApiResultV2.Error(MPAPIServiceException(code = ex.code().toString(), type = "MPX", message = ex.message()))
            }
            else -> {
                mplog("[Uncaught Exception] $ex")
                ApiResultV2.Error(MPAPIServiceException(code = "900", type = "MPX", message = "safeApiCall Exception: ${ex.message}"))
            }
        }
    }
}
