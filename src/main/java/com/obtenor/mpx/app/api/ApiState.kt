/*
 * Wraps an API call's outcome as a status plus either data or an ApiError; each companion factory
 * sets the fields its status does not use to null.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.ApiError

/** What an ApiState holds. */
enum class Status { SUCCESS, ERROR, LOADING, NONE }

data class ApiState<out T>(val status: Status, val data: T?, val error: ApiError?) {
    companion object {
        fun <T> success(data: T?) = ApiState(Status.SUCCESS, data, null)
        fun <T> error(apiError: ApiError) = ApiState<T>(Status.ERROR,  null, apiError)
        fun <T> loading() = ApiState<T>(Status.LOADING,  null, null)
        fun <T> none() = ApiState<T>(Status.NONE,  null, null)
    }
}
