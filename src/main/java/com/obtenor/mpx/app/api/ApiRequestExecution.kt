/*
 * Sends a request to the Lambda function that matches the API type. Every caught exception becomes
 * an MPAPIServiceException passed to the callback instead of being rethrown. For Lambda errors the
 * details JSON is parsed for a nested service exception. Its message can be rewritten from a
 * matching ErrorEvent. Details that are unparseable or have no nested exception give code 100, and
 * any other exception gives code 101.
 */
package com.obtenor.mpx.app.api

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.enum_.ErrorEvent
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.LambdaException

/**
 * Invokes the Lambda endpoint matching [apiType]. Failures are reported through [onException]
 * and leave the result null.
 */
internal suspend fun apiProxyResult(
    apiType: APIType,
    request: MPAPIRequest,
    apiName: String,
    onException: (MPAPIServiceException) -> Unit
): Any? {
    // Stays null whenever the invocation throws, so a reported failure always comes with a null
    // result.
    var output: Any? = null
    try {
        // Any APIType not named below goes to apiMain.
        output = when (apiType) {
            APIType.MPGC -> MileagePlusAPI.apiInterface.apiMPGC(request)
            APIType.VCN -> MileagePlusAPI.apiInterface.apiVCN(request)
            APIType.VCNTest -> MileagePlusAPI.apiInterface.apiVCNTest(request)
            APIType.Shopping -> MileagePlusAPI.apiInterface.apiShopping(request)
            APIType.Dining -> MileagePlusAPI.apiInterface.apiDining(request)
            APIType.RewardNetwork -> MileagePlusAPI.apiInterface.apiRewardNetwork(request)
            APIType.Button -> MileagePlusAPI.apiInterface.apiButton(request)
            APIType.Util -> MileagePlusAPI.apiInterface.apiUtil(request)
            else -> MileagePlusAPI.apiInterface.apiMain(request)
        }
    } catch (lfe: LambdaFunctionException) {
        mplog("$apiName LambdaFunctionException: ${GSON.toJson(lfe.details)} localizedMessage: ${lfe.localizedMessage}")
        try {
            // The service exception is nested two levels deep, as exception.exception. If either
            // level is null, the run branch below reports code 100 instead.
            GSON.fromJson(lfe.details, LambdaException::class.java).exception?.exception?.let {
                mplog("[Exception] ${it.location}${it.code}")
                // The lookup key joins location and code with no separator, so location "AB" with
                // code "12" looks up "AB12". If no event matches, the service's own message is
                // kept.
                ErrorEvent.getErrorByCode("${it.location}${it.code}")?.let { event ->
                    it.message = if (event.code == ErrorEvent.PURCHASE_ERROR_1.code) {
                        "${event.message} ${it.message}"
                    } else {
                        // For PURCHASE_ERROR_1 the event text is put in front of the service
                        // message, while any other matched event replaces it completely.
                        event.message
                    }
                    mplog("Caught Exception: ${it.location}${it.code}: ${it.message}")
                }
                mplog("MPAPIServiceException: ${it.location}-${it.code}: ${it.message}")
                // Passes the same exception object that the code above may have changed, not a
                // copy.
                onException.invoke(it)
            } ?: run {
                onException.invoke(
                    MPAPIServiceException(
                        "100",
                        "MPX",
                        lfe.message.toString()
                    )
                )
            }
        } catch (ex: Exception) {
            // Reached when the details fail to parse. If the Lambda error has no message,
            // toString() turns the null into the text "null".
            onException.invoke(
                MPAPIServiceException(
                    "100",
                    "MPX",
                    lfe.message.toString()
                )
            )
        }
    } catch (e: Exception) {
        // Covers every non-Lambda exception thrown during the call, and these are reported as code
        // 101.
        mplog("$apiName Exception: $e")
        onException.invoke(
            MPAPIServiceException(
                "101",
                "MPX",
                e.message.toString()
            )
        )
    }
    return output
}
