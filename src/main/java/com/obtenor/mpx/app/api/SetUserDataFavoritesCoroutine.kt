/*
 * Adds or updates one favorite program for the signed-in customer through the api and records the
 * result on the device. It reads customerId and userToken from Prefs and stops early if either is
 * missing. Otherwise it builds an MPAPIRequestV2, logs it as JSON, and hands apiInVoke a lambda
 * that starts the network call. After the call it checks the response once more and, on success,
 * updates Prefs and the cache.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingMemID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.carteraBrandId
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.setUserDataFavoritesCoroutine(
    id: String,
    programType: ProgramType,
    name: String,
    id2: String?,
    logoUrl: String?
): APIResponse<out UserFavoritesResponse> {

    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    if (customerId==null ||  userToken == null) {
        // The error uses code "901" and a localized missing-member message, and no request is
        // built or sent.
        return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null) // Not signed in: return an error response.
    }
    val apiType = APIType.Main
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()
    val operation = "setUserDataFavorite"
    // The request sits in a Ref holder so the lambda given to apiInVoke can read it later, when
    // the call actually runs.
    val request = Ref.ObjectRef<MPAPIRequestV2?>()
    request.element = MPAPIRequestV2(apiType.value, payload = MPAPIPayload(operation = operation, method = "GET"))
    with(request.element!!) {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)
        if(apiType == APIType.MPGC && operation != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addDataParam("customerId", customerId)
        addDataParam("id",id)
        addDataParam("type",programType.type)
        addDataParam("name",name)
        // The optional id2 and logoUrl parameters are sent only when not null, so the request
        // never carries null values for them.
        id2?.let{ addDataParam("id2",it)}
        logoUrl?.let{ addDataParam("logoUrl",it)}
        // Only shopping favorites carry the brand id and shopping member id.
        if(programType == ProgramType.Shopping) {
            addDataParam("brandId",carteraBrandId)
            addDataParam("mem_id",shoppingMemID)
        }
    }

    mplog(GSON.toJson(request.element))

    // No cache lookup: always fetch a fresh response from the api.
    return MileagePlusAPIV3.apiInVoke(
        operation,
        UserFavoritesResponse::class.java,
        cacheTime,
        apiType,
        transactionId,
        {
            // The deferred runs in GlobalScope on the IO dispatcher, so it is not cancelled with
            // the receiver scope, and safeApiCall wraps the call's result.
            GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.setUserDataFavorites(request.element!!) } }
        }
    ).also {
        val favoritesProgramsResponse = it.response
        if (favoritesProgramsResponse != null) {
            val exception = favoritesProgramsResponse.exception
            // An error inside the response body is copied onto the APIResponse, so callers see a
            // failure even after a successful transport.
            if (exception != null) {
                it.setException(exception)
            }else {
                // If favorites is null, nothing is stored. With a list of 3, Prefs.favorites
                // becomes 3, the update flag is set and the response is cached.
                favoritesProgramsResponse.favorites?.let { favorites->
                    Prefs.favorites = favorites.size
                    Prefs.favoritesDidUpdate = true
                    favoritesProgramsResponse.saveToCache(UserFavoritesResponse::class.java)
                }
            }
        }

    }
}
