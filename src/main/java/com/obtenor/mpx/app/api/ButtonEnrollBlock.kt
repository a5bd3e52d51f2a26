/*
 * Builds and sends the enroll request for the current member. It reads the member ID, customer ID
 * and last name from Prefs and returns an error response with code 901 if any of them is missing.
 * Otherwise it assembles an MPAPIRequestV2, wraps it in ButtonEnrollApiResponse and passes it,
 * with the transaction ID, to MileagePlusAPIV3.apiInVoke. After the call, an exception carried in
 * the response body is copied onto the outer response; if there is none, the current epoch time is
 * stored as the last SSO timestamp.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.button.ButtonEnrollResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope

class ButtonEnrollBlock {

    suspend operator fun invoke(scope: CoroutineScope): APIResponse<out ButtonEnrollResponse> {
        val cacheTime = MileagePlusAPIV3.cacheTimeNone
        val apiType = APIType.Main

        Prefs.memberID.also { mp ->
            Prefs.customerId.also { customerId ->
                Prefs.lastName.also { lastName ->
                    if (mp == null || customerId == null || lastName == null) {
                        // This is an early return, so no request is built or sent when any of the
                        // three values is null. The caller gets a null response with only the
                        // exception set.
                        return APIResponse(
                            response = null,
                            exception = MPAPIServiceException(
                                "901",
                                "MPX",
                                message = getStr(R.string.error_missing_mp_member_id),
                            ),
                            null,
                        )
                    }

                    // One UUID is used as the transaction ID on the request and is also passed to
                    // apiInVoke, so both refer to the same transaction.
                    val transactionId: String = generateUUID()
                    val request = MPAPIRequestV2(
                        serviceContext = apiType.value,
                        payload = MPAPIPayload(
                            clientKey = "enrollButton",
                            method = "GET",
                        )
                    ).apply {
                        addCustomerId(Prefs.customerId)
                        addTransactionId(transactionId)
                        if (apiType == APIType.MPGC && "enrollButton" != "addFOP") {
                            addExtraURLQueryItem("transactionID", transactionId)
                        }

                        // mp and lastName are the null-checked values captured above, not fresh
                        // reads from Prefs.
                        addDataParam("mp", mp)
                        addCustomerId(customerId)
                        addDataParam("lastName", lastName)
                    }


                    val apiResponse = ButtonEnrollApiResponse(
                        request
                    )

                    return MileagePlusAPIV3.apiInVoke<ButtonEnrollResponse>(
                        "enrollButton",
                        ButtonEnrollResponse::class.java,
                        cacheTime,
                        apiType,
                        transactionId,
                        apiResponse
                    ).also { response ->
                        // A service error inside the body is surfaced on the response; otherwise the SSO time is recorded
                        response.response?.let { enrollResponse ->
                            enrollResponse.exception?.also {
                                response.exception = it
                            } ?: kotlin.run {
                                // This runs only when the body is non-null and carries no
                                // exception. A null body leaves both the exception and the
                                // timestamp unchanged.
                                Prefs.lastButtonSSOTimestamp = getCurrentEpochTime()
                            }
                        }
                    }
                }
            }
        }
    }
}
