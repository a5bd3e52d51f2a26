/*
 * Runs a Retrofit call on the IO dispatcher and turns every outcome (success, HTTP error status or
 * thrown exception) into an ApiState2 value, so callers need no try/catch of their own.
 */
package com.obtenor.mpx.app.api.repository

import com.obtenor.mpx.app.api.ApiState2
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseRepository {

    suspend fun <T> callApi(apiToBeCalled : suspend () -> Response<T>): ApiState2<T> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiToBeCalled()
                if (response.isSuccessful){
                    // A successful status with a null body throws NullPointerException here, which
                    // the generic branch below turns into an error.
                    return@withContext ApiState2.Success(response.body()!!)
                } else {
                    return@withContext ApiState2.Error("Something went wrong")
                }
            } catch (exception: Exception) {
                // IOException covers network failures such as timeouts, and HttpException keeps
                // its own message when it has one.
                return@withContext when (exception) {
                    is HttpException -> {
                        ApiState2.Error(exception.message ?: "Something went wrong")
                    }
                    is IOException -> {
                        ApiState2.Error("Please check your network connection")
                    }
                    else -> {
                        ApiState2.Error("Something went wrong")
                    }
                }
            }
        }
    }
}
