/*
 * Asks the VCN service to remove the user identified by the stored Visa ID. On success it
 * refreshes the profile and the stored set of enrolled cards, awaiting each call in turn before it
 * returns.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNUnenroll

internal suspend fun requestVcnUnenrollUser(): APIResponse<VCNUnenroll> =
    // hashed MP ID required
    Prefs.mpIdVisa?.let { mpIdVisa ->
        MPAPIRequest("vcnUnenroll", "POST", authenticated = true).apply {
            // The sid carries the stored Visa ID, and the action value selects user removal.
            addApiDataParams(
                mutableMapOf(
                    "vic" to "YOUR_VISA_VIC",
                    "sid" to mpIdVisa,
                    "action" to "remove_user",
                )
            )
        }.let { request ->
            MileagePlusAPI.apiProxyAsync(
                "vcnUnenroll",
                request,
                VCNUnenroll::class.java,
                apiType = APIType.VCN
            ).apply {
                // With no body, the proxy result is returned unchanged. An exception inside the
                // body is copied onto the outer result, so callers check one field.
                response?.run {
                    exception?.let {
                        // surface the service error on the response
                        this@apply.exception = it
                    } ?: run {
                        // Only the value 1 starts the refresh; any other value skips it.
                        if (isUnenrolled == 1) {
                            // refresh the profile and the enrolled cards after a successful unenroll
                            MileagePlusAPIV3.getProfile().await().also { profile ->
                                mplog("GetProfile returned after vcnEnroll profile data: "+profile.response?.profileData)
                                // store the cards still enrolled
                                val checkOffers = MileagePlusAPIV3.vcnCheckOffers().await()
                                checkOffers.response?.run {
                                    // A null card list keeps the previously stored set. A non-null
                                    // list replaces it, even when empty.
                                    cardsEnrolled?.let{
                                        Prefs.vcnEnrolledCards = it.toMutableSet()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    } ?: run {
       // With no stored Visa ID, no request is sent, and the result carries only a code 901
       // exception.
       APIResponse(null,MPAPIServiceException("901", "MPX",getStr(R.string.error_missing_hashed_mp_id_visa)),null)
    }
