/*
 * Runs a Retrofit call and turns every outcome into an ApiResultV2. A successful HTTP response can
 * still become Error when its body carries an exception. A 504 is retried through
 * MileagePlusAPIV3.safeApiCall while retries remain. Anything thrown maps to an MPX error code.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

suspend fun safeApiCall2Body(apiCall: suspend () -> Response<*>, retry: Int): ApiResultV2<MPAPIResponse>{
    return try {
        val response = apiCall.invoke()
        if (response.isSuccessful) {
            // A body that is null or not an MPAPIResponse throws here. The catch block then
            // reports it as code 900.
            val apiResponse = response.body() as MPAPIResponse
            apiResponse.exception?.let {
                ApiResultV2.Error(it)
            } ?: ApiResultV2.Success(apiResponse)
        } else {
            if (response.code() == 504) {
                // For example, retry 2 logs "remaining = 1" and hands the same call on with retry
                // 1. When retry reaches 0, another 504 ends as Error code 504.
                if (retry > 0) {
                    mplog("Retrying call... # of retries remaining = ${retry - 1}")
                    MileagePlusAPIV3.safeApiCall(retry - 1, apiCall as suspend () -> Response<MPAPIResponse>)
                } else
                    ApiResultV2.Error(MPAPIServiceException(code = "504", type = "MPX", message = "Connection timed out."))
            } else {
                // Every other non-success status, such as 404 or 401, is reported as code 500, and
                // the real status is not kept.
                ApiResultV2.Error(MPAPIServiceException(code = "500",type = "MPX", message = "Unknown api connection error."))
            }
        }
    } catch (ex: Throwable) {
        mplog(ex.toString())
        // Mapping: IOException gives 901, HttpException keeps its own HTTP status as the code, and
        // anything else gives 900.
        when(ex) {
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
