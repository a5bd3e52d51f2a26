/*
 * Books a Priceline stay for the signed-in member. invoke checks the stored customer id and user
 * token, then builds an MPAPIRequestV2 with the booking fields. It passes that request to
 * MileagePlusAPIV3.apiInVoke together with a deferred call that runs on DISPATCHER_IO. The
 * returned APIResponse is then adjusted: a service exception in the booking body is copied onto
 * it, and otherwise the body may be cached.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PpnBookCoroutine(
    private val ppnBundle: String?,
    private val firstName: String?,
    private val middleName: String?,
    private val lastName: String?,
    private val phoneNumber: String?,
    private val googlePayToken: String?,
    private val guestFirstNames: List<String>?,
    private val guestLastNames: List<String>?,
    private val ratePlanCode: String?,
    private val roomSquareFootage: Double,
    private val roomTitle: String?,
    private val totalStayPrice: Double,
    private val rewardMiles: Int
) {

    suspend operator fun invoke(): APIResponse<PPNBookResponse> {

        val customerId = Prefs.customerId
        val userToken = Prefs.userToken
        // Without both values no request is sent, and the result has no body and a service
        // exception with code 901 and the missing member id message.
        return if (customerId == null || userToken == null) {
            APIResponse<PPNBookResponse>(null, MPAPIServiceException("901", "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ), null)
        } else {
            val apiCode = "book"
            val apiType = APIType.Priceline
            val apiResponseObjectType = PPNBookResponse::class.java
            val cacheTime = MileagePlusAPIV3.cacheTimeNone
            // The request and apiInVoke share this one transaction id, so both refer to the same
            // booking call.
            val transactionId = generateUUID()

            MPAPIRequestV2(
                path = apiType.value,
                payload = MPAPIPayload(apiCode, "GET", isCacheable = false)
            ).apply {
                addCustomerId(Prefs.customerId)
                addUserToken(Prefs.userToken)
                addTransactionId(transactionId)
                addDataParam("ppn_bundle", ppnBundle)
                addDataParam("name_first", firstName)
                addDataParam("name_middle", middleName)
                addDataParam("name_last", lastName)
                addDataParam("phone_number", phoneNumber)
                addDataParam("token", googlePayToken)
                // Guest names are sent only as a matched pair: two first names with one last name,
                // or an empty list on either side, sends neither key.
                if (!guestFirstNames.isNullOrEmpty() && !guestLastNames.isNullOrEmpty() && guestFirstNames?.size == guestLastNames?.size) {
                    addDataParam("guest_name_first", guestFirstNames)
                    addDataParam("guest_name_last", guestLastNames)
                }
                // Room details travel as one nested confirmation object instead of separate
                // top-level params.
                addDataParam("confirmation", mapOf(
                    "rate_plan_code" to ratePlanCode,
                    "room_square_footage" to roomSquareFootage,
                    "title" to roomTitle,
                    "total_stay_price" to totalStayPrice,
                    "reward_miles" to rewardMiles
                ))
            }.let { request ->
                mplog(GSON.toJson(request))
                // The lambda calls ppnBook, not ppnBookV2, and hands apiInVoke a Deferred started
                // on DISPATCHER_IO.
                MileagePlusAPIV3.apiInVoke(
                    apiCode = apiCode,
                    apiResponseObjectType = apiResponseObjectType,
                    cacheTime = cacheTime,
                    apiType = apiType,
                    transactionId = transactionId,
                    apiResponseV2Call = {
                        GlobalScope.async(DISPATCHER_IO) {
                            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.ppnBook(request) }
                        }
                    }
                ).apply {

                    // This block edits the APIResponse returned by apiInVoke, and only when it
                    // holds a body.
                    response?.let { bookResponse ->
                        // A service exception in the body is surfaced on the response; otherwise it may be cached
                        with(bookResponse.exception) {
                            // The let body is an assignment, so it yields Unit, and the elvis
                            // branch runs only when the body's exception is null.
                            this?.let { exception = it }
                        } ?: let {
                            // Because cacheTime is cacheTimeNone here, this condition is always
                            // true, so the body is neither cached nor timestamped; a longer
                            // cacheTime would cache it unless it came from cache.
                            with(fromCache || cacheTime <= MileagePlusAPIV3.cacheTimeNone) {
                                if (!this) {
                                    bookResponse.saveToCache(apiResponseObjectType)
                                    // The timestamp is stored under the key derived from apiCode
                                    // "book".
                                    Prefs.set(getTimestampKey(apiCode), getCurrentEpochTime())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
