/*
 * Declares AWS Lambda proxy calls, one per backend function. Each call sends an MPAPIRequest and
 * returns a nullable result whose type is chosen by the caller.
 */
package com.obtenor.mpx.app.interface_

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest

interface MileagePlusAPIInterface {

    /**
     * The text after the colon is the Lambda qualifier. Every method here targets prod, except
     * apiVCNTest, which targets testing.
     */
    @LambdaFunction(functionName = "mpx2Button:prod")
    fun <T> apiButton(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2MPGC:prod")
    fun <T> apiMPGC(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2Cartera:prod")
    fun <T> apiShopping(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2Dining:prod")
    fun <T> apiDining(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2VCN:prod")
    fun <T> apiVCN(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2VCN:testing")
    fun <T> apiVCNTest(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2Main:prod")
    fun <T> apiMain(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2RN:prod")
    fun <T> apiRewardNetwork(requestModel: MPAPIRequest): T?

    @LambdaFunction(functionName = "mpx2Util:prod")
    fun <T> apiUtil(requestModel: MPAPIRequest): T?

}
