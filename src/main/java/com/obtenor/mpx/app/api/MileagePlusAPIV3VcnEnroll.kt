/*
 * Enrolls the signed-in member's cards for virtual card offers and stores the outcome in Prefs. It
 * builds an "enrollVisa" GET request with the customer id, a fresh transaction id and member data,
 * then runs it through MileagePlusAPIV3.apiInVoke with no caching. If the response carries no
 * exception, it refreshes the profile, saves mpHashVisa and records the enrolled cards. When at
 * least one card is enrolled, it also flags the member as enrolled and fetches offers. Each await
 * finishes before the next step starts.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.vcnEnroll(): APIResponse<out VCNEnroll> {

    // Without a stored member id no request is sent, and the caller gets a result holding only a
    // "901" MPX exception.
    val mpMemberId = Prefs.memberID ?: return APIResponse(
	    null,
	    MPAPIServiceException(
		    errorCode = "901",
		    errorSource = "MPX",
		    errorMessage = getStr(R.string.error_missing_mp_member_id),
	    ),
	    null,
    )
    val apiType = APIType.Main

    val defaultCacheTime = MileagePlusAPIV3.cacheTimeNone
    // The same id goes into the request and into apiInVoke, so both refer to one transaction.
    val transactionID = generateUUID()

    val apiRequest = MPAPIRequestV2(
	    apiType.value,
	    request = MPAPIPayload(apiName = "enrollVisa", httpMethod = "GET"),
    ).apply {
	addCustomerId(Prefs.customerId)
	addTransactionId(transactionID)
	if (apiType == APIType.MPGC && "enrollVisa" != "addFOP") {
	    addExtraURLQueryItem("transactionID", transactionID)
	}
	addDataParams(
		mutableMapOf(
			"mp" to mpMemberId,
			"lastName" to Prefs.lastName,
			"chaseFileCheck" to true,
		),
	)
    }

    val vcnEnrollResult =
	MileagePlusAPIV3.apiInVoke<VCNEnroll>(
		serviceEndpoint = "enrollVisa",
		model = VCNEnroll::class.java,
		cacheTime = defaultCacheTime,
		apiTypeSubclass = apiType,
		transactionId = transactionID,
		call = { vcnEnrollAsync(apiRequest) },
	)
    // A null response returns the invoke result unchanged, with whatever exception apiInVoke set.
    val vcnEnroll = vcnEnrollResult.response ?: return vcnEnrollResult

    // An exception inside the response body is copied onto the outer result, so callers check a
    // single place.
    vcnEnroll.exception?.also {
	vcnEnrollResult.exception = it
	return vcnEnrollResult
    }

    // Its result is only logged and does not change what is returned.
    MileagePlusAPIV3.getProfile().await().also { profileResult ->
	mplog("GetProfile returned after vcnEnroll profile data: ${profileResult.response?.profileData}")
    }

    // SAVE enroll data (mpHash)
    mplog("vcn enroll mpHashVisa: ${vcnEnroll.mpHashVisa}")

    // A null hash leaves the previously stored mpIdVisa as it was.
    vcnEnroll.mpHashVisa?.also {
	Prefs.mpIdVisa = it
    }

    mplog("SAVED mpHashVisa: ${Prefs.mpIdVisa}")

    // check enrolled cards for >0 to conclude enrolled
    vcnEnroll.checkOffers?.cardsEnrolled?.also { cardsEnrolled ->
	mplog("vcnEnroll enrolled cards: ${cardsEnrolled.size}  empty? ${cardsEnrolled.isNotEmpty()}")
	// An empty list still overwrites vcnEnrolledCards, but leaves vcnEnrolled unchanged and skips
	// the offers fetch.
	if (cardsEnrolled.isNotEmpty()) {
	    Prefs.vcnEnrolled = true
	    MileagePlusAPIV3.vcnGetOffers(true).await().also { offersResult ->
		mplog("vcnGetOffers: got ${offersResult.response?.offers?.size} offers")
	    }
	}
	Prefs.vcnEnrolledCards = cardsEnrolled.toMutableSet()
    } ?: run {
	mplog("vcnEnroll ERROR? no unenrolled cards.")

	// The response stays on the result, so callers see it alongside this "800" exception.
	vcnEnrollResult.exception = MPAPIServiceException(
		errorCode = "800",
		errorSource = "VCN",
		errorMessage = getStr(R.string.error_vcn_enrollment_no_card),
	)
    }

    return vcnEnrollResult
}
