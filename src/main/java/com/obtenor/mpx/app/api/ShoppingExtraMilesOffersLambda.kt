/*
 * Builds the Shopping request for extra-miles offers, logs it, and passes it to apiInVoke along
 * with a ShoppingExtraMilesOffersApiResponse that performs the call. Afterwards, an exception on
 * the inner response is copied onto the result, and a successful response that did not come from
 * the cache may be saved.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers
import kotlin.jvm.internal.Ref

internal suspend fun MileagePlusAPIV3.shoppingGetExtraMilesOffersAsync(): APIResponse<ShoppingExtraMilesOffers> {
    val actionName = "shoppingGetExtraMilesOffers"
    val type = APIType.Shopping
    val cacheTime = cacheTimeNone
    val transactionID = generateUUID()
    // The request sits in a Ref holder so the response, call and service-call objects all read the
    // same instance.
    val request = Ref.ObjectRef<MPAPIRequestV2>().apply {
        element = MPAPIRequestV2(
            type.value,
            payload = MPAPIPayload(
                "placements",
                "GET",
                isEncrypted = false,
                progId = shoppingProgID,
            ),
        ).apply {
            addCustomerId(Prefs.customerId)
            // The same transactionID is passed to apiInVoke below, which ties this request to the
            // call it runs under.
            addTransactionId(transactionID)

            if (type == APIType.MPGC && actionName != "addFOP") addExtraURLQueryItem("transactionID", transactionID)

            addApiDataParam("content_group_id", "5936")
        }
    }

    mplog("== Extra miles offers ==")
    mplog(GSON.toJson(request.element))

    return apiInVoke(
        action = actionName,
        returnClazz = ShoppingExtraMilesOffers::class.java,
        cacheTime = cacheTime,
        apiType = type,
        transactionID = transactionID,
        apiResponse = ShoppingExtraMilesOffersApiResponse(request)
    ).apply {
        response?.let {
            // An exception inside the response is moved onto the outer APIResponse. Caching is
            // considered only when there is none.
            it.exception?.let { exception -> this.exception = exception }
                ?: run {
                    // Saving needs a network result and a cache time above cacheTimeNone. The
                    // stored timestamp key is derived from actionName.
                    if (!fromCache && cacheTime > cacheTimeNone) {
                        it.saveToCache(ShoppingExtraMilesOffers::class.java)
                        Prefs.set(getTimestampKey(actionName), getCurrentEpochTime())
                    }
                }
        }
    }
}
